// Stand-in for the module platform's menu module (also its row class).
package com.we.base.module.dto;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@Data
@TableName("wd_module")
public class ModuleDto {
    private Long id;
    private String name;
    private String url;
    private int productType;
    private long roleId;
}
