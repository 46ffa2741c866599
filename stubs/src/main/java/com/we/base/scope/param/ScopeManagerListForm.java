// Stand-in for the scope platform's manager search param.
package com.we.base.scope.param;

import lombok.Data;

@Data
public class ScopeManagerListForm {
    private long roleId;
    private String name;
    private long targetUserId;
}
