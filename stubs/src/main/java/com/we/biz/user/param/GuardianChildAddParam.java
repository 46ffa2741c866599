// Stand-in for the user platform's guardian-child param.
package com.we.biz.user.param;

import lombok.Data;

@Data
public class GuardianChildAddParam {
    private long userId;// 家长id，不传为当前用户
    private long childId;
}
