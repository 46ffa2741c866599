/*
 * Registration input: credentials, profile fields and an optional third-party identity; guardian
 * registration and the phone registration request reuse it.
 */
package com.weltato.biz.wisdom.param;

import com.we.base.common.param.BaseParam;

import lombok.Data;

@Data
public class RegisterParam extends BaseParam {

    private String openId;// 第三方唯一标示
    private int openIdType;// 第三方来源 1：微信 2：qq
    private long roleId;
    private String realname;
    private String name;
    private String phoneNum;
    private String password;
    private long platformId;
    private int sourceType;
}
