/*
 * Records and reports user participation at /wisdom/user/join, open without SSO at both class and
 * method level. POST /add passes the JSON body to the record service and replies with the shared
 * success string. GET /statistic binds query parameters into a search param and returns the
 * statistic service's result unchanged.
 */
package com.weltato.wisdom.common;

import com.weltato.biz.wisdom.service.IUserJoinRecordBizService;
import com.weltato.biz.wisdom.service.IUserJoinStatisticBizService;
import com.weltato.wisdom.constant.WebConstant;
import com.weltato.wisdom.param.UserJoinRecordAddParam;
import com.weltato.wisdom.param.UserJoinStatisticSearchParam;
import com.we.sso.client.annotation.NotSSo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 用户参与统计接口
 */
@Controller
@RequestMapping("/wisdom/user/join")
@NotSSo
public class UserJoinController
{
    @Autowired
    private IUserJoinStatisticBizService userJoinStatisticBizService;

    @Autowired
    private IUserJoinRecordBizService userJoinRecordBizService;

    @NotSSo
    @ResponseBody
    @RequestMapping(value = "/add", method = RequestMethod.POST)
    public Object add(@RequestBody UserJoinRecordAddParam addParam) {
        // Any return value from the service is dropped, so callers only ever see the fixed success
        // string.
        userJoinRecordBizService.add(addParam);
        return WebConstant.SUCCESS;
    }

    @NotSSo
    @ResponseBody
    @RequestMapping(value = "/statistic", method = RequestMethod.GET)
    public Object statistic(UserJoinStatisticSearchParam searchParam) {
        return userJoinStatisticBizService.get(searchParam);
    }

}
