// Stand-in for the module platform's quick navigation update param.
package com.we.base.module.param;

import lombok.Data;

@Data
public class ModuleQuickBizUpdateParam {
    private long userId;
    private String ids;// 逗号分隔
    private int is_show;
}
