// Stand-in for the WeChat API (OAuth, client token, JS-SDK ticket) and the face-fusion renderer, served at /wx-api:
// it issues and checks its own tokens; the renderer answers with the image it was given.
package com.we.base.weixin;

import com.we.sso.client.annotation.NotSSo;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.util.DigestUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@NotSSo
@RestController
@RequestMapping("/wx-api")
public class WeiXinApiStandIn {
    private static final Map<String, Object> INVALID_TOKEN = Map.of("errcode", 40001, "errmsg", "invalid credential");
    private static final Map<String, Object> INVALID_APP = Map.of("errcode", 40125, "errmsg", "invalid appid or appsecret");

    @Value("${wisdom.config.wxAppId}")
    private String appId;
    @Value("${wisdom.wx.secret}")
    private String secret;
    private final String ticket = UUID.randomUUID().toString();
    private final Map<String, String> userTokens = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Set<String> clientTokens = ConcurrentHashMap.newKeySet();

    private Map<String, Object> userToken(String openId) {
        String accessToken = UUID.randomUUID().toString();
        String refreshToken = UUID.randomUUID().toString();
        userTokens.put(accessToken, openId);
        refreshTokens.put(refreshToken, openId);
        return Map.of("access_token", accessToken, "expires_in", 7200, "refresh_token", refreshToken, "openid", openId, "scope", "snsapi_userinfo");
    }

    /**
     * Any non-empty code passes, as often as it is sent, and the openid comes from the code, so a
     * new code means a new openid; WeChat takes each code once and keeps one openid per user and
     * app.
     */
    @GetMapping("/sns/oauth2/access_token")
    public Map<String, Object> accessToken(String appid, String secret, String code) {
        if (!appId.equals(appid) || !this.secret.equals(secret)) {
            return INVALID_APP;
        }
        if (code == null || code.isEmpty()) {
            return Map.of("errcode", 40029, "errmsg", "invalid code");
        }
        return userToken("o" + DigestUtils.md5DigestAsHex((appid + code).getBytes()).substring(0, 27));
    }

    @GetMapping("/sns/oauth2/refresh_token")
    public Map<String, Object> refreshToken(String appid, String refresh_token) {
        String openId = refresh_token == null ? null : refreshTokens.get(refresh_token);
        return appId.equals(appid) && openId != null ? userToken(openId) : INVALID_TOKEN;
    }

    /**
     * Gives only the openid, where WeChat's userinfo also returns the profile, such as nickname
     * and avatar.
     */
    @GetMapping("/sns/userinfo")
    public Map<String, Object> userInfo(String access_token, String openid) {
        if (access_token == null || openid == null || !openid.equals(userTokens.get(access_token))) {
            return INVALID_TOKEN;
        }
        return Map.of("openid", openid);
    }

    @GetMapping("/cgi-bin/token")
    public Map<String, Object> token(String appid, String secret) {
        if (!appId.equals(appid) || !this.secret.equals(secret)) {
            return INVALID_APP;
        }
        String accessToken = UUID.randomUUID().toString();
        clientTokens.add(accessToken);
        return Map.of("access_token", accessToken, "expires_in", 7200);
    }

    @GetMapping("/cgi-bin/ticket/getticket")
    public Map<String, Object> ticket(String access_token) {
        return clientTokens.contains(access_token) ? Map.of("errcode", 0, "errmsg", "ok", "ticket", ticket, "expires_in", 7200) : INVALID_TOKEN;
    }

    @PostMapping("/face/fusion")
    public Map<String, Object> faceFusion(@RequestBody Map<String, Object> param) {
        return Map.of("image", param.getOrDefault("image", ""));
    }
}
