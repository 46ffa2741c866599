package com.weltato.wisdom.dao;

import com.weltato.wisdom.entity.OperStatisticEntity;
import com.we.core.db.base.BaseMapper;

/**
 * 操作统计表 数据访问类
 *
 */
public interface OperStatisticBaseDao extends BaseMapper<OperStatisticEntity> {
}
