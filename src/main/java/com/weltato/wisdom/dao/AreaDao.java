/*
 * Mapper for AreaEntity rows, found by MapperScan through its BaseMapper marker.
 */
package com.weltato.wisdom.dao;

import com.weltato.wisdom.entity.AreaEntity;
import com.we.core.db.base.BaseMapper;

public interface AreaDao extends BaseMapper<AreaEntity> {
}
