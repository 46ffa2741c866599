/*
 * Manages a user's phone and third-party bindings under /wisdom/userbind by delegating to
 * UserBindService. The phone check, code check and the two bind-info lookups carry @NotSSo; the
 * remaining handlers do not. Two handlers, unbind and bind, also compare the requested user id
 * with the id from SessionLocal.getUser() and refuse with a business exception when they differ.
 * The rest forward their input without that comparison.
 */
package com.weltato.wisdom.user.web;

import com.weltato.biz.wisdom.user.param.UserBindPhoneAddParam;
import com.weltato.biz.wisdom.user.param.UserBindPhoneUpdateParam;
import com.weltato.biz.wisdom.user.service.UserBindService;
import com.we.biz.user.param.BindAddParam;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.Util;
import com.we.sso.client.annotation.NotSSo;
import com.we.sso.client.util.SessionLocal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/wisdom/userbind")
public class UserBindController {

	@Autowired
	private UserBindService userBindService;

	@NotSSo
	@ResponseBody
	@RequestMapping("/check-phone")
	public Object checkPhone(String telNum, Long userId) {
		// Util.isEmpty turns a missing userId into 0L so the service always gets a primitive
		// value; a call giving only telNum is passed on as (telNum, 0L).
		return userBindService.checkPhone(telNum, Util.isEmpty(userId) ? 0L : userId);
	}

	@NotSSo
	@ResponseBody
	@RequestMapping("/check-phone-code")
	public Object checkPhoneCode(String telNum, String code) {
		return userBindService.checkPhoneCode(telNum, code);
	}

	@ResponseBody
	@RequestMapping(value = "/update-phone", method = RequestMethod.POST)
	public Object updatePhone(@RequestBody UserBindPhoneUpdateParam param) {
		userBindService.updatePhone(param);
		return "更新成功";
	}

	@ResponseBody
	@RequestMapping(value = "/bind-phone", method = RequestMethod.POST)
	public Object bindPhone(@RequestBody UserBindPhoneAddParam param) {
		userBindService.bindPhone(param);
		return "更新成功";
	}

	@ResponseBody
	@RequestMapping(value = "/unbind-phone", method = RequestMethod.GET)
	public Object unbindPhone(String telNum) {
		userBindService.unbindPhone(telNum);
		return "更新成功";
	}

	@ResponseBody
	@RequestMapping(value = "/unbind", method = RequestMethod.GET)
	public Object unbind(long userId, int bindType) {
		// checkId validates both ids with their own messages before the session comparison, so an
		// invalid bindType is reported even for another user's id.
		ExceptionUtil.checkId(userId, "userId不能为空");
		ExceptionUtil.checkId(bindType, "bindType不能为空");
		// Only the signed-in user may unbind their own account: a userId of 5 with session user 7
		// throws instead of reaching unbind.
		if (userId != SessionLocal.getUser().getId()) {
			throw ExceptionUtil.bEx("无权操作");
		}
		userBindService.unbind(userId, bindType);
		return "更新成功";
	}

	@ResponseBody
	@RequestMapping(value = "/get-bind-info-bycontent", method = RequestMethod.GET)
	@NotSSo
	public Object getBindInfoByContent(String content, int bindType) {
		return userBindService.getBindInfoByContent(content, bindType);
	}

	@ResponseBody
	@RequestMapping(value = "/get-bind-info-byphone", method = RequestMethod.GET)
	@NotSSo
	public Object getBindInfoByPhone(String phoneNum) {
		return userBindService.getBindInfoByPhone(phoneNum);
	}

	@ResponseBody
	@RequestMapping(value = "/get-user-bind-info", method = RequestMethod.GET)
	public Object getUserBindInfo(long userId) {
		return userBindService.getUserBindInfo(userId);
	}

	@ResponseBody
	@RequestMapping(value = "/bind", method = RequestMethod.POST)
	public Object bind(@RequestBody BindAddParam param) {
		// Same ownership rule as unbind, applied to the userId inside the posted BindAddParam;
		// here the service's result is returned.
		if (param.getUserId() != SessionLocal.getUser().getId()) {
			throw ExceptionUtil.bEx("无权操作");
		}
		return userBindService.bind(param);
	}

}
