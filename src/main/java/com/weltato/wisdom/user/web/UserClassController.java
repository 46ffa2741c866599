/*
 * Handles class membership under /wisdom/userclass. ClassService creates a class and joins its
 * creator (add), or joins a user to an existing class (come-in). UserClassOperService covers the
 * rest: adding students, paged student and teacher lists, counts, existence and
 * application-permission checks, and two ways of removing members. Write routes return a fixed
 * success message unless the service result is needed, as with add.
 */
package com.weltato.wisdom.user.web;

import com.weltato.biz.wisdom.user.param.ClassAddForm;
import com.weltato.biz.wisdom.user.param.UserClassAddForm;
import com.weltato.biz.wisdom.user.param.UserClassDeleteForm;
import com.weltato.biz.wisdom.user.service.ClassService;
import com.weltato.biz.wisdom.user.service.UserClassOperService;
import com.we.biz.user.param.UserClassParam;
import com.we.core.db.page.Page;
import com.we.core.web.annotation.Pagination;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/wisdom/userclass")
public class UserClassController {

	@Autowired
	private UserClassOperService userClassOperService;

	@Autowired
	private ClassService classService;

	@ResponseBody
	@RequestMapping(value = "/add", method = RequestMethod.POST)
	public Object addAndComeIn(@RequestBody ClassAddForm classAddForm) {
		// Forces addFlag to 1 whatever the client posted, so classService.addAndComeIn always sees
		// this route's flag; its result is returned to the caller.
		classAddForm.setAddFlag(1);
		return classService.addAndComeIn(classAddForm);
	}

	@ResponseBody
	@RequestMapping(value = "/come-in", method = RequestMethod.POST)
	public Object comeIn(@RequestBody UserClassAddForm addForm) {
		classService.comeIn(addForm);
		return "更新成功";
	}

	/**
	 * 添加班级学员
	 * @param userClassAddForm
	 * @return
	 */
	@ResponseBody
	@RequestMapping(value = "/add-user", method = RequestMethod.POST)
	public Object addStudent(@RequestBody UserClassAddForm userClassAddForm){
		userClassOperService.addStudent(userClassAddForm);
		return "更新成功";
	}

	@ResponseBody
	@Pagination
	@RequestMapping("/list4student")
	public Object list4Student(long classId, Page page) {
		return userClassOperService.list4Student(classId, page);
	}

	@ResponseBody
	@Pagination
	@RequestMapping("/list4teacher")
	public Object list4Teacher(long classId, Page page) {
		return userClassOperService.list4Teacher(classId, page);
	}

	@ResponseBody
	@RequestMapping("/count")
	public Object count(long classId) {
		return userClassOperService.count(classId);
	}

	@ResponseBody
	@RequestMapping(value = "/exist", method = RequestMethod.POST)
	public Object isExist(@RequestBody UserClassParam userClassParam) {
		return userClassOperService.isExist(userClassParam);
	}

	@ResponseBody
	@RequestMapping(value = "/has-class", method = RequestMethod.GET)
	public Object hasClass(long userId) {
		return userClassOperService.hasClass(userId);
	}

	@ResponseBody
	@RequestMapping(value = "/check-appl-auth", method = RequestMethod.POST)
	public Object checkExistAndApplAuth(@RequestBody UserClassParam userClassParam) {
		return userClassOperService.checkApplAuth(userClassParam);
	}

	@ResponseBody
	@RequestMapping(value = "/delete", method = RequestMethod.POST)
	public Object delete(@RequestBody UserClassDeleteForm deleteForm) {
		userClassOperService.delete(deleteForm);
		return "更新成功";
	}

	@ResponseBody
	@RequestMapping(value = "/direct-delete", method = RequestMethod.POST)
	public Object directDelete(@RequestBody UserClassDeleteForm deleteForm) {
		userClassOperService.directDelete(deleteForm);
		return "更新成功";
	}

}
