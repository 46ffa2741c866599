/*
 * Reads the province, city and district tree from one area table, where each row points to its
 * parent through parent_code and siblings come back sorted by code.
 */
package com.weltato.biz.wisdom.user.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.weltato.wisdom.dao.AreaDao;
import com.weltato.wisdom.entity.AreaEntity;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.db.service.DtoBaseService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 省、市、区县
 */
@Service
public class AreaService extends DtoBaseService<AreaDao, AreaEntity, AreaEntity> {

    public List<AreaEntity> list4province() {
        // Provinces are the roots: rows with no parent_code.
        return dao.selectList(new QueryWrapper<AreaEntity>().isNull("parent_code").orderByAsc("code"));
    }

    public List<AreaEntity> list4city(String provinceCode) {
        return dao.selectList(new QueryWrapper<AreaEntity>().eq("parent_code", provinceCode).orderByAsc("code"));
    }

    /**
     * Districts use the same child query, since a district's parent_code is its city's code.
     */
    public List<AreaEntity> list4District(String cityCode) {
        return list4city(cityCode);
    }

    public String getAreaNameByCode(String areaCode) {
        AreaEntity area = dao.selectOne(new QueryWrapper<AreaEntity>().eq("code", areaCode));
        if (area == null) {
            throw ExceptionUtil.bEx("区域不存在");
        }
        return area.getName();
    }
}
