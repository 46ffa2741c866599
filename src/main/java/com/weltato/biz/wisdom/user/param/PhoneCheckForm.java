/*
 * Carries the phone number used to send an SMS code.
 */
package com.weltato.biz.wisdom.user.param;

import com.we.base.common.param.BaseParam;

import lombok.Data;

@Data
public class PhoneCheckForm extends BaseParam {

    private String telNum;
}
