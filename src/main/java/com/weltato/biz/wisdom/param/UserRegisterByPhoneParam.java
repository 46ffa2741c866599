/*
 * Adds nothing to RegisterParam; gives the phone registration request its own type.
 */
package com.weltato.biz.wisdom.param;

public class UserRegisterByPhoneParam extends RegisterParam {
}
