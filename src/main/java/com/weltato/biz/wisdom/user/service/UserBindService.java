/*
 * Manages a user's phone number, kept on the user row, and third-party account bindings, kept as
 * bind rows of user, bind type and content. Setting a phone first checks that no other user holds
 * the number. It then verifies the SMS code through PhoneSMSService and saves. Binding a
 * third-party account rejects content already owned by another user. It then replaces any earlier
 * binding of the same type for this user.
 */
package com.weltato.biz.wisdom.user.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.UpdateWrapper;
import com.weltato.biz.wisdom.user.param.PhoneLoginParam;
import com.weltato.biz.wisdom.user.param.UserBindPhoneAddParam;
import com.weltato.biz.wisdom.user.param.UserBindPhoneUpdateParam;
import com.weltato.wisdom.dao.UserBindDao;
import com.weltato.wisdom.dao.UserDao;
import com.weltato.wisdom.entity.UserBindEntity;
import com.weltato.wisdom.entity.UserEntity;
import com.we.base.user.dto.UserDetailDto;
import com.we.biz.user.param.BindAddParam;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.Util;
import com.we.core.db.service.DtoBaseService;
import com.we.sso.client.util.SessionLocal;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 手机号绑定与第三方账号绑定
 */
@Service
@Transactional
public class UserBindService extends DtoBaseService<UserBindDao, UserBindEntity, UserBindEntity> {
    @Autowired
    private UserService userService;
    @Autowired
    private UserDao userDao;
    @Autowired
    private PhoneSMSService phoneSMSService;

    public boolean checkPhone(String telNum, long userId) {
        UserEntity user = userService.getBy("phone", telNum);
        // True when the number is free or already belongs to this user.
        return user == null || user.getId() == userId;
    }

    public boolean checkPhoneCode(String telNum, String code) {
        phoneSMSService.checkCode(telNum, code, false);
        // The result is true whenever checkCode returns without throwing.
        return true;
    }

    public void updatePhone(UserBindPhoneUpdateParam param) {
        setPhone(userService.getUser(param.getCurrentUserId()), param);
    }

    public void bindPhone(UserBindPhoneAddParam param) {
        UserEntity user = userService.getUser(param.getCurrentUserId());
        // Only users without a phone may bind one. updatePhone skips this check.
        if (!Util.isEmpty(user.getPhone())) {
            throw ExceptionUtil.bEx("已绑定手机号");
        }
        setPhone(user, param);
    }

    private void setPhone(UserEntity user, PhoneLoginParam param) {
        // Ownership is checked before the SMS code, so a number held by someone else fails without
        // calling checkCode.
        if (!checkPhone(param.getTelNum(), user.getId())) {
            throw ExceptionUtil.bEx("该手机号已被其他用户绑定");
        }
        phoneSMSService.checkCode(param.getTelNum(), param.getCode(), true);
        user.setPhone(param.getTelNum());
        userDao.updateById(user);
    }

    public void unbindPhone(String telNum) {
        // The phone is cleared only when the given number is the session user's own. Otherwise no
        // row matches.
        userDao.update(null, new UpdateWrapper<UserEntity>().set("phone", null).eq("phone", telNum).eq("id", SessionLocal.getUser().getId()));
    }

    public void unbind(long userId, int bindType) {
        // Removes every binding of this type for the user.
        dao.delete(new QueryWrapper<UserBindEntity>().eq("user_id", userId).eq("bind_type", bindType));
    }

    public UserBindEntity getBindInfoByContent(String content, int bindType) {
        return dao.selectOne(new QueryWrapper<UserBindEntity>().eq("content", content).eq("bind_type", bindType));
    }

    public UserDetailDto getBindInfoByPhone(String phoneNum) {
        return userService.toDto(userService.getBy("phone", phoneNum));
    }

    public Map<String, Object> getUserBindInfo(long userId) {
        UserEntity user = userService.getUser(userId);
        // Map.of rejects null values, so a missing phone is returned as "".
        return Map.of("phone", Util.isEmpty(user.getPhone()) ? "" : user.getPhone(),
                "binds", dao.selectList(new QueryWrapper<UserBindEntity>().eq("user_id", userId)));
    }

    /** 绑定第三方账号：一个第三方账号只属于一个用户，一个用户每种第三方只绑一个 */
    public UserBindEntity bind(BindAddParam param) {
        ExceptionUtil.checkEmpty(param.getContent(), "绑定内容不能为空");
        userService.getUser(param.getUserId());
        UserBindEntity bind = getBindInfoByContent(param.getContent(), param.getBindType());
        // Content already bound to the same user is accepted, so binding it again succeeds.
        if (bind != null && bind.getUserId() != param.getUserId()) {
            throw ExceptionUtil.bEx("该第三方账号已被其他用户绑定");
        }
        // Deleting before inserting keeps at most one binding per type per user. This also removes
        // the same user's old row for identical content.
        unbind(param.getUserId(), param.getBindType());
        return add(param);
    }
}
