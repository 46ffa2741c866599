/*
 * Lombok @Data row class for table wd_user_role linking userId to roleId, with a createrId.
 */
package com.weltato.wisdom.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@Data
@TableName("wd_user_role")
public class UserRoleEntity {
    private Long id;
    private long userId;
    private long roleId;
    private long createrId;
}
