// Stand-in for the platform framework's bean copier.
package com.we.core.db.util;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;

public class BeanTransferUtil {
    public static <T> T to(Object source, Class<T> type) {
        if (source == null) {
            return null;
        }
        T target = BeanUtils.instantiateClass(type);
        BeanUtils.copyProperties(source, target);
        return target;
    }

    public static <T> List<T> toList(List<?> list, Class<T> type) {
        return list.stream().map(o -> to(o, type)).collect(Collectors.toList());
    }
}
