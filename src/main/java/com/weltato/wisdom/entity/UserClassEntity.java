/*
 * Lombok @Data row class for table wd_user_class linking userId to classId with a roleId.
 */
package com.weltato.wisdom.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@Data
@TableName("wd_user_class")
public class UserClassEntity {
    private Long id;
    private long userId;
    private long classId;
    private long roleId;
}
