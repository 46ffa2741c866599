// Stand-in for the dictionary platform's update param.
package com.we.base.operate.param;

import lombok.Data;

@Data
public class DictionaryUpdateParam extends DictionaryAddParam {
    private long id;
}
