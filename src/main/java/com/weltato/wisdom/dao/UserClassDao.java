/*
 * Mapper for UserClassEntity rows, found by MapperScan through its BaseMapper marker.
 */
package com.weltato.wisdom.dao;

import com.weltato.wisdom.entity.UserClassEntity;
import com.we.core.db.base.BaseMapper;

public interface UserClassDao extends BaseMapper<UserClassEntity> {
}
