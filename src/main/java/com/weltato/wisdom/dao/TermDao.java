/*
 * Mapper for TermEntity rows, found by MapperScan through its BaseMapper marker.
 */
package com.weltato.wisdom.dao;

import com.weltato.wisdom.entity.TermEntity;
import com.we.core.db.base.BaseMapper;

public interface TermDao extends BaseMapper<TermEntity> {
}
