/*
 * Reads and assigns user roles under /wisdom/role through RoleService. The lookup validates its id
 * first, while both add routes post a UserRoleParam and differ only in which service method
 * receives it.
 */
package com.weltato.wisdom.user.web;

import com.weltato.biz.wisdom.user.service.RoleService;
import com.we.biz.user.param.UserRoleParam;
import com.we.core.common.util.ExceptionUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/wisdom/role")
public class RoleController {

	@Autowired
	private RoleService roleService;

	@ResponseBody
	@RequestMapping("/getUserRole")
	public Object getUserRole(long userId) {
		// ExceptionUtil.checkEmptyBEx raises a business exception with the given message when
		// userId counts as empty, so the service lookup never runs in that case.
		ExceptionUtil.checkEmptyBEx(userId, "用户id不能为空");
		return roleService.list4RoleByUserId(userId);
	}

	@ResponseBody
	@RequestMapping(value = "/addUserRole", method = RequestMethod.POST)
	public Object addUserRole(@RequestBody UserRoleParam userRoleParam) {
		// The result of addUserRole is not returned; the client only sees the fixed success
		// message when no exception escapes.
		roleService.addUserRole(userRoleParam);
		return "更新成功";
	}
	//无校验添加角色
	@ResponseBody
	@RequestMapping(value = "/add-user-role", method = RequestMethod.POST)
	public Object addUserRoleNotCheck(@RequestBody UserRoleParam userRoleParam) {
		roleService.addUserRoleNotCheck(userRoleParam);
		return "更新成功";
	}
}
