/*
 * Adds a class id to the organization-and-keyword search input.
 */
package com.weltato.biz.wisdom.user.param;

import com.we.biz.user.param.OrganizationIdKeywordParam;

import lombok.Data;

@Data
public class SchoolStudentParam extends OrganizationIdKeywordParam {

    private long classId;
}
