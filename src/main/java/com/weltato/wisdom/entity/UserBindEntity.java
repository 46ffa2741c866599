/*
 * Lombok @Data row class for table wd_user_bind, pairing a userId with a bindType and content.
 */
package com.weltato.wisdom.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@Data
@TableName("wd_user_bind")
public class UserBindEntity {
    private Long id;
    private long userId;
    private int bindType;
    private String content;
}
