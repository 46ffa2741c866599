/*
 * Stores typed links from an object id to target ids in one relation table, with the type
 * constants naming each kind of link. targetIds reads forward, objectIds reads backward, and
 * replace swaps an object's whole target list for one type.
 */
package com.weltato.biz.wisdom.user.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.weltato.wisdom.dao.RelationDao;
import com.weltato.wisdom.entity.RelationEntity;
import com.we.core.db.service.DtoBaseService;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 对象与目标的关系：老师-学科、老师-学段、学校-学段、家长-孩子、删除的好友
 */
@Service
@Transactional
public class RelationService extends DtoBaseService<RelationDao, RelationEntity, RelationEntity> {
    public static final int USER_SUBJECT = 1;
    public static final int USER_TERM = 2;
    public static final int SCHOOL_TERM = 3;
    public static final int GUARDIAN_CHILD = 4;
    public static final int GUARDIAN_CURRENT_CHILD = 5;
    public static final int DELETED_FRIEND = 6;

    private QueryWrapper<RelationEntity> of(long objectId, int type) {
        return new QueryWrapper<RelationEntity>().eq("object_id", objectId).eq("type", type);
    }

    /**
     * Results are sorted by target id, so callers taking the first element get the lowest id.
     */
    public List<Long> targetIds(long objectId, int type) {
        return dao.selectList(of(objectId, type).orderByAsc("target_id")).stream()
                .map(RelationEntity::getTargetId).collect(Collectors.toList());
    }

    /**
     * Reverse lookup: which objects point to this target under the given type; no order is
     * applied.
     */
    public List<Long> objectIds(int type, long targetId) {
        return dao.selectList(new QueryWrapper<RelationEntity>().eq("type", type).eq("target_id", targetId)).stream()
                .map(RelationEntity::getObjectId).collect(Collectors.toList());
    }

    public void replace(long objectId, int type, List<Long> targetIds) {
        // Deleting first makes the call a full replacement; the class-level transaction keeps
        // delete and inserts together when invoked through the Spring bean.
        dao.delete(of(objectId, type));
        // A null or empty list just clears the link.
        for (Long targetId : targetIds == null ? List.<Long>of() : targetIds) {
            RelationEntity relation = new RelationEntity();
            relation.setObjectId(objectId);
            relation.setType(type);
            relation.setTargetId(targetId);
            add(relation);
        }
    }
}
