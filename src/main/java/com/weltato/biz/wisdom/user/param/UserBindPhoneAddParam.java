/*
 * Phone number and SMS code for binding a phone; adds no fields.
 */
package com.weltato.biz.wisdom.user.param;

public class UserBindPhoneAddParam extends PhoneLoginParam {
}
