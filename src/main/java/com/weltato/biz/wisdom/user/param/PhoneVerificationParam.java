/*
 * Phone number and SMS code for the check before password recovery.
 */
package com.weltato.biz.wisdom.user.param;

public class PhoneVerificationParam extends PhoneLoginParam {
}
