/*
 * Changes passwords under /wisdom/password. Update by form and reset by user id require a session.
 * phone-verification and update-phone are open without SSO; the first returns the service's result
 * and the second calls updatePhonePassword. Write endpoints reply with the shared success string.
 */
package com.weltato.wisdom.user.web;

import com.weltato.biz.wisdom.user.param.PasswordForm;
import com.weltato.biz.wisdom.user.param.PasswordPhoneUpdateParam;
import com.weltato.biz.wisdom.user.param.PhoneVerificationParam;
import com.weltato.biz.wisdom.user.service.PasswordService;
import com.weltato.wisdom.constant.WebConstant;
import com.we.sso.client.annotation.NotSSo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/wisdom/password")
public class PasswordController {
    @Autowired
    private PasswordService passwordService;

    @ResponseBody
    @RequestMapping(value = "/update", method = RequestMethod.POST)
    public Object update(@RequestBody PasswordForm passwordForm) {
        // The service's outcome is not returned, so a failure reaches the client only if the
        // service throws.
        passwordService.updatePassword(passwordForm);
        return WebConstant.SUCCESS;
    }

    @ResponseBody
    @RequestMapping(value = "/reset", method = RequestMethod.GET)
    public Object reset(long userId) {
        // Reset is a GET that takes userId as a query parameter. Because userId is a primitive
        // long, a missing value fails at binding before passwordService.reset runs.
        passwordService.reset(userId);
        return WebConstant.SUCCESS;
    }

    @NotSSo
    @ResponseBody
    @RequestMapping(value = "/phone-verification", method = RequestMethod.POST)
    public Object phoneVerification(@RequestBody PhoneVerificationParam phoneVerificationParam){
        return passwordService.phoneVerification(phoneVerificationParam);
    }

    @NotSSo
    @ResponseBody
    @RequestMapping(value = "/update-phone", method = RequestMethod.POST)
    public Object updatePhone(@RequestBody PasswordPhoneUpdateParam passwordPhoneUpdateParam){
        passwordService.updatePhonePassword(passwordPhoneUpdateParam);
        return WebConstant.SUCCESS;
    }
}
