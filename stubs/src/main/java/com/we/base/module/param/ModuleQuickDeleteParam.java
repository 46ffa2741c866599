// Stand-in for the module platform's quick navigation delete param.
package com.we.base.module.param;

import lombok.Data;

@Data
public class ModuleQuickDeleteParam {
    private long userId;
    private java.util.List<Long> moduleDetailIds;
}
