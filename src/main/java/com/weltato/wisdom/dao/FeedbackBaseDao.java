package com.weltato.wisdom.dao;

import com.weltato.wisdom.entity.FeedbackEntity;
import com.we.core.db.base.BaseMapper;

/**
 * 意见反馈表 数据访问类
 *
 */
public interface FeedbackBaseDao extends BaseMapper<FeedbackEntity> {
}
