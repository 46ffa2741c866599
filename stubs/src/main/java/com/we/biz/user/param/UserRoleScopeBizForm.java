// Stand-in for the user platform's manager role and scope param.
package com.we.biz.user.param;

import lombok.Data;

@Data
public class UserRoleScopeBizForm {
    private long roleHeadId;
    private java.util.List<Long> scopeIds;
    private long userId;
}
