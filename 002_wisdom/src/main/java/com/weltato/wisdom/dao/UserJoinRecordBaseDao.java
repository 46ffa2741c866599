package com.weltato.wisdom.dao;

import com.weltato.wisdom.dto.UserJoinRecordDto;
import com.weltato.wisdom.entity.UserJoinRecordEntity;
import com.weltato.wisdom.param.UserJoinRecordSearchParam;
import com.we.core.db.base.BaseMapper;

import org.apache.ibatis.annotations.Param;

/**
 * 用户参加情况表 数据访问类
 *
 */
public interface UserJoinRecordBaseDao extends BaseMapper<UserJoinRecordEntity> {
    
    /**
     * 根据查询参数查找
     * @param searchParam
     * @return
     */
    UserJoinRecordDto get(@Param("searchParam") UserJoinRecordSearchParam searchParam);
}
