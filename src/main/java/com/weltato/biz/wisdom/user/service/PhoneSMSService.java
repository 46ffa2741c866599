/*
 * Sends and checks six-digit SMS codes kept in Redis under SmsCode: with an expiry of 300, and
 * throttles sending per number through a counter and a blacklist entry. checkCode deletes the code
 * on any mismatch and, when asked, on success; login consumes the code that way before loading the
 * user by phone.
 */
package com.weltato.biz.wisdom.user.service;

import com.weltato.biz.wisdom.user.param.PhoneCheckForm;
import com.weltato.biz.wisdom.user.param.PhoneLoginParam;
import com.weltato.wisdom.entity.UserEntity;
import com.we.base.sms.SmsGateway;
import com.we.base.user.dto.UserDetailDto;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.Util;
import com.we.core.redis.IRedisDao;

import java.security.SecureRandom;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 手机验证码：5分钟有效、用一次；一小时内发送过多的号码进入黑名单
 */
@Service
public class PhoneSMSService {
    public static final String CODE_KEY = "SmsCode:";
    private static final String COUNT_KEY = "SmsCount:";
    private static final String BLACK_KEY = "SmsBlack:";
    public static final int MAX_SENDS = 5;
    private static final SecureRandom RANDOM = new SecureRandom();

    @Autowired
    private IRedisDao redisDao;
    @Autowired
    private SmsGateway smsGateway;
    @Autowired
    private UserService userService;

    public void sendMsg(PhoneCheckForm phoneCheckForm) {
        String telNum = phoneCheckForm.getTelNum();
        ExceptionUtil.checkEmpty(telNum, "手机号不能为空");
        if (!Util.isEmpty(redisDao.get(BLACK_KEY + telNum))) {
            throw ExceptionUtil.bEx("该手机号已被加入黑名单");
        }
        // The counter is given 3600 as its expiry; with MAX_SENDS 5, sends one to five pass and
        // the sixth within the window returns 6, which blacklists the number for 86400.
        if (redisDao.incr(COUNT_KEY + telNum, 3600) > MAX_SENDS) {
            redisDao.set(BLACK_KEY + telNum, "1", 86400);
            throw ExceptionUtil.bEx("发送过于频繁，该手机号已被加入黑名单");
        }
        // Pads to six digits, so 42 becomes "000042".
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        redisDao.set(CODE_KEY + telNum, code, 300);
        smsGateway.send(telNum, "您的验证码是" + code + "，5分钟内有效。");
    }

    public void checkCode(String telNum, String code, boolean use) {
        if (Util.isEmpty(code) || !code.equals(redisDao.get(CODE_KEY + telNum))) {
            // A wrong or empty guess also erases the stored code, so one failed attempt forces a
            // new send.
            redisDao.del(CODE_KEY + telNum);
            throw ExceptionUtil.bEx("验证码错误或已失效");
        }
        if (use) {
            redisDao.del(CODE_KEY + telNum);
        }
    }

    public UserDetailDto login(PhoneLoginParam loginParam) {
        checkCode(loginParam.getTelNum(), loginParam.getCode(), true);
        UserEntity user = userService.getBy("phone", loginParam.getTelNum());
        ExceptionUtil.checkEmptyBEx(user, "该手机号未注册");
        return userService.toDto(user);
    }

    public void removeBlacklist(String telNum) {
        // Clearing the counter too lets the number send again from a count of zero.
        redisDao.del(BLACK_KEY + telNum);
        redisDao.del(COUNT_KEY + telNum);
    }
}
