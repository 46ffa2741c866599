// Stand-in for the platform framework's mapper base, over MyBatis-Plus.
package com.we.core.db.base;

public interface BaseMapper<T> extends com.baomidou.mybatisplus.core.mapper.BaseMapper<T> {
}
