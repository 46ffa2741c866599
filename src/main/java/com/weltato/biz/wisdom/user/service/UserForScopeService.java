/*
 * Collects a user's scope in one map: the school from the user row, classes from memberships, and
 * terms and subjects from RelationService. getUser throws for an unknown user.
 */
package com.weltato.biz.wisdom.user.service;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户的范围：学校、班级、学段、学科
 */
@Service
public class UserForScopeService {
    @Autowired
    private UserService userService;
    @Autowired
    private RelationService relationService;

    public Map<String, Object> findUserScopeByUserId(long userId) {
        return Map.of("organizationId", userService.getUser(userId).getOrganizationId(), "classIds", userService.classIds(userId),
                "termIds", relationService.targetIds(userId, RelationService.USER_TERM),
                "subjectIds", relationService.targetIds(userId, RelationService.USER_SUBJECT));
    }
}
