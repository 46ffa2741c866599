/*
 * Mapper for PlatformEntity rows, found by MapperScan through its BaseMapper marker.
 */
package com.weltato.wisdom.dao;

import com.weltato.wisdom.entity.PlatformEntity;
import com.we.core.db.base.BaseMapper;

public interface PlatformDao extends BaseMapper<PlatformEntity> {
}
