/*
 * Lombok @Data row class for table wd_feedback.
 */
package com.weltato.wisdom.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@Data
@TableName("wd_feedback")
public class FeedbackEntity {
    private Long id;
    private String content;
    private String mobilePhone;
    /**
     * Primitive, so it reads 0 when never set.
     */
    private long createrId;
    private long appId;
}
