/*
 * Carries the new full name for the current user.
 */
package com.weltato.biz.wisdom.user.param;

import com.we.base.common.param.BaseParam;

import lombok.Data;

@Data
public class UserInfoUpdateParam extends BaseParam {

    private String fullName;
}
