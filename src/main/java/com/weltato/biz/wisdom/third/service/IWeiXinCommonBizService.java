/*
 * WeChat API operations: OAuth token exchange and refresh, user info, the app-level token and
 * JS-SDK ticket, the JS-SDK signature, and face fusion, each returning the parsed JSON map.
 */
package com.weltato.biz.wisdom.third.service;

import com.weltato.biz.wisdom.user.param.UserFaceFusionParam;

import java.util.Map;

public interface IWeiXinCommonBizService {

    Map<String, Object> getAccessToken(String code);

    Map<String, Object> refreshToken(String refreshToken);

    Map<String, Object> getUserInfo(String accessToken, String openId);

    Map<String, Object> getToken();

    Map<String, Object> getTicket(String accessToken);

    Map<String, Object> getSignature(String noncestr, String timestamp, String url);

    Map<String, Object> getUserImage(UserFaceFusionParam param);
}
