/*
 * Keeps two counters per join type: a per-user record of how many times that user joined, and a
 * per-type statistic of how many distinct users joined. add() bumps the user's record when one
 * exists and stops there; only a user's first join creates the record and raises the type's
 * statistic, creating it at 1 if absent. The class-level transaction groups these reads and
 * writes.
 */
package com.weltato.biz.wisdom.service;

import com.weltato.wisdom.dto.UserJoinRecordDto;
import com.weltato.wisdom.dto.UserJoinStatisticDto;
import com.weltato.wisdom.param.UserJoinRecordAddParam;
import com.weltato.wisdom.param.UserJoinRecordSearchParam;
import com.weltato.wisdom.param.UserJoinRecordUpdateParam;
import com.weltato.wisdom.param.UserJoinStatisticAddParam;
import com.weltato.wisdom.param.UserJoinStatisticSearchParam;
import com.weltato.wisdom.param.UserJoinStatisticUpdateParam;
import com.weltato.wisdom.service.IUserJoinRecordBaseService;
import com.weltato.wisdom.service.IUserJoinStatisticBaseService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户参加情况：每人每类的参加次数，每类的参加人数
 */
@Service
@Transactional
public class UserJoinBizService implements IUserJoinRecordBizService, IUserJoinStatisticBizService {

    @Autowired
    private IUserJoinRecordBaseService userJoinRecordBaseService;

    @Autowired
    private IUserJoinStatisticBaseService userJoinStatisticBaseService;

    @Override
    public void add(UserJoinRecordAddParam param) {
        UserJoinRecordDto record = userJoinRecordBaseService.get(new UserJoinRecordSearchParam(param.getUserId(), param.getType()));
        if (record != null) {
            UserJoinRecordUpdateParam updateParam = new UserJoinRecordUpdateParam();
            updateParam.setId(record.getId());
            updateParam.setNum(record.getNum() + 1);
            userJoinRecordBaseService.updateOne(updateParam);
            // Returning here keeps the statistic a count of distinct users: if user A joins type 3
            // twice and user B once, A's record reaches 2, B's 1, and the statistic for type 3
            // stays at 2.
            return;
        }
        // Any num the caller set is replaced by 1 for a first join.
        param.setNum(1);
        userJoinRecordBaseService.addOne(param);
        UserJoinStatisticDto statistic = get(new UserJoinStatisticSearchParam(param.getType()));
        if (statistic == null) {
            UserJoinStatisticAddParam addParam = new UserJoinStatisticAddParam();
            addParam.setType(param.getType());
            addParam.setNum(1);
            userJoinStatisticBaseService.addOne(addParam);
        } else {
            UserJoinStatisticUpdateParam updateParam = new UserJoinStatisticUpdateParam();
            updateParam.setType(param.getType());
            updateParam.setNum(statistic.getNum() + 1);
            userJoinStatisticBaseService.update(updateParam);
        }
    }

    @Override
    public UserJoinStatisticDto get(UserJoinStatisticSearchParam param) {
        return userJoinStatisticBaseService.get(param);
    }
}
