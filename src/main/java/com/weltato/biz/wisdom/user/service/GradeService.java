/*
 * Lists a school's grades by first collecting the term ids linked to the school through
 * SCHOOL_TERM relations, then selecting grades in those terms ordered by id.
 */
package com.weltato.biz.wisdom.user.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.weltato.wisdom.dao.GradeDao;
import com.weltato.wisdom.entity.GradeEntity;
import com.we.core.db.service.DtoBaseService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 年级：学校所开学段的年级
 */
@Service
public class GradeService extends DtoBaseService<GradeDao, GradeEntity, GradeEntity> {
    @Autowired
    private RelationService relationService;

    public List<GradeEntity> list(long organizationId) {
        List<Long> termIds = relationService.targetIds(organizationId, RelationService.SCHOOL_TERM);
        // Returns early so no query is built with an empty IN list.
        if (termIds.isEmpty()) {
            return List.of();
        }
        return dao.selectList(new QueryWrapper<GradeEntity>().in("term_id", termIds).orderByAsc("id"));
    }
}
