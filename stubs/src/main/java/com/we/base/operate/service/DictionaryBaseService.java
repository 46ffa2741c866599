// Stand-in for the dictionary platform's service: entries kept in the op_dictionary table.
package com.we.base.operate.service;

import com.we.base.operate.dao.DictionaryBaseDao;
import com.we.base.operate.dto.DictionaryDto;
import com.we.base.operate.param.DictionaryAddParam;
import com.we.base.operate.param.DictionarySearchParam;
import com.we.base.operate.param.DictionaryUpdateParam;
import com.we.core.db.service.DtoBaseService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class DictionaryBaseService extends DtoBaseService<DictionaryBaseDao, DictionaryDto, DictionaryDto> implements IDictionaryBaseService {

    @Override
    public List<DictionaryDto> listByParam(DictionarySearchParam param) {
        return dao.selectList(where(param).orderByAsc("id"));
    }

    @Override
    public DictionaryDto addDic(DictionaryAddParam param) {
        return add(param);
    }

    @Override
    public DictionaryDto getOneByParam(DictionarySearchParam param) {
        return get(param);
    }

    @Override
    public DictionaryDto addOne(DictionaryAddParam param) {
        return add(param);
    }

    @Override
    public int updateOne(DictionaryUpdateParam param) {
        return update(param);
    }
}
