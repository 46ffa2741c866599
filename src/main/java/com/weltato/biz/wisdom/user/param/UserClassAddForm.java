/*
 * Request to join a class; ClassService.comeIn looks the class up by code.
 */
package com.weltato.biz.wisdom.user.param;

import com.we.base.common.param.BaseParam;

import lombok.Data;

@Data
public class UserClassAddForm extends BaseParam {

    private long classId;

    private String code;// 班级码

    private long userId;
}
