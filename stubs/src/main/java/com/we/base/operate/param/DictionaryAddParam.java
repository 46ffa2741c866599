// Stand-in for the dictionary platform's add param.
package com.we.base.operate.param;

import com.we.base.common.param.BaseParam;

import org.hibernate.validator.constraints.NotEmpty;

import lombok.Data;

@Data
public class DictionaryAddParam extends BaseParam {
    @NotEmpty(message = "参数错误！")
    private String parentName;
    @NotEmpty(message = "参数错误！")
    private String name;
    private int productType;
}
