/*
 * Changes passwords three ways: with the old password, by resetting to
 * UserService.DEFAULT_PASSWORD, or through an SMS code for the phone on file. Each of these stores
 * the UserService.encode result via setPassword.
 */
package com.weltato.biz.wisdom.user.service;

import com.weltato.biz.wisdom.user.param.PasswordForm;
import com.weltato.biz.wisdom.user.param.PasswordPhoneUpdateParam;
import com.weltato.biz.wisdom.user.param.PhoneVerificationParam;
import com.weltato.wisdom.dao.UserDao;
import com.weltato.wisdom.entity.UserEntity;
import com.we.core.common.util.ExceptionUtil;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 密码：修改、重置、凭手机验证码找回
 */
@Service
public class PasswordService {
    @Autowired
    private UserService userService;
    @Autowired
    private PhoneSMSService phoneSMSService;
    @Autowired
    private UserDao userDao;

    public void updatePassword(PasswordForm passwordForm) {
        UserEntity user = userService.getUser(passwordForm.getCurrentUserId());
        // A null old password fails like a wrong one; otherwise the encoded form must equal the
        // stored value.
        if (passwordForm.getOldPassword() == null || !UserService.encode(passwordForm.getOldPassword()).equals(user.getPassword())) {
            throw ExceptionUtil.bEx("原密码错误");
        }
        setPassword(user, passwordForm.getNewPassword());
    }

    public void reset(long userId) {
        setPassword(userService.getUser(userId), UserService.DEFAULT_PASSWORD);
    }

    public boolean phoneVerification(PhoneVerificationParam param) {
        // false leaves the code in Redis so updatePhonePassword can consume it afterwards with the
        // same code.
        phoneSMSService.checkCode(param.getTelNum(), param.getCode(), false);
        ExceptionUtil.checkEmptyBEx(userService.getBy("phone", param.getTelNum()), "该手机号未注册");
        return true;
    }

    public void updatePhonePassword(PasswordPhoneUpdateParam param) {
        // true deletes the code on success, so it cannot be reused.
        phoneSMSService.checkCode(param.getTelNum(), param.getCode(), true);
        UserEntity user = userService.getBy("phone", param.getTelNum());
        ExceptionUtil.checkEmptyBEx(user, "该手机号未注册");
        setPassword(user, param.getPassword());
    }

    private void setPassword(UserEntity user, String password) {
        // Empty new passwords are rejected before anything is encoded or saved.
        ExceptionUtil.checkEmpty(password, "新密码不能为空");
        user.setPassword(UserService.encode(password));
        userDao.updateById(user);
    }
}
