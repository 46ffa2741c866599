/*
 * Mapper for UserRoleEntity rows that adds two annotated SQL queries on wd_role.
 */
package com.weltato.wisdom.dao;

import com.weltato.wisdom.entity.UserRoleEntity;
import com.we.core.db.base.BaseMapper;

import java.util.List;
import java.util.Map;

import org.apache.ibatis.annotations.Select;

public interface UserRoleDao extends BaseMapper<UserRoleEntity> {

    /** 用户的角色：本身的角色和添加给他的角色 */
    @Select("SELECT * FROM wd_role WHERE id IN (SELECT role_id FROM wd_user_role WHERE user_id = #{userId})"
            + " OR id = (SELECT role_id FROM wd_user WHERE id = #{userId}) ORDER BY id")
    List<Map<String, Object>> listRoles(long userId);

    /**
     * Gives 0 when no role has that id.
     */
    @Select("SELECT COUNT(*) FROM wd_role WHERE id = #{roleId}")
    int countRole(long roleId);
}
