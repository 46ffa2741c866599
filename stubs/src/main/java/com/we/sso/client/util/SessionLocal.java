// Stand-in for the sign-in client: the signed-in user of the current request.
package com.we.sso.client.util;

import lombok.AllArgsConstructor;
import lombok.Data;

public class SessionLocal {
    private static final ThreadLocal<SessionUser> USER = new ThreadLocal<>();

    @Data
    @AllArgsConstructor
    public static class SessionUser {
        private long id;
        private long appId;
    }

    public static SessionUser getUser() {
        return USER.get();
    }

    public static void setUser(SessionUser user) {
        USER.set(user);
    }

    public static void remove() {
        USER.remove();
    }
}
