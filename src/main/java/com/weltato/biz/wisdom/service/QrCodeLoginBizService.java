/*
 * Runs QR-code login through Redis: add() stores a fresh code as "status:userId", get() parses it
 * back and loads the user once confirmed, and update() lets the logged-in user confirm or cancel
 * it. Every save rewrites the entry with an expiry of 300, so an unused code disappears and get()
 * then fails as expired. A code can be answered only once, because update() rejects any code whose
 * status has left WAITING.
 */
package com.weltato.biz.wisdom.service;

import com.weltato.biz.wisdom.user.dto.QrCodeLoginDto;
import com.weltato.biz.wisdom.user.service.UserService;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.redis.IRedisDao;
import com.we.sso.client.util.SessionLocal;

import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 扫码登录：二维码的“状态:用户id”在 redis 中保存5分钟
 */
@Service
public class QrCodeLoginBizService implements IQrCodeLoginBizService {
    private static final String KEY = "QrCodeLogin:";
    public static final int WAITING = 0;
    public static final int CONFIRMED = 1;
    public static final int CANCELED = 2;

    @Autowired
    private IRedisDao redisDao;
    @Autowired
    private UserService userService;

    @Override
    public QrCodeLoginDto add() {
        QrCodeLoginDto qrCodeLogin = new QrCodeLoginDto();
        // A new DTO has status 0 (WAITING) and userId 0, so the stored value starts as "0:0".
        qrCodeLogin.setQrCodeId(UUID.randomUUID().toString().replace("-", ""));
        save(qrCodeLogin);
        return qrCodeLogin;
    }

    @Override
    public QrCodeLoginDto get(String qrCodeId) {
        String state = redisDao.get(KEY + qrCodeId);
        ExceptionUtil.checkEmptyBEx(state, "二维码已失效");
        QrCodeLoginDto qrCodeLogin = new QrCodeLoginDto();
        qrCodeLogin.setQrCodeId(qrCodeId);
        // For a stored "1:42" this yields status 1 and userId 42.
        qrCodeLogin.setStatus(Integer.parseInt(state.split(":")[0]));
        qrCodeLogin.setUserId(Long.parseLong(state.split(":")[1]));
        if (qrCodeLogin.getStatus() == CONFIRMED) {
            qrCodeLogin.setUser(userService.detail(qrCodeLogin.getUserId()));
        }
        return qrCodeLogin;
    }

    @Override
    public void update(QrCodeLoginDto qrCodeLoginDto) {
        QrCodeLoginDto qrCodeLogin = get(qrCodeLoginDto.getQrCodeId());
        if (qrCodeLogin.getStatus() != WAITING) {
            throw ExceptionUtil.bEx("二维码已使用");
        }
        // Any requested status other than CONFIRMED is stored as CANCELED.
        qrCodeLogin.setStatus(qrCodeLoginDto.getStatus() == CONFIRMED ? CONFIRMED : CANCELED);
        qrCodeLogin.setUserId(SessionLocal.getUser().getId());
        save(qrCodeLogin);
    }

    private void save(QrCodeLoginDto qrCodeLogin) {
        redisDao.set(KEY + qrCodeLogin.getQrCodeId(), qrCodeLogin.getStatus() + ":" + qrCodeLogin.getUserId(), 300);
    }
}
