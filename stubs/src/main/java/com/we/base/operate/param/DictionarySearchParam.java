// Stand-in for the dictionary platform's search param.
package com.we.base.operate.param;

import com.we.base.common.param.BaseParam;

import lombok.Data;

@Data
public class DictionarySearchParam extends BaseParam {
    private String parentName;
    private String name;
    private int productType;
}
