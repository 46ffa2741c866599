/*
 * Adds the received SMS code to the phone number for verification.
 */
package com.weltato.biz.wisdom.user.param;

import lombok.Data;

@Data
public class PhoneLoginParam extends PhoneCheckForm {

    private String code;
}
