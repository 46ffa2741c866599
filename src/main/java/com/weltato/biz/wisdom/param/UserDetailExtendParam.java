/*
 * Optional profile extras for a user; gender is an Integer, so it can be left null.
 */
package com.weltato.biz.wisdom.param;

import com.we.base.common.param.BaseParam;

import lombok.Data;

@Data
public class UserDetailExtendParam extends BaseParam {

    private long userId;// 不传为当前用户

    private Integer gender;

    private String avatar;

    private String testNumber;
}
