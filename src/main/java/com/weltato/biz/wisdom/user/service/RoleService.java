/*
 * Manages the rows that link users to roles. For manager roles, it also manages the scope ids that
 * RelationService stores under the user-subject relation type. Adding a plain role checks the
 * target user, the role and duplicates, then delegates to the unchecked insert, which records the
 * session user as creator. Granting a manager role reuses an existing row if there is one, and it
 * replaces the scope relation in both cases. Deleting a role clears that relation only when a row
 * was actually removed. The paged query filters by role, by user and by a name search that is
 * first resolved to user ids.
 */
package com.weltato.biz.wisdom.user.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.weltato.wisdom.dao.UserDao;
import com.weltato.wisdom.dao.UserRoleDao;
import com.weltato.wisdom.entity.UserEntity;
import com.weltato.wisdom.entity.UserRoleEntity;
import com.we.base.scope.dto.ScopeManageDto;
import com.we.base.scope.param.ScopeManagerListForm;
import com.we.biz.user.param.UserRoleParam;
import com.we.biz.user.param.UserRoleScopeBizForm;
import com.we.biz.user.service.IUserRoleService;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.Util;
import com.we.core.db.page.Page;
import com.we.core.db.service.DtoBaseService;
import com.we.sso.client.util.SessionLocal;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户角色与管理员的管理范围
 */
@Service
@Transactional
public class RoleService extends DtoBaseService<UserRoleDao, UserRoleEntity, ScopeManageDto> implements IUserRoleService {
    @Autowired
    private UserService userService;
    @Autowired
    private UserDao userDao;
    @Autowired
    private RelationService relationService;

    public List<Map<String, Object>> list4RoleByUserId(long userId) {
        return dao.listRoles(userId);
    }

    public void addUserRole(UserRoleParam userRoleParam) {
        // The returned user is discarded; getUser throws when the target user does not exist, so
        // this line only checks existence.
        userService.getUser(userRoleParam.getTargetUserId());
        if (dao.countRole(userRoleParam.getRoleId()) == 0) {
            throw ExceptionUtil.bEx("角色不存在");
        }
        // listRoles returns maps, so the "id" value is cast to Number and compared as a long. This
        // matches whatever numeric type the mapper puts there.
        if (list4RoleByUserId(userRoleParam.getTargetUserId()).stream().anyMatch(role -> ((Number) role.get("id")).longValue() == userRoleParam.getRoleId())) {
            throw ExceptionUtil.bEx("用户已有该角色");
        }
        addUserRoleNotCheck(userRoleParam);
    }

    public ScopeManageDto addUserRoleNotCheck(UserRoleParam userRoleParam) {
        UserRoleEntity userRole = new UserRoleEntity();
        userRole.setUserId(userRoleParam.getTargetUserId());
        userRole.setRoleId(userRoleParam.getRoleId());
        // This needs a logged-in session. The creator is the caller, not the target user.
        userRole.setCreaterId(SessionLocal.getUser().getId());
        return add(userRole);
    }

    @Override
    public ScopeManageDto addUserManagerRole(UserRoleScopeBizForm form) {
        UserRoleEntity userRole = dao.selectOne(new QueryWrapper<UserRoleEntity>().eq("user_id", form.getUserId()).eq("role_id", form.getRoleHeadId()));
        UserRoleParam userRoleParam = new UserRoleParam();
        userRoleParam.setTargetUserId(form.getUserId());
        userRoleParam.setRoleId(form.getRoleHeadId());
        // An existing row for this user and role is converted instead of inserted again, so
        // repeated calls leave a single role row.
        ScopeManageDto manager = userRole == null ? addUserRoleNotCheck(userRoleParam) : toDto(userRole);
        // The scope ids are replaced even when the role row already existed, so calling this again
        // only updates a manager's scope.
        relationService.replace(form.getUserId(), RelationService.USER_SUBJECT, form.getScopeIds());
        return manager;
    }

    @Override
    public int deleteOne(UserRoleParam param) {
        int deleted = dao.delete(new QueryWrapper<UserRoleEntity>().eq("user_id", param.getTargetUserId()).eq("role_id", param.getRoleId()));
        if (deleted > 0) {
            // This runs only when a row was deleted. Deleting a role the user never had leaves the
            // scope relation untouched.
            relationService.replace(param.getTargetUserId(), RelationService.USER_SUBJECT, null);
        }
        return deleted;
    }

    @Override
    public Page<ScopeManageDto> queryScopeManager(ScopeManagerListForm form, Page page) {
        // The conditional eq adds a filter only for a positive roleId or targetUserId. A value of
        // 0 means no filter on that column.
        QueryWrapper<UserRoleEntity> wrapper = new QueryWrapper<UserRoleEntity>().eq(form.getRoleId() > 0, "role_id", form.getRoleId())
                .eq(form.getTargetUserId() > 0, "user_id", form.getTargetUserId());
        if (!Util.isEmpty(form.getName())) {
            List<Long> userIds = userDao.selectList(new QueryWrapper<UserEntity>().like("full_name", form.getName()).or().like("name", form.getName()))
                    .stream().map(UserEntity::getId).collect(Collectors.toList());
            // With no name match, the list holds only 0L. The name filter then returns no rows
            // instead of building an empty IN clause.
            wrapper.in("user_id", userIds.isEmpty() ? List.of(0L) : userIds);
        }
        // Ordering by id keeps page boundaries stable between requests.
        return page(wrapper.orderByAsc("id"), page);
    }
}
