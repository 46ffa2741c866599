/*
 * Old and new password for a logged-in user's password change.
 */
package com.weltato.biz.wisdom.user.param;

import com.we.base.common.param.BaseParam;

import lombok.Data;

@Data
public class PasswordForm extends BaseParam {

    private String oldPassword;

    private String newPassword;
}
