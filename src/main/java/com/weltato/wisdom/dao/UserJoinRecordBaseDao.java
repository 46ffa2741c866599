package com.weltato.wisdom.dao;

import com.weltato.wisdom.dto.UserJoinRecordDto;
import com.weltato.wisdom.entity.UserJoinRecordEntity;
import com.weltato.wisdom.param.UserJoinRecordSearchParam;
import com.we.core.db.base.BaseMapper;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;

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
    @Select("SELECT * FROM wd_user_join_record WHERE user_id = #{searchParam.userId} AND type = #{searchParam.type} LIMIT 1")
    UserJoinRecordDto get(@Param("searchParam") UserJoinRecordSearchParam searchParam);
}
