/*
 * Answers school lookups under /wisdom/school: area-code listing, paged keyword search, detail,
 * information statistics, available terms and subject teachers. The @NotSSo marker sits on the
 * class, so it covers every handler here. All calls but the last go to SchoolService;
 * list-subject-teacher goes to IUserDetailService after pinning the role to teacher.
 */
package com.weltato.wisdom.user.web;

import com.weltato.biz.wisdom.user.service.SchoolService;
import com.we.base.common.enums.RoleTypeEnum;
import com.we.base.organization.param.OrganizationListKeywordParam;
import com.we.biz.user.param.UserSchoolTermSubjectParam;
import com.we.biz.user.service.IUserDetailService;
import com.we.core.db.page.Page;
import com.we.core.web.annotation.Pagination;
import com.we.sso.client.annotation.NotSSo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/wisdom/school")
@NotSSo
public class SchoolController {

	@Autowired
	private SchoolService schoolService;
	@Autowired
	private IUserDetailService userDetailService;

	@ResponseBody
	@RequestMapping("/list4School")
	public Object list4SchoolByAreaCode(String code) {
		return schoolService.list4SchoolByAreaCode(code);
	}

	@ResponseBody
	@RequestMapping("/search")
	@Pagination
	public Object list4Search(OrganizationListKeywordParam keywordParam, Page page) {
		// The Page bound from the request is passed unchanged to the service alongside the keyword
		// filter.
		return schoolService.list4Search(keywordParam, page);
	}

	@ResponseBody
	@RequestMapping("/detail")
	public Object detail(long schoolId) {
		return schoolService.detail(schoolId);
	}

	/**
	 * 学校信息统计
	 * @param schoolId
	 * @return
	 */
	@ResponseBody
	@RequestMapping("information-statistics")
	public Object schoolInformationStatistics(Long schoolId){
		return schoolService.schoolInformationStatistics(schoolId);
	}

	@ResponseBody
	@RequestMapping("list-available-term")
	public Object listAvailableTerm(Long schoolId) {
		return schoolService.listAvailableTerm(schoolId);
	}

	@ResponseBody
	@RequestMapping("list-subject-teacher")
	public Object listSubjectTeacher(UserSchoolTermSubjectParam param) {
		// Overwrites any roleId the client sent with the teacher role key, widened from int to
		// long, so this route only ever lists teachers.
		param.setRoleId((long) RoleTypeEnum.TEACHER.intKey());
		return userDetailService.listSubjectTeacher(param);
	}

}
