/*
 * Handles guardian accounts under /wisdom/guardian: the guardian type list, a user's linked
 * children, adding, deleting and switching a child, registration, full-name changes and child
 * credential checks. Only register is marked @NotSSo. Write endpoints take JSON bodies and reply
 * with the shared success string, while reads and checks return the service result directly.
 */
package com.weltato.wisdom.user.web;

import com.weltato.biz.wisdom.param.RegisterParam;
import com.weltato.biz.wisdom.user.param.UserInfoUpdateParam;
import com.weltato.biz.wisdom.user.service.GuardianService;
import com.weltato.wisdom.constant.WebConstant;
import com.we.base.common.enums.GuardianTypeEnum;
import com.we.base.oauth2.param.LoginParam;
import com.we.biz.user.param.GuardianChildAddParam;
import com.we.biz.user.param.GuardianChildUpdateParam;
import com.we.sso.client.annotation.NotSSo;
import com.we.sso.client.util.SessionLocal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/wisdom/guardian")
public class GuardianController {
    @Autowired
    private GuardianService guardianService;

    @ResponseBody
    @RequestMapping("/list")
    public Object list() {
        // Comes straight from GuardianTypeEnum, with no service call.
        return GuardianTypeEnum.list();
    }

    @ResponseBody
    @RequestMapping("/list-child")
    public Object listChild(long userId) {
        return guardianService.list4Child(userId);
    }

    @ResponseBody
    @RequestMapping(value="/add-child",method = RequestMethod.POST)
    public Object addChild(@RequestBody GuardianChildAddParam addParam) {
        guardianService.addChild(addParam);
        return WebConstant.SUCCESS;
    }

    @ResponseBody
    @RequestMapping(value="/delete-child",method = RequestMethod.POST)
    public Object deleteChild(@RequestBody GuardianChildUpdateParam updateParam) {
        // delete-child and switch-child share GuardianChildUpdateParam, and the service method
        // that is called decides the effect.
        guardianService.deleteChild(updateParam);
        return WebConstant.SUCCESS;
    }

    @ResponseBody
    @RequestMapping(value="/switch-child",method = RequestMethod.POST)
    public Object switchChild(@RequestBody GuardianChildUpdateParam updateParam) {
        guardianService.switchChild(updateParam);
        return WebConstant.SUCCESS;
    }

    @ResponseBody
    @RequestMapping(value="/register",method = RequestMethod.POST)
    @NotSSo
    public Object register(@RequestBody RegisterParam registerForm) {
        guardianService.register(registerForm);
        return WebConstant.SUCCESS;
    }

    /**
     * 描述：修改家长的姓名
     * 返回值：java.lang.Object
     */
    @ResponseBody
    @RequestMapping(value = "/update-fullname" , method = RequestMethod.POST)
    public Object updateFullName(@RequestBody UserInfoUpdateParam updateParam){
        guardianService.updateFullName(updateParam);
        return WebConstant.SUCCESS;
    }

    @ResponseBody
    @RequestMapping(value = "/edit-fullname-atuh" , method = RequestMethod.GET)
    public Object getEditFullNameAuth(){
        // Takes the user id from the SSO session via SessionLocal rather than from a request
        // parameter, so it relies on the session that SSO sets up.
        return guardianService.getEditFullNameAuth(SessionLocal.getUser().getId());
    }

    @ResponseBody
    @RequestMapping(value="/check-child-auth",method = RequestMethod.POST)
    public Object checkChildAuth(@RequestBody LoginParam loginParam){
        // check-child-auth and check-child-auth-dto take the same LoginParam body and differ only
        // in which service method handles it, checkChildAuth or checkChildAuthDto.
        return guardianService.checkChildAuth(loginParam);
    }

    @ResponseBody
    @RequestMapping(value="/check-child-auth-dto",method = RequestMethod.POST)
    public Object checkChildAuthDto(@RequestBody LoginParam loginParam){
        return guardianService.checkChildAuthDto(loginParam);
    }

}
