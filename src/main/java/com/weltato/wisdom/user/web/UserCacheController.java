/*
 * Stores and reads cached navigation data under /wisdom/cache via UserCacheService. set-navigation
 * takes a JSON NavigationCacheAddParam, and get-navigation takes a type.
 */
package com.weltato.wisdom.user.web;

import com.weltato.biz.wisdom.user.param.NavigationCacheAddParam;
import com.weltato.biz.wisdom.user.service.UserCacheService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/wisdom/cache")
public class UserCacheController {

	@Autowired
	private UserCacheService userCacheService;

	@ResponseBody
	@RequestMapping("/set-navigation")
	public Object cacheNavigation(@RequestBody NavigationCacheAddParam addParam) {
		userCacheService.cacheNavigation(addParam);
		return "更新成功";
	}

	@ResponseBody
	@RequestMapping("/get-navigation")
	public Object getCacheNavigation(int type) {
		return userCacheService.getCacheNavigation(type);
	}
}
