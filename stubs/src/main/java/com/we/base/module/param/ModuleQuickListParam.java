// Stand-in for the module platform's quick navigation list param.
package com.we.base.module.param;

import lombok.Data;

@Data
public class ModuleQuickListParam {
    private long roleId;
}
