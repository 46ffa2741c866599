// Stand-in for the user platform's param: a user and a school.
package com.we.biz.user.param;

import lombok.Data;

@Data
public class UserOrganizationParam {
    private long userId;
    private long organizationId;
}
