// Stand-in for the platform framework's Redis access, over Spring Data Redis.
package com.we.core.redis;

import java.util.concurrent.TimeUnit;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.redis.core.StringRedisTemplate;
import org.springframework.stereotype.Repository;

@Repository
public class RedisDao implements IRedisDao {
    @Autowired
    private StringRedisTemplate template;

    @Override
    public String get(String key) {
        return template.opsForValue().get(key);
    }

    @Override
    public void set(String key, String value, long seconds) {
        template.opsForValue().set(key, value, seconds, TimeUnit.SECONDS);
    }

    @Override
    public void del(String key) {
        template.delete(key);
    }

    @Override
    public long incr(String key, long seconds) {
        Long count = template.opsForValue().increment(key);
        if (count != null && count == 1) {
            template.expire(key, seconds, TimeUnit.SECONDS);
        }
        return count == null ? 0 : count;
    }
}
