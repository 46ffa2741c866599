/*
 * Phone number and SMS code plus the new password to set.
 */
package com.weltato.biz.wisdom.user.param;

import lombok.Data;

@Data
public class PasswordPhoneUpdateParam extends PhoneLoginParam {

    private String password;
}
