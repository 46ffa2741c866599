// Stand-in for the module platform's tables: modules and quick navigation entries.
package com.we.base.module.dao;

import com.we.base.module.dto.ModuleDto;
import com.we.core.db.base.BaseMapper;

import java.util.List;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

public interface ModuleDao extends BaseMapper<ModuleDto> {
    /** the product's modules of the user's roles: the user's own role and those added to it */
    @Select("SELECT * FROM wd_module WHERE product_type = #{productType} AND (role_id IN (SELECT role_id FROM wd_user_role WHERE user_id = #{userId})"
            + " OR role_id = (SELECT role_id FROM wd_user WHERE id = #{userId})) ORDER BY id")
    List<ModuleDto> listByUserRoles(@Param("productType") int productType, @Param("userId") long userId);
}
