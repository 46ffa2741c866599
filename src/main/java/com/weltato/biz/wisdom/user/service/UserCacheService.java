/*
 * Stores one navigation string per user and type in Redis under "Navigation:{userId}:{type}".
 * Writes use the param's current user id and reads use the session user, so a read finds the write
 * only when both refer to the same user.
 */
package com.weltato.biz.wisdom.user.service;

import com.weltato.biz.wisdom.user.param.NavigationCacheAddParam;
import com.we.core.redis.IRedisDao;
import com.we.sso.client.util.SessionLocal;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 用户导航缓存（redis，按用户和类型，保存30天）
 */
@Service
public class UserCacheService {
    @Autowired
    private IRedisDao redisDao;

    private static String key(long userId, int type) {
        return "Navigation:" + userId + ":" + type;
    }

    public void cacheNavigation(NavigationCacheAddParam addParam) {
        // 30 * 86400 = 2,592,000, the number of seconds in 30 days.
        redisDao.set(key(addParam.getCurrentUserId(), addParam.getType()), addParam.getContent(), 30 * 86400);
    }

    public String getCacheNavigation(int type) {
        return redisDao.get(key(SessionLocal.getUser().getId(), type));
    }
}
