// Stand-in for the module platform's menu param.
package com.we.base.module.param;

import lombok.Data;

@Data
public class UserModuleListParam {
    private int product_type;
}
