// Stand-in for the module platform's quick navigation entry (also its row class).
package com.we.base.module.dto;

import com.baomidou.mybatisplus.annotation.TableName;
import com.we.base.module.param.ModuleQuickAddParam;

import lombok.Data;

@Data
@TableName(value = "wd_module_quick", autoResultMap = true)
public class ModuleQuickDto extends ModuleQuickAddParam {
    private Long id;
}
