// Stand-in for the module platform's quick navigation table.
package com.we.base.module.dao;

import com.we.base.module.dto.ModuleQuickDto;
import com.we.core.db.base.BaseMapper;

public interface ModuleQuickDao extends BaseMapper<ModuleQuickDto> {
}
