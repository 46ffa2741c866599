/*
 * Looks up the per-type participant count kept alongside the per-user join records.
 */
package com.weltato.biz.wisdom.service;

import com.weltato.wisdom.dto.UserJoinStatisticDto;
import com.weltato.wisdom.param.UserJoinStatisticSearchParam;

public interface IUserJoinStatisticBizService {

    UserJoinStatisticDto get(UserJoinStatisticSearchParam param);
}
