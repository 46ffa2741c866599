/*
 * Join-statistic service that pairs the generic base contract with a single-result lookup and an
 * update that returns an int.
 */
package com.weltato.wisdom.service;

import com.weltato.wisdom.dto.UserJoinStatisticDto;
import com.weltato.wisdom.param.UserJoinStatisticAddParam;
import com.weltato.wisdom.param.UserJoinStatisticSearchParam;
import com.weltato.wisdom.param.UserJoinStatisticUpdateParam;
import com.we.base.common.service.IBaseService;

/**
 *  IUserJoinStatisticBaseService
 */
public interface IUserJoinStatisticBaseService extends IBaseService<UserJoinStatisticDto, UserJoinStatisticAddParam, UserJoinStatisticUpdateParam> {

    /**
     * Looks up one statistic by its search param, whose type must be at least 1 when validated.
     */
    UserJoinStatisticDto get(UserJoinStatisticSearchParam param);

    /**
     * Applies the update param and returns an int result.
     */
    int update(UserJoinStatisticUpdateParam param);
}
