// Stand-in for the platform framework's Redis access.
package com.we.core.redis;

public interface IRedisDao {
    String get(String key);

    void set(String key, String value, long seconds);

    void del(String key);

    /** adds 1 and returns the count; a new key lives the given seconds */
    long incr(String key, long seconds);
}
