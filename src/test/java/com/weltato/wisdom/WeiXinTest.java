/*
 * Integration tests for the WeChat endpoints: OAuth access and refresh tokens, user info, the
 * JS-SDK signature and the face-fusion call, all sent through WebTestBase helpers. Unknown tokens
 * come back as refusals carrying a fixed interface-error prefix followed by the error text.
 */
package com.weltato.wisdom;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.junit.jupiter.api.Test;

class WeiXinTest extends WebTestBase {

    @Test
    void oauthTokensAreIssuedRefreshedAndChecked() throws Exception {
        JsonNode token = ok(get(0, "/wisdom/wx/common/get-access-token?code=c1"));
        String openId = token.get("openid").asText();
        // The refresh token from the first answer must map back to the same openid.
        JsonNode refreshed = ok(get(0, "/wisdom/wx/common/refresh-token?refreshToken=" + token.get("refresh_token").asText()));
        assertEquals(openId, refreshed.get("openid").asText());
        String accessToken = refreshed.get("access_token").asText();
        // User info needs the refreshed access token together with the openid.
        assertEquals(openId, ok(get(0, "/wisdom/wx/common/get-user-info?accessToken=" + accessToken + "&openId=" + openId)).get("openid").asText());
        refused(get(0, "/wisdom/wx/common/get-user-info?accessToken=unknown&openId=" + openId), "微信接口错误：invalid credential");
        refused(get(0, "/wisdom/wx/common/refresh-token?refreshToken=unknown"), "微信接口错误：invalid credential");
    }

    @Test
    void jsSdkSignatureIsSha1OfTicketNoncestrTimestampAndUrl() throws Exception {
        // get-token needs a signed-in user, while get-ticket and get-signature work anonymously.
        refused(get(0, "/wisdom/wx/common/get-token"), "请先登录");
        String accessToken = ok(get(1, "/wisdom/wx/common/get-token")).get("access_token").asText();
        String ticket = ok(get(0, "/wisdom/wx/common/get-ticket?accessToken=" + accessToken)).get("ticket").asText();
        refused(get(0, "/wisdom/wx/common/get-ticket?accessToken=unknown"), "微信接口错误：invalid credential");
        // SHA-1 hex of the four fields joined in the order jsapi_ticket, noncestr, timestamp, url;
        // it matches only if the server signs with the ticket returned above.
        String expected = DigestUtils.sha1Hex("jsapi_ticket=" + ticket + "&noncestr=n1&timestamp=1414587457&url=http://localhost/page");
        assertEquals(expected, ok(get(0, "/wisdom/wx/common/get-signature?noncestr=n1&timestamp=1414587457&url=http://localhost/page")).get("signature").asText());
    }

    @Test
    void faceFusionAnswersWithTheImage() throws Exception {
        // The image sent in base64 comes back unchanged in the image field.
        assertEquals("aGVsbG8=", ok(post(0, "/wisdom/wx/common/get-user-image", Map.of("modelId", "m1", "image", "aGVsbG8="))).get("image").asText());
    }
}
