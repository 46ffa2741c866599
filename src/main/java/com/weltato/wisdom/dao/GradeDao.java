/*
 * Mapper for GradeEntity rows, found by MapperScan through its BaseMapper marker.
 */
package com.weltato.wisdom.dao;

import com.weltato.wisdom.entity.GradeEntity;
import com.we.core.db.base.BaseMapper;

public interface GradeDao extends BaseMapper<GradeEntity> {
}
