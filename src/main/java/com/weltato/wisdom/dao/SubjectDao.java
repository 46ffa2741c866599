/*
 * Mapper for SubjectEntity rows, found by MapperScan through its BaseMapper marker.
 */
package com.weltato.wisdom.dao;

import com.weltato.wisdom.entity.SubjectEntity;
import com.we.core.db.base.BaseMapper;

public interface SubjectDao extends BaseMapper<SubjectEntity> {
}
