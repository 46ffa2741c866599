// Stand-in for the module platform's menu service interface.
package com.we.biz.module.service;

import com.we.base.module.dto.ModuleDto;
import com.we.base.module.param.UserModuleListParam;

import java.util.List;

public interface IUserModuleService {
    List<ModuleDto> listByRole(UserModuleListParam param, boolean ofUserRoles);
}
