/*
 * Lombok @Data row class for table wd_user.
 */
package com.weltato.wisdom.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@Data
@TableName("wd_user")
public class UserEntity {
    private Long id;
    private String name;
    private String fullName;
    private String password;
    private String phone;
    private String avatar;
    /**
     * Starts at 0 rather than null, so a new object has gender 0 unless it is set.
     */
    private Integer gender = 0;
    private String testNumber;
    private String mac;
    /**
     * The primitive ids below read 0 when never set.
     */
    private long roleId;
    private long organizationId;
    private long platformId;
    private int editSchoolTimes;
    private int editNameTimes;
}
