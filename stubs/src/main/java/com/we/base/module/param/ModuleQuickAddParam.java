// Stand-in for the module platform's quick navigation entry.
package com.we.base.module.param;

import lombok.Data;

@Data
public class ModuleQuickAddParam {
    private int is_show;
    private long roleId;
    private long module_detail_id;
    private long userId;
    private long platform;
}
