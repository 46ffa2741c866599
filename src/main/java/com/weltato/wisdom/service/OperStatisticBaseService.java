/*
 * Keeps an operation counter: save looks up the existing record for the given add parameters and
 * either creates it with num 1 or increments it, with the lookup and the write inside one
 * transaction.
 */
package com.weltato.wisdom.service;

import com.weltato.wisdom.dao.OperStatisticBaseDao;
import com.weltato.wisdom.dto.OperStatisticDto;
import com.weltato.wisdom.entity.OperStatisticEntity;
import com.weltato.wisdom.param.OperStatisticAdd;
import com.we.core.common.util.Util;
import com.we.core.db.service.DtoBaseService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 操作统计表 服务类
 *
 */
@Service
@Transactional
public class OperStatisticBaseService extends DtoBaseService<OperStatisticBaseDao, OperStatisticEntity, OperStatisticDto> implements IOperStatisticBaseService {
    
    @Autowired
    private OperStatisticBaseDao operStatisticBaseDao;
    
    public void save(OperStatisticAdd operStatisticAdd) {
        OperStatisticDto dto = super.get(operStatisticAdd);
        // No record yet: a new one starts at 1 and copies type and userId from the parameters.
        if(Util.isEmpty(dto)){
            dto = new OperStatisticDto();
            dto.setNum(1);
            dto.setType(operStatisticAdd.getType());
            dto.setUserId(operStatisticAdd.getUserId());
            super.add(dto);
        }else{
            // Existing record: num goes up by one, so 4 becomes 5, and the whole DTO is written
            // back through the inherited update.
            dto.setNum(dto.getNum()+1);
            super.update(dto);
        }
        
    }
}
