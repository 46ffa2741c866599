/*
 * Calls the WeChat HTTP API through one private helper that joins the base URL from
 * wisdom.wx.api-url with each endpoint path, sends a GET with the given URI variables or a POST
 * when a body is present, and turns a nonzero errcode into a business exception. The app id comes
 * from wisdom.config.wxAppId, the same key space WisdomConfigService exposes, while the secret
 * sits under wisdom.wx.secret outside that map. getSignature chains the token and ticket calls
 * before hashing.
 */
package com.weltato.biz.wisdom.third.service;

import com.weltato.biz.wisdom.user.param.UserFaceFusionParam;
import com.we.core.common.util.ExceptionUtil;

import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Service;
import org.springframework.web.client.RestTemplate;

/**
 * 微信公众号接口（地址为 wisdom.wx.api-url）
 */
@Service
public class WeiXinCommonBizService implements IWeiXinCommonBizService {
    private final RestTemplate restTemplate = new RestTemplate();

    @Autowired
    private Environment environment;

    @SuppressWarnings("unchecked")
    private Map<String, Object> call(String path, Object body, Object... uriVariables) {
        String url = environment.getProperty("wisdom.wx.api-url") + path;
        // uriVariables fill the {placeholders} of GET paths only; the POST branch ignores them.
        Map<String, Object> result = body == null ? restTemplate.getForObject(url, Map.class, uriVariables) : restTemplate.postForObject(url, body, Map.class);
        // A reply without errcode counts as success, since the default is 0.
        if (result == null || ((Number) result.getOrDefault("errcode", 0)).intValue() != 0) {
            throw ExceptionUtil.bEx("微信接口错误：" + (result == null ? "" : result.get("errmsg")));
        }
        return result;
    }

    private String appId() {
        return environment.getProperty("wisdom.config.wxAppId");
    }

    @Override
    public Map<String, Object> getAccessToken(String code) {
        return call("sns/oauth2/access_token?appid={appid}&secret={secret}&code={code}&grant_type=authorization_code", null,
                appId(), environment.getProperty("wisdom.wx.secret"), code);
    }

    @Override
    public Map<String, Object> refreshToken(String refreshToken) {
        return call("sns/oauth2/refresh_token?appid={appid}&grant_type=refresh_token&refresh_token={token}", null, appId(), refreshToken);
    }

    @Override
    public Map<String, Object> getUserInfo(String accessToken, String openId) {
        return call("sns/userinfo?access_token={token}&openid={openid}", null, accessToken, openId);
    }

    @Override
    public Map<String, Object> getToken() {
        return call("cgi-bin/token?grant_type=client_credential&appid={appid}&secret={secret}", null, appId(), environment.getProperty("wisdom.wx.secret"));
    }

    @Override
    public Map<String, Object> getTicket(String accessToken) {
        return call("cgi-bin/ticket/getticket?access_token={token}&type=jsapi", null, accessToken);
    }

    /** JS-SDK 签名：sha1(jsapi_ticket=..&noncestr=..&timestamp=..&url=..) */
    @Override
    public Map<String, Object> getSignature(String noncestr, String timestamp, String url) {
        // Each signature request fetches a new app token and then a new ticket; neither is cached
        // here.
        Object ticket = getTicket((String) getToken().get("access_token")).get("ticket");
        // The fields are joined in the fixed order jsapi_ticket, noncestr, timestamp, url and
        // hashed to lowercase hex SHA-1.
        String signature = DigestUtils.sha1Hex("jsapi_ticket=" + ticket + "&noncestr=" + noncestr + "&timestamp=" + timestamp + "&url=" + url);
        return Map.of("appId", appId(), "signature", signature);
    }

    @Override
    public Map<String, Object> getUserImage(UserFaceFusionParam param) {
        return call("face/fusion", param);
    }
}
