/*
 * Service for join statistics looked up by type. Besides forwarding add, update, delete and list
 * calls to DtoBaseService, it exposes the DAO's type-keyed get and update directly. Two update
 * paths therefore exist: updateOne goes through the base class, and update goes through the custom
 * SQL.
 */
package com.weltato.wisdom.service;

import com.weltato.wisdom.dao.UserJoinStatisticBaseDao;
import com.weltato.wisdom.dto.UserJoinStatisticDto;
import com.weltato.wisdom.entity.UserJoinStatisticEntity;
import com.weltato.wisdom.param.UserJoinStatisticAddParam;
import com.weltato.wisdom.param.UserJoinStatisticSearchParam;
import com.weltato.wisdom.param.UserJoinStatisticUpdateParam;
import com.we.core.db.page.Page;
import com.we.core.db.service.DtoBaseService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户参加情况 服务类
 *
 */
@Service
@Transactional
public class UserJoinStatisticBaseService extends DtoBaseService<UserJoinStatisticBaseDao, UserJoinStatisticEntity, UserJoinStatisticDto> implements IUserJoinStatisticBaseService {
    
    @Autowired
    private UserJoinStatisticBaseDao userJoinStatisticBaseDao;
    
    @Override
    public UserJoinStatisticDto addOne(UserJoinStatisticAddParam objectAdd) {
        return super.add(objectAdd);
    }
    
    public List<UserJoinStatisticDto> addBatch(List<UserJoinStatisticAddParam> objectAddList) {
        return super.batchAdd(objectAddList);
    }
    
    /**
     * super.update keeps this call on the inherited update. An unqualified update(objectUpdate)
     * would pick this class's update overload and go to the type-keyed SQL instead.
     */
    @Override
    public int updateOne(UserJoinStatisticUpdateParam objectUpdate) {
        return super.update(objectUpdate);
    }
    
    public int updateBatch(List<UserJoinStatisticUpdateParam> objectUpdateList) {
        return super.batchUpdate(objectUpdateList);
    }
    
    public int delete(List<Long> idList) {
        return super.batchDelete(idList);
    }
    
    @Override
    public int delete(long id) {
        return super.delete(id);
    }
    
    public List<UserJoinStatisticDto> list(List<Long> idList, Page page) {
        return super.list(idList, page);
    }
    
    public List<UserJoinStatisticDto> list(Map<String, Object> paramMap, Page page) {
        return super.list(paramMap, page);
    }
    
    /**
     * Reads one statistic row by type, or null when no row has that type.
     */
    public UserJoinStatisticDto get(UserJoinStatisticSearchParam searchParam) {
        return userJoinStatisticBaseDao.get(searchParam);
    }
    
    /**
     * Sets num to the given value on every row of the given type and returns the number of
     * affected rows, which is 0 when the type has no row. It replaces the count rather than adding
     * to it.
     */
    public int update(UserJoinStatisticUpdateParam updateParam) {
        return userJoinStatisticBaseDao.update(updateParam);
    }
}
