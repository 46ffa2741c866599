/*
 * Mapper for ClassEntity rows, found by MapperScan through its BaseMapper marker.
 */
package com.weltato.wisdom.dao;

import com.weltato.wisdom.entity.ClassEntity;
import com.we.core.db.base.BaseMapper;

public interface ClassDao extends BaseMapper<ClassEntity> {
}
