/*
 * Registers users arriving from a third-party login or a phone sign-up, and binds their
 * third-party id through UserBindService. registerAndBind reuses the user who already holds the
 * given phone, or registers a new one. phoneRegisterAndBind always registers, and binds only when
 * an openId is present. It also reports which profile fields a user has filled in.
 */
package com.weltato.biz.wisdom.user.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.weltato.biz.wisdom.param.RegisterParam;
import com.weltato.biz.wisdom.param.UserIdParam;
import com.weltato.biz.wisdom.param.UserRegisterByPhoneParam;
import com.weltato.wisdom.dao.UserClassDao;
import com.weltato.wisdom.entity.UserClassEntity;
import com.weltato.wisdom.entity.UserEntity;
import com.we.base.common.enums.RoleTypeEnum;
import com.we.base.user.dto.UserDetailDto;
import com.we.biz.user.param.BindAddParam;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.Util;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 第三方登录的注册与绑定
 */
@Service
@Transactional
public class UserRegisterBizService {
    @Autowired
    private UserService userService;
    @Autowired
    private UserBindService userBindService;
    @Autowired
    private UserClassDao userClassDao;

    /** 手机号已有用户时绑定该用户，否则注册新用户并绑定 */
    public UserDetailDto registerAndBind(RegisterParam param) {
        ExceptionUtil.checkEmpty(param.getOpenId(), "openId不能为空");
        // Any existing binding of this openId is rejected, whichever user holds it.
        if (userBindService.getBindInfoByContent(param.getOpenId(), param.getOpenIdType()) != null) {
            throw ExceptionUtil.bEx("该第三方账号已绑定");
        }
        UserEntity user = Util.isEmpty(param.getPhoneNum()) ? null : userService.getBy("phone", param.getPhoneNum());
        // For example, if the phone belongs to user 42, the openId is bound to 42 and nothing is
        // registered. With no phone or no match, a new user is created.
        return bind(user == null ? userService.register(param, param.getRoleId()) : user, param);
    }

    public UserDetailDto phoneRegisterAndBind(UserRegisterByPhoneParam param) {
        ExceptionUtil.checkEmpty(param.getPhoneNum(), "手机号不能为空");
        // register throws when the phone is already registered, so this path never reuses an
        // existing user.
        UserEntity user = userService.register(param, param.getRoleId());
        return Util.isEmpty(param.getOpenId()) ? userService.toDto(user) : bind(user, param);
    }

    private UserDetailDto bind(UserEntity user, RegisterParam param) {
        BindAddParam bindParam = new BindAddParam();
        bindParam.setUserId(user.getId());
        bindParam.setBindType(param.getOpenIdType());
        bindParam.setContent(param.getOpenId());
        // bind replaces any earlier binding of the same type for this user.
        userBindService.bind(bindParam);
        return userService.toDto(user);
    }

    public Map<String, Boolean> queryCompletionInfo(UserIdParam param) {
        UserEntity user = userService.getUser(param.getUserId());
        Map<String, Boolean> info = new LinkedHashMap<>();
        info.put("fullName", !Util.isEmpty(user.getFullName()));
        info.put("phone", !Util.isEmpty(user.getPhone()));
        info.put("school", user.getOrganizationId() > 0);
        // Only teachers get a "class" entry; other roles get three keys, in insertion order.
        if (user.getRoleId() == RoleTypeEnum.TEACHER.intKey()) {
            info.put("class", userClassDao.selectCount(new QueryWrapper<UserClassEntity>().eq("user_id", user.getId())) > 0);
        }
        return info;
    }
}
