// Stand-in for the dictionary platform's table access.
package com.we.base.operate.dao;

import com.we.base.operate.dto.DictionaryDto;
import com.we.core.db.base.BaseMapper;

public interface DictionaryBaseDao extends BaseMapper<DictionaryDto> {
}
