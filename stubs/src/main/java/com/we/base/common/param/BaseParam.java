// Stand-in for the platform's base of request params: the signed-in user and app.
package com.we.base.common.param;

import com.we.sso.client.util.SessionLocal;

public class BaseParam {
    public long getCurrentUserId() {
        return SessionLocal.getUser() == null ? 0 : SessionLocal.getUser().getId();
    }

    public long getCurrentAppId() {
        return SessionLocal.getUser() == null ? 0 : SessionLocal.getUser().getAppId();
    }
}
