// Stand-in for the module platform's quick navigation service interface.
package com.we.biz.module.service;

import com.we.base.module.dto.ModuleQuickDto;
import com.we.base.module.param.ModuleQuickAddParam;
import com.we.base.module.param.ModuleQuickBizUpdateParam;
import com.we.base.module.param.ModuleQuickListParam;

import java.util.List;

public interface IModuleQuickBizService {
    List<ModuleQuickDto> list(ModuleQuickListParam param);

    void add(List<ModuleQuickAddParam> params);

    int deleteByParams(long userId, List<Long> moduleDetailIds);

    int update(ModuleQuickBizUpdateParam param);
}
