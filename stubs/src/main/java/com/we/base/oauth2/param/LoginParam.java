// Stand-in for the sign-in platform's account login param.
package com.we.base.oauth2.param;

import lombok.Data;

@Data
public class LoginParam {
    private String name;
    private String password;
}
