/*
 * Exposes HTTP endpoints under /wisdom/userschool that pass a JSON user-organization body or a
 * user id straight to the school service, adding no logic of their own; the writes return a fixed
 * text reply.
 */
package com.weltato.wisdom.user.web;

import com.weltato.biz.wisdom.user.service.SchoolService;
import com.we.biz.user.param.UserOrganizationParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/wisdom/userschool")
public class UserSchoolController {

    @Autowired
    private SchoolService schoolService;

    @ResponseBody
    @RequestMapping(value = "/add",method = RequestMethod.POST)
    public Object addUserSchool(@RequestBody UserOrganizationParam userOrganizationParam){
        // The success text is sent only after this call returns; an exception from the service
        // propagates instead.
        schoolService.addUserSchool(userOrganizationParam);
        return "更新成功";
    }

    @ResponseBody
    @RequestMapping(value = "/update",method = RequestMethod.POST)
    public Object updateUserSchool(@RequestBody UserOrganizationParam userOrganizationParam){
        schoolService.updateUserSchool(userOrganizationParam);
        return "更新成功";
    }

    /**
     * 获取编辑学校权限
     */
    @ResponseBody
    @RequestMapping(value = "/edit-school-auth", method = RequestMethod.GET)
    public Object getEditSchoolAuth(long userId){
        // userId is bound from the request parameter of that name; as a primitive it cannot be
        // null, so a request without it fails binding.
        return schoolService.getEditSchoolAuth(userId);
    }
}
