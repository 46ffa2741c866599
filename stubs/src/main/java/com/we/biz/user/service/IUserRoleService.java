// Stand-in for the user platform's role service interface (implemented by the program's RoleService).
package com.we.biz.user.service;

import com.we.base.scope.dto.ScopeManageDto;
import com.we.base.scope.param.ScopeManagerListForm;
import com.we.biz.user.param.UserRoleParam;
import com.we.biz.user.param.UserRoleScopeBizForm;
import com.we.core.db.page.Page;

public interface IUserRoleService {
    ScopeManageDto addUserManagerRole(UserRoleScopeBizForm form);

    int deleteOne(UserRoleParam param);

    Page<ScopeManageDto> queryScopeManager(ScopeManagerListForm form, Page page);
}
