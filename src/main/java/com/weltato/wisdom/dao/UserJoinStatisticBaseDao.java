/*
 * Maps the join statistic table by type: get reads one row for a type, and update overwrites num
 * on every row of that type.
 */
package com.weltato.wisdom.dao;

import com.weltato.wisdom.dto.UserJoinStatisticDto;
import com.weltato.wisdom.entity.UserJoinStatisticEntity;
import com.weltato.wisdom.param.UserJoinStatisticSearchParam;
import com.weltato.wisdom.param.UserJoinStatisticUpdateParam;
import com.we.core.db.base.BaseMapper;

import org.apache.ibatis.annotations.Param;
import org.apache.ibatis.annotations.Select;
import org.apache.ibatis.annotations.Update;

/**
 * 用户参加情况 数据访问类
 *
 */
public interface UserJoinStatisticBaseDao extends BaseMapper<UserJoinStatisticEntity> {
    
    /**
     * With no ORDER BY, LIMIT 1 returns an unfixed row when several rows share a type, and MyBatis
     * gives null when none match.
     */
    @Select("SELECT * FROM wd_user_join_statistic WHERE type = #{searchParam.type} LIMIT 1")
    UserJoinStatisticDto get(@Param("searchParam") UserJoinStatisticSearchParam searchParam);
    
    /**
     * 按更新参数更新统计详情
     *
     * @param updateParam
     * @return
     */
    @Update("UPDATE wd_user_join_statistic SET num = #{updateParam.num} WHERE type = #{updateParam.type}")
    int update(@Param("updateParam") UserJoinStatisticUpdateParam updateParam);
    
}
