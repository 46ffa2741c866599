/*
 * Mapper for RelationEntity rows, found by MapperScan through its BaseMapper marker.
 */
package com.weltato.wisdom.dao;

import com.weltato.wisdom.entity.RelationEntity;
import com.we.core.db.base.BaseMapper;

public interface RelationDao extends BaseMapper<RelationEntity> {
}
