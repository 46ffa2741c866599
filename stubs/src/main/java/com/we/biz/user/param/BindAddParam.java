// Stand-in for the user platform's third-party binding param.
package com.we.biz.user.param;

import lombok.Data;

@Data
public class BindAddParam {
    private long userId;
    private int bindType;
    private String content;
}
