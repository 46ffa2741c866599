/*
 * Mapper for UserEntity rows, found by MapperScan through its BaseMapper marker.
 */
package com.weltato.wisdom.dao;

import com.weltato.wisdom.entity.UserEntity;
import com.we.core.db.base.BaseMapper;

public interface UserDao extends BaseMapper<UserEntity> {
}
