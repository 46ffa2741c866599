/*
 * Handles guardian accounts and their children using two relation types: GUARDIAN_CHILD holds all
 * linked children and GUARDIAN_CURRENT_CHILD holds the selected child. Add, delete and switch
 * rewrite these lists through RelationService.replace; the guardian is the param's userId when
 * positive, otherwise the session user. It also registers guardians and checks a student's name
 * and password, for which only student accounts with a matching encoded password qualify.
 */
package com.weltato.biz.wisdom.user.service;

import com.weltato.biz.wisdom.param.RegisterParam;
import com.weltato.biz.wisdom.user.param.UserInfoUpdateParam;
import com.weltato.wisdom.entity.UserEntity;
import com.we.base.common.enums.RoleTypeEnum;
import com.we.base.oauth2.param.LoginParam;
import com.we.base.user.dto.UserDetailDto;
import com.we.biz.user.param.GuardianChildAddParam;
import com.we.biz.user.param.GuardianChildUpdateParam;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.Util;
import com.we.sso.client.util.SessionLocal;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 家长与孩子：家长账号、孩子列表、当前孩子
 */
@Service
@Transactional
public class GuardianService {
    @Autowired
    private UserService userService;
    @Autowired
    private RelationService relationService;

    public Map<String, Object> list4Child(long userId) {
        Map<String, Object> result = new LinkedHashMap<>();
        List<Long> current = relationService.targetIds(userId, RelationService.GUARDIAN_CURRENT_CHILD);
        // 0 stands for no current child; otherwise the lowest id, since targetIds sorts ascending.
        result.put("currentChildId", current.isEmpty() ? 0 : current.get(0));
        result.put("children", userService.list(relationService.targetIds(userId, RelationService.GUARDIAN_CHILD), null));
        return result;
    }

    public void addChild(GuardianChildAddParam addParam) {
        long guardianId = guardianId(addParam);
        UserEntity child = userService.getBy("id", addParam.getChildId());
        // Only existing accounts with the student role can be linked.
        if (child == null || child.getRoleId() != RoleTypeEnum.STUDENT.intKey()) {
            throw ExceptionUtil.bEx("学生不存在");
        }
        List<Long> childIds = relationService.targetIds(guardianId, RelationService.GUARDIAN_CHILD);
        if (childIds.contains(child.getId())) {
            throw ExceptionUtil.bEx("已添加该孩子");
        }
        childIds.add(child.getId());
        relationService.replace(guardianId, RelationService.GUARDIAN_CHILD, childIds);
        // The first child linked also becomes the current child.
        if (childIds.size() == 1) {
            relationService.replace(guardianId, RelationService.GUARDIAN_CURRENT_CHILD, childIds);
        }
    }

    public void deleteChild(GuardianChildUpdateParam updateParam) {
        long guardianId = guardianId(updateParam);
        List<Long> childIds = children(guardianId, updateParam.getChildId());
        childIds.remove(updateParam.getChildId());
        relationService.replace(guardianId, RelationService.GUARDIAN_CHILD, childIds);
        // Removing the current child leaves the guardian with no current child; no other child is
        // picked.
        if (relationService.targetIds(guardianId, RelationService.GUARDIAN_CURRENT_CHILD).contains(updateParam.getChildId())) {
            relationService.replace(guardianId, RelationService.GUARDIAN_CURRENT_CHILD, null);
        }
    }

    public void switchChild(GuardianChildUpdateParam updateParam) {
        long guardianId = guardianId(updateParam);
        children(guardianId, updateParam.getChildId());
        relationService.replace(guardianId, RelationService.GUARDIAN_CURRENT_CHILD, List.of(updateParam.getChildId()));
    }

    private long guardianId(GuardianChildAddParam param) {
        // A positive userId names the guardian explicitly; 0 falls back to the logged-in user.
        return param.getUserId() > 0 ? param.getUserId() : SessionLocal.getUser().getId();
    }

    /**
     * Loads the guardian's children and fails unless childId is among them, so delete and switch
     * act only on linked children.
     */
    private List<Long> children(long guardianId, long childId) {
        List<Long> childIds = relationService.targetIds(guardianId, RelationService.GUARDIAN_CHILD);
        if (!childIds.contains(childId)) {
            throw ExceptionUtil.bEx("不是该家长的孩子");
        }
        return childIds;
    }

    public UserDetailDto register(RegisterParam registerForm) {
        ExceptionUtil.checkEmpty(registerForm.getName(), "用户名不能为空");
        ExceptionUtil.checkEmpty(registerForm.getPassword(), "密码不能为空");
        // Name and password are required; the account is created with the guardian role.
        return userService.toDto(userService.register(registerForm, RoleTypeEnum.GUARDIAN.intKey()));
    }

    public void updateFullName(UserInfoUpdateParam updateParam) {
        userService.updateFullName(updateParam.getCurrentUserId(), updateParam.getFullName());
    }

    public Map<String, Object> getEditFullNameAuth(long userId) {
        return userService.getEditNameAuth(userId);
    }

    public boolean checkChildAuth(LoginParam loginParam) {
        return child(loginParam) != null;
    }

    public UserDetailDto checkChildAuthDto(LoginParam loginParam) {
        UserEntity child = child(loginParam);
        // Wrong name, wrong password, missing input or a non-student account all give the same
        // message.
        ExceptionUtil.checkEmptyBEx(child, "账号或密码错误");
        return userService.toDto(child);
    }

    private UserEntity child(LoginParam loginParam) {
        // Missing name or password yields no match instead of a lookup.
        if (Util.isEmpty(loginParam.getName()) || Util.isEmpty(loginParam.getPassword())) {
            return null;
        }
        UserEntity user = userService.getBy("name", loginParam.getName());
        boolean matches = user != null && user.getRoleId() == RoleTypeEnum.STUDENT.intKey()
                && UserService.encode(loginParam.getPassword()).equals(user.getPassword());
        return matches ? user : null;
    }
}
