// Stand-in for the user platform's param: a user and a class.
package com.we.biz.user.param;

import lombok.Data;

@Data
public class UserClassParam {
    private long userId;
    private long classId;
}
