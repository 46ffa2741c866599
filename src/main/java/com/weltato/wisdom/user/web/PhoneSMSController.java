/*
 * Covers phone SMS codes and phone login under /wisdom/phone. Sending a code and logging in are
 * open without SSO, while removing a number from the blacklist needs a session. Login returns the
 * service's result, and the other two return the shared success string.
 */
package com.weltato.wisdom.user.web;

import com.weltato.biz.wisdom.user.param.PhoneCheckForm;
import com.weltato.biz.wisdom.user.param.PhoneLoginParam;
import com.weltato.biz.wisdom.user.service.PhoneSMSService;
import com.weltato.wisdom.constant.WebConstant;
import com.we.sso.client.annotation.NotSSo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 手机短信及登录相关
 */
@Controller
@RequestMapping("/wisdom/phone")
public class PhoneSMSController
{
    @Autowired
    private PhoneSMSService phoneSMSService;


    @NotSSo
    @ResponseBody
    @RequestMapping("/sendMsg")
    public Object sendMsg(PhoneCheckForm phoneCheckForm)
    {
        phoneSMSService.sendMsg(phoneCheckForm);
        return WebConstant.SUCCESS;
    }

    /**
     * 描述：用户登录验证，手机验证码功能。
     * 参数：loginParam
     * 返回值：java.lang.Object
     */
    @NotSSo
    @ResponseBody
    @PostMapping("/login")
    public Object login(@RequestBody PhoneLoginParam loginParam)
    {
        return phoneSMSService.login(loginParam);
    }

    /**
     * 描述：移除黑名单
     * 返回值：java.lang.Object
     */
    @ResponseBody
    @RequestMapping("/remove-black-list")
    public Object removeBlacklist(String telNum)
    {
        // telNum is a plain request parameter, null when absent, and is passed to the service
        // without a check.
        phoneSMSService.removeBlacklist(telNum);
        return WebConstant.SUCCESS;
    }
}
