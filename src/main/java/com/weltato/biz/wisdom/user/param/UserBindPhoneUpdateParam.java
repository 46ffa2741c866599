/*
 * Phone number and SMS code for changing a bound phone; adds no fields.
 */
package com.weltato.biz.wisdom.user.param;

public class UserBindPhoneUpdateParam extends PhoneLoginParam {
}
