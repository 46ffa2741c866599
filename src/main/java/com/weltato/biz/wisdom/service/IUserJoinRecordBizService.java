/*
 * Records one participation of a user in a join type.
 */
package com.weltato.biz.wisdom.service;

import com.weltato.wisdom.param.UserJoinRecordAddParam;

public interface IUserJoinRecordBizService {

    void add(UserJoinRecordAddParam param);
}
