/*
 * Drives the account endpoints end to end and checks each reply or refusal message. It covers
 * phone-code login and send limits, password change and recovery, phone and third-party bindings,
 * registration, guardian–child links and QR-code login. Every request names an acting user id as
 * its first argument, and 0 gets the "请先登录" (please log in first) refusal wherever a signed-in
 * caller is needed. SMS codes are read straight from Redis by code(), so the tests depend on
 * PhoneSMSService storing them under CODE_KEY plus the number. Each test uses its own phone
 * numbers.
 */
package com.weltato.wisdom;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.weltato.biz.wisdom.user.service.PhoneSMSService;
import com.we.core.redis.IRedisDao;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class AccountTest extends WebTestBase {
    /**
     * Used only by code() to read back the SMS code stored for a number.
     */
    @Autowired
    private IRedisDao redisDao;

    /** a code sent to the phone, as the SMS gateway would deliver it */
    private String code(String telNum) throws Exception {
        // Clears any blacklisting first, so a number that earlier sends pushed over the limit can
        // still get a code; this call is made as user 1 because an anonymous caller is refused, as
        // the first test shows.
        ok(get(1, "/wisdom/phone/remove-black-list?telNum=" + telNum));
        ok(get(0, "/wisdom/phone/sendMsg?telNum=" + telNum));
        // Reads the code from Redis under PhoneSMSService.CODE_KEY followed by the number.
        return redisDao.get(PhoneSMSService.CODE_KEY + telNum);
    }

    @Test
    void phoneCodesLogInOnceAndTooManySendsBlockTheNumber() throws Exception {
        long userId = register("phone1", 4, "13700000001");
        Map<String, String> login = Map.of("telNum", "13700000001", "code", code("13700000001"));
        // A wrong code is refused, and the next line shows the failed attempt also voids the valid
        // code fetched just before.
        refused(post(0, "/wisdom/phone/login", Map.of("telNum", "13700000001", "code", "0")), "验证码错误或已失效");
        refused(post(0, "/wisdom/phone/login", login), "验证码错误或已失效");
        // A fresh code logs in once and yields the registered user's id; reusing it is refused
        // because the code is spent on success.
        login = Map.of("telNum", "13700000001", "code", code("13700000001"));
        assertEquals(userId, ok(post(0, "/wisdom/phone/login", login)).get("id").asLong());
        refused(post(0, "/wisdom/phone/login", login), "验证码错误或已失效");

        // i runs from 1 to MAX_SENDS - 1, so these sends plus the one in the last code() call make
        // MAX_SENDS sends after the last clearing. The send after that is refused with the
        // blacklisting message.
        for (int i = 1; i < PhoneSMSService.MAX_SENDS; i++) {
            ok(get(0, "/wisdom/phone/sendMsg?telNum=13700000001"));
        }
        refused(get(0, "/wisdom/phone/sendMsg?telNum=13700000001"), "发送过于频繁，该手机号已被加入黑名单");
        // Once the number is blacklisted, later sends get the shorter "already blacklisted"
        // message instead.
        refused(get(0, "/wisdom/phone/sendMsg?telNum=13700000001"), "该手机号已被加入黑名单");
        // Clearing needs a signed-in caller; after user 1 clears the number, sending works again.
        refused(get(0, "/wisdom/phone/remove-black-list?telNum=13700000001"), "请先登录");
        ok(get(1, "/wisdom/phone/remove-black-list?telNum=13700000001"));
        ok(get(0, "/wisdom/phone/sendMsg?telNum=13700000001"));
    }

    @Test
    void passwordsChangeResetAndRecoverByPhone() throws Exception {
        long userId = register("pupil1", 6, "13700000002");
        // A HashMap copy, because Map.of maps are immutable and the password entry is replaced
        // below.
        Map<String, String> child = new HashMap<>(Map.of("name", "pupil1", "password", "pw"));
        // The accepted update shows that register gave pupil1 the password pw; a wrong old
        // password is refused with "原密码错误" (old password wrong).
        refused(post(userId, "/wisdom/password/update", Map.of("oldPassword", "bad", "newPassword", "pw2")), "原密码错误");
        ok(post(userId, "/wisdom/password/update", Map.of("oldPassword", "pw", "newPassword", "pw2")));
        // After the change the old pw fails check-child-auth, which answers false rather than
        // refusing.
        assertEquals(false, ok(post(1, "/wisdom/guardian/check-child-auth", child)).asBoolean());

        // A reset by user 1 sets the password to 123456, which check-child-auth-dto then accepts,
        // returning the user's details.
        ok(get(1, "/wisdom/password/reset?userId=" + userId));
        child.put("password", "123456");
        assertEquals("pupil1", ok(post(1, "/wisdom/guardian/check-child-auth-dto", child)).get("name").asText());

        String code = code("13700000002");
        Map<String, String> recover = Map.of("telNum", "13700000002", "code", code, "password", "pw3");
        // phone-verification checks the code without spending it: update-phone accepts the same
        // code next, and only its second use is refused.
        assertTrue(ok(post(0, "/wisdom/password/phone-verification", recover)).asBoolean());
        ok(post(0, "/wisdom/password/update-phone", recover));
        refused(post(0, "/wisdom/password/update-phone", recover), "验证码错误或已失效");
        child.put("password", "pw3");
        // The recovered password pw3 is now the one that authenticates.
        assertTrue(ok(post(1, "/wisdom/guardian/check-child-auth", child)).asBoolean());
    }

    @Test
    void phoneAndThirdPartyBindings() throws Exception {
        long first = register("bind1", 4, "13700000003");
        // second is created through the type-1 third-party binding wx-2 with no phone; the binding
        // checks below rely on this.
        long second = ok(post(0, "/wisdom/register/bind-register", Map.of("openId", "wx-2", "openIdType", 1, "roleId", 4, "realname", "李四"))).get("id").asLong();
        // second unbinding first's number returns normally but leaves first's binding in place, as
        // the refused bind-phone two lines down shows.
        ok(get(second, "/wisdom/userbind/unbind-phone?telNum=13700000003"));
        assertEquals(false, ok(get(0, "/wisdom/userbind/check-phone?telNum=13700000003&userId=" + second)).asBoolean());
        refused(post(second, "/wisdom/userbind/bind-phone", Map.of("telNum", "13700000003", "code", code("13700000003"))), "该手机号已被其他用户绑定");

        // Once first releases the number, a fresh code binds it to second; check-phone-code
        // validates that code without using it up.
        ok(get(first, "/wisdom/userbind/unbind-phone?telNum=13700000003"));
        String code = code("13700000003");
        assertTrue(ok(get(0, "/wisdom/userbind/check-phone-code?telNum=13700000003&code=" + code)).asBoolean());
        ok(post(second, "/wisdom/userbind/bind-phone", Map.of("telNum", "13700000003", "code", code)));
        // A user who already has a phone must switch numbers with update-phone, because bind-phone
        // refuses a second number.
        refused(post(second, "/wisdom/userbind/bind-phone", Map.of("telNum", "13700000004", "code", code("13700000004"))), "已绑定手机号");
        ok(post(second, "/wisdom/userbind/update-phone", Map.of("telNum", "13700000004", "code", code("13700000004"))));
        assertEquals(second, ok(get(0, "/wisdom/userbind/get-bind-info-byphone?phoneNum=13700000004")).get("id").asLong());

        // bind-register already bound wx-2 to second, so first cannot take it.
        refused(post(first, "/wisdom/userbind/bind", Map.of("userId", first, "bindType", 1, "content", "wx-2")), "该第三方账号已被其他用户绑定");
        // Binding for another userId is refused with "无权操作" (no permission), even for an unused
        // account.
        refused(post(second, "/wisdom/userbind/bind", Map.of("userId", first, "bindType", 2, "content", "qq-1")), "无权操作");
        ok(post(first, "/wisdom/userbind/bind", Map.of("userId", first, "bindType", 2, "content", "qq-1")));
        assertEquals(first, ok(get(0, "/wisdom/userbind/get-bind-info-bycontent?content=qq-1&bindType=2")).get("userId").asLong());
        // Reading binding info is refused without a signed-in caller.
        refused(get(0, "/wisdom/userbind/get-user-bind-info?userId=" + first), "请先登录");
        assertEquals("qq-1", ok(get(first, "/wisdom/userbind/get-user-bind-info?userId=" + first)).get("binds").get(0).get("content").asText());
        // Only the owner may unbind; after it does, binds is an empty array.
        refused(get(second, "/wisdom/userbind/unbind?userId=" + first + "&bindType=2"), "无权操作");
        ok(get(first, "/wisdom/userbind/unbind?userId=" + first + "&bindType=2"));
        assertTrue(ok(get(first, "/wisdom/userbind/get-user-bind-info?userId=" + first)).get("binds").isEmpty());
        // userId 0 is rejected as empty ("userId不能为空"), a check that comes before the ownership
        // check, since this caller is not user 0 and still gets that message.
        refused(get(first, "/wisdom/userbind/unbind?userId=0&bindType=2"), "userId不能为空");
    }

    @Test
    void registrationBindsNewOrExistingUsers() throws Exception {
        // A HashMap, because openId and openIdType are replaced below.
        Map<String, Object> param = new HashMap<>(Map.of("openId", "wx-9", "openIdType", 1, "roleId", 4, "realname", "王五", "phoneNum", "13700000009"));
        JsonNode created = ok(post(0, "/wisdom/register/bind-register", param));
        // The same openId cannot be bound twice.
        refused(post(0, "/wisdom/register/bind-register", param), "该第三方账号已绑定");
        // A new openId with the same phone number attaches to the existing user instead of
        // creating one, so the returned id matches.
        param.put("openId", "qq-9");
        param.put("openIdType", 2);
        assertEquals(created.get("id"), ok(post(0, "/wisdom/register/bind-register", param)).get("id"));
        // phone-register rejects a number that is already registered.
        refused(post(0, "/wisdom/register/phone-register", param), "该手机号已注册");

        // The bound account does not log in with its phone number and 123456.
        refused(post(0, "/wisdom/user/loginCheck", Map.of("account", "13700000009", "password", "123456")), "账号或密码错误");
        Map<String, Long> user = Map.of("userId", created.get("id").asLong());
        // completion-info is refused unless the caller is that user.
        refused(post(0, "/wisdom/register/completion-info", user), "无权操作");
        JsonNode info = ok(post(user.get("userId"), "/wisdom/register/completion-info", user));
        // A real name and a phone were given at registration, but no school or class, so those two
        // flags are false.
        assertEquals("{\"fullName\":true,\"phone\":true,\"school\":false,\"class\":false}", info.toString());
    }

    @Test
    void guardiansManageTheirChildren() throws Exception {
        ok(post(0, "/wisdom/guardian/register", Map.of("name", "mom1", "password", "pw", "realname", "王妈妈", "phoneNum", "13700000010")));
        // The guardian's id is found through the phone given at registration.
        long guardian = ok(get(0, "/wisdom/userbind/get-bind-info-byphone?phoneNum=13700000010")).get("id").asLong();
        long child1 = register("kid1", 6, "13700000011");
        long child2 = register("kid2", 6, "13700000012");
        // The guardian's own id is not a student, so it is refused as a child with "学生不存在"
        // (student does not exist).
        refused(post(guardian, "/wisdom/guardian/add-child", Map.of("childId", guardian)), "学生不存在");
        ok(post(guardian, "/wisdom/guardian/add-child", Map.of("childId", child1)));
        ok(post(guardian, "/wisdom/guardian/add-child", Map.of("childId", child2)));
        refused(post(guardian, "/wisdom/guardian/add-child", Map.of("childId", child2)), "已添加该孩子");
        // The first child added becomes the current one.
        assertEquals(child1, ok(get(guardian, "/wisdom/guardian/list-child?userId=" + guardian)).get("currentChildId").asLong());

        ok(post(guardian, "/wisdom/guardian/switch-child", Map.of("childId", child2)));
        // Deleting the current child resets currentChildId to 0 and leaves one child.
        ok(post(guardian, "/wisdom/guardian/delete-child", Map.of("childId", child2)));
        JsonNode children = ok(get(guardian, "/wisdom/guardian/list-child?userId=" + guardian));
        assertEquals(0, children.get("currentChildId").asLong());
        assertEquals(1, children.get("children").size());
        // A removed child can no longer be switched to.
        refused(post(guardian, "/wisdom/guardian/switch-child", Map.of("childId", child2)), "不是该家长的孩子");

        // A full name with Latin letters is rejected, while Chinese characters pass.
        refused(post(guardian, "/wisdom/guardian/update-fullname", Map.of("fullName", "Mom")), "姓名不能包含字母、数字或符号");
        ok(post(guardian, "/wisdom/guardian/update-fullname", Map.of("fullName", "李妈妈")));
        // After one refused and one accepted rename, edit_times reads 4.
        assertEquals(4, ok(get(guardian, "/wisdom/guardian/edit-fullname-atuh")).get("edit_times").asInt());
        assertEquals(5, ok(get(guardian, "/wisdom/guardian/list")).size());
    }

    @Test
    void qrCodeLoginIsConfirmedOnceBySignedInUser() throws Exception {
        long userId = register("qr1", 4, "13700000020");
        // A new QR code starts in status 0.
        String qrCodeId = ok(get(0, "/wisdom/qrcode-login/create")).get("qrCodeId").asText();
        assertEquals(0, ok(get(0, "/wisdom/qrcode-login/get?qrCodeId=" + qrCodeId)).get("status").asInt());
        // Confirming needs a signed-in user; after the user confirms with status 1, polling
        // returns that user.
        refused(post(0, "/wisdom/qrcode-login/update", Map.of("qrCodeId", qrCodeId, "status", 1)), "请先登录");
        ok(post(userId, "/wisdom/qrcode-login/update", Map.of("qrCodeId", qrCodeId, "status", 1)));
        JsonNode confirmed = ok(get(0, "/wisdom/qrcode-login/get?qrCodeId=" + qrCodeId));
        assertEquals("qr1", confirmed.get("user").get("name").asText());
        // A QR code accepts only one update; the later update is refused with "二维码已使用" (QR code
        // already used).
        refused(post(userId, "/wisdom/qrcode-login/update", Map.of("qrCodeId", qrCodeId, "status", 2)), "二维码已使用");
        // An unknown id is reported as expired.
        refused(get(0, "/wisdom/qrcode-login/get?qrCodeId=none"), "二维码已失效");
    }
}
