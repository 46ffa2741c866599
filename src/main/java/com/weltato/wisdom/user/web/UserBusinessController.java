/*
 * Returns paged student lists under /wisdom/userbusiness from UserBusinessOperService. One is
 * filtered by organization id and keyword; the other is a school student management view taking a
 * SchoolStudentParam. Both routes are marked @Pagination and pass the request-bound Page straight
 * to the service.
 */
package com.weltato.wisdom.user.web;

import com.weltato.biz.wisdom.user.param.SchoolStudentParam;
import com.weltato.biz.wisdom.user.service.UserBusinessOperService;
import com.we.biz.user.param.OrganizationIdKeywordParam;
import com.we.core.db.page.Page;
import com.we.core.web.annotation.Pagination;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 获取学生列表接口
 */
@Controller
@RequestMapping("/wisdom/userbusiness")
public class UserBusinessController {

	@Autowired
	private UserBusinessOperService userBusinessOperService;

	@ResponseBody
	@Pagination
	@RequestMapping("/school-student")
	public Object studentListByOrganizationId(OrganizationIdKeywordParam organizationIdKeywordParam, Page page) {
		// The Page goes through unchanged with the filter, so page size and number come only from
		// the request.
		return userBusinessOperService.studentListByOrganizationId(organizationIdKeywordParam, page);
	}


	/**
	 * 学校学员管理接口
	 * @param schoolStudentParam
	 * @return
	 */
	@ResponseBody
	@Pagination
	@RequestMapping("/school-student/v1.0")
	public Object schoolStudent(SchoolStudentParam schoolStudentParam,Page page){
		return userBusinessOperService.schoolStudent(schoolStudentParam,page);
	}

}
