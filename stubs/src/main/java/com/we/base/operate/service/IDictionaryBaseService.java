// Stand-in for the dictionary platform's service.
package com.we.base.operate.service;

import com.we.base.common.service.IBaseService;
import com.we.base.operate.dto.DictionaryDto;
import com.we.base.operate.param.DictionaryAddParam;
import com.we.base.operate.param.DictionarySearchParam;
import com.we.base.operate.param.DictionaryUpdateParam;

import java.util.List;

public interface IDictionaryBaseService extends IBaseService<DictionaryDto, DictionaryAddParam, DictionaryUpdateParam> {
    List<DictionaryDto> listByParam(DictionarySearchParam param);

    DictionaryDto addDic(DictionaryAddParam param);

    DictionaryDto getOneByParam(DictionarySearchParam param);
}
