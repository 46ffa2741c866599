// Stand-in for the user platform's user-role param.
package com.we.biz.user.param;

import lombok.Data;

@Data
public class UserRoleParam {
    private long roleId;
    private long targetUserId;
}
