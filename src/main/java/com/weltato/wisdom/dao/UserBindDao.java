/*
 * Mapper for UserBindEntity rows, found by MapperScan through its BaseMapper marker.
 */
package com.weltato.wisdom.dao;

import com.weltato.wisdom.entity.UserBindEntity;
import com.we.core.db.base.BaseMapper;

public interface UserBindDao extends BaseMapper<UserBindEntity> {
}
