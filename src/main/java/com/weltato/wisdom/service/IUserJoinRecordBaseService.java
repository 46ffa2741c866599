/*
 * Join-record service that pairs the generic base contract for join-record DTOs, add and update
 * params with a lookup by search criteria.
 */
package com.weltato.wisdom.service;

import com.weltato.wisdom.dto.UserJoinRecordDto;
import com.weltato.wisdom.param.UserJoinRecordAddParam;
import com.weltato.wisdom.param.UserJoinRecordSearchParam;
import com.weltato.wisdom.param.UserJoinRecordUpdateParam;
import com.we.base.common.service.IBaseService;

/**
 *  IUserJoinRecordBaseService
 */
public interface IUserJoinRecordBaseService extends IBaseService<UserJoinRecordDto, UserJoinRecordAddParam, UserJoinRecordUpdateParam> {

    /**
     * Returns a single record, not a list, for the given search criteria.
     */
    UserJoinRecordDto get(UserJoinRecordSearchParam param);
}
