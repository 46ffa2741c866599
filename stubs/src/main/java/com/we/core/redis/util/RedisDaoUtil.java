// Stand-in for the platform framework's Redis helper.
package com.we.core.redis.util;

import com.we.core.redis.IRedisDao;

public class RedisDaoUtil {
    public static void setKeyValue(IRedisDao redisDao, String key, String value, long seconds) {
        redisDao.set(key, value, seconds);
    }
}
