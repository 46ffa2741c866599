// Stand-in for the platform framework's exceptions: pEx for bad parameters, bEx for refused business rules.
package com.we.core.common.util;

import lombok.Getter;

public class ExceptionUtil {
    public static final int NOT_LOGIN_ERR = 3;

    @Getter
    public static class WeException extends RuntimeException {
        private final int err;

        public WeException(int err, String msg) {
            super(msg);
            this.err = err;
        }
    }

    public static WeException pEx(String msg) {
        return new WeException(1, msg);
    }

    public static WeException bEx(String msg) {
        return new WeException(2, msg);
    }

    public static void checkEmpty(Object o, String msg) {
        if (Util.isEmpty(o)) {
            throw pEx(msg);
        }
    }

    public static void checkEmptyBEx(Object o, String msg) {
        if (Util.isEmpty(o)) {
            throw bEx(msg);
        }
    }

    public static void checkId(long id, String msg) {
        if (id <= 0) {
            throw pEx(msg);
        }
    }
}
