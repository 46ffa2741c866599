/*
 * Mapper for OrganizationEntity rows, found by MapperScan through its BaseMapper marker.
 */
package com.weltato.wisdom.dao;

import com.weltato.wisdom.entity.OrganizationEntity;
import com.we.core.db.base.BaseMapper;

public interface OrganizationDao extends BaseMapper<OrganizationEntity> {
}
