// Stand-in for the user platform's login check param.
package com.we.biz.user.param;

import lombok.Data;

@Data
public class UserLoginParam {
    private String account;// 手机号、邮箱或用户名
    private String password;
}
