// Stand-in for the scope platform's manager with scope.
package com.we.base.scope.dto;

import lombok.Data;

@Data
public class ScopeManageDto {
    private long id;
    private long userId;
    private long roleId;
    private long createrId;
    private String userName;
    private String fullName;
    private String createrFullName;
    private String schoolName;
    private String subjectNames;
}
