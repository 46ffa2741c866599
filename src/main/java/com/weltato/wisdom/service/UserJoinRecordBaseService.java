/*
 * Service for user join records that forwards single and batch add, update, delete and list calls
 * to the inherited DtoBaseService methods. get bypasses the base class and runs the DAO's own
 * query on user and type. Every public call runs under the class-level @Transactional.
 */
package com.weltato.wisdom.service;

import com.weltato.wisdom.dao.UserJoinRecordBaseDao;
import com.weltato.wisdom.dto.UserJoinRecordDto;
import com.weltato.wisdom.entity.UserJoinRecordEntity;
import com.weltato.wisdom.param.UserJoinRecordAddParam;
import com.weltato.wisdom.param.UserJoinRecordSearchParam;
import com.weltato.wisdom.param.UserJoinRecordUpdateParam;
import com.we.core.db.page.Page;
import com.we.core.db.service.DtoBaseService;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户参加情况表 服务类
 *
 */
@Service
@Transactional
public class UserJoinRecordBaseService extends DtoBaseService<UserJoinRecordBaseDao, UserJoinRecordEntity, UserJoinRecordDto> implements IUserJoinRecordBaseService {
    
    @Autowired
    private UserJoinRecordBaseDao userJoinRecordBaseDao;
    
    @Override
    public UserJoinRecordDto addOne(UserJoinRecordAddParam objectAdd) {
        return super.add(objectAdd);
    }
    
    public List<UserJoinRecordDto> addBatch(List<UserJoinRecordAddParam> objectAddList) {
        return super.batchAdd(objectAddList);
    }
    
    @Override
    public int updateOne(UserJoinRecordUpdateParam objectUpdate) {
        return super.update(objectUpdate);
    }
    
    public int updateBatch(List<UserJoinRecordUpdateParam> objectUpdateList) {
        return super.batchUpdate(objectUpdateList);
    }
    
    public int delete(List<Long> idList) {
        return super.batchDelete(idList);
    }
    
    /**
     * Calls the inherited delete explicitly, because without super the call would bind to this
     * method and recurse.
     */
    @Override
    public int delete(long id) {
        return super.delete(id);
    }
    
    public List<UserJoinRecordDto> list(List<Long> idList, Page page) {
        return super.list(idList, page);
    }
    
    /**
     * Filters by a map of query parameters rather than by ids, and passes the page on to the
     * inherited list.
     */
    public List<UserJoinRecordDto> list(Map<String, Object> paramMap, Page page) {
        return super.list(paramMap, page);
    }
    
    /**
     * Returns the first record that matches both userId and type from the search parameters, or
     * null when none matches, so userId alone does not select a row.
     */
    public UserJoinRecordDto get(UserJoinRecordSearchParam searchParam) {
        return userJoinRecordBaseDao.get(searchParam);
    }
}
