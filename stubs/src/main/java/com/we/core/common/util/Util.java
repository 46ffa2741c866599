// Stand-in for the platform framework's emptiness test.
package com.we.core.common.util;

import java.util.Collection;

import org.springframework.web.multipart.MultipartFile;

public class Util {
    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            return o.toString().trim().isEmpty();
        }
        if (o instanceof Number) {
            return ((Number) o).longValue() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        return o instanceof MultipartFile && ((MultipartFile) o).isEmpty();
    }
}
