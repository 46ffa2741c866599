/*
 * Lombok @Data row class for table wd_user_join_statistic; id is boxed and the other fields are
 * primitive.
 */
package com.weltato.wisdom.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@Data
@TableName("wd_user_join_statistic")
public class UserJoinStatisticEntity {
    private Long id;
    private int num;
    private int type;
    private long createrId;
    private long appId;
}
