/*
 * Input for creating a class under an organization, term and grade.
 */
package com.weltato.biz.wisdom.user.param;

import com.we.base.common.param.BaseParam;

import lombok.Data;

@Data
public class ClassAddForm extends BaseParam {

    private long organizationId;

    private long termId;

    private long gradeId;

    private String name;

    private int addFlag;// 1：从用户班级处添加并进入
}
