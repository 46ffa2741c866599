/*
 * Lists subjects by term, by class through the class's term, by teacher and by user, and stores a
 * teacher's subjects. Teacher lookups use RelationService's user-subject relation, which gives
 * subject ids directly. User lookups use the user-term relation, whose term ids are then used to
 * select subjects. The class carries no @Transactional, so each write stands on its own.
 */
package com.weltato.biz.wisdom.user.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.weltato.biz.wisdom.param.UserAndSubjectParam;
import com.weltato.wisdom.dao.ClassDao;
import com.weltato.wisdom.dao.SubjectDao;
import com.weltato.wisdom.entity.ClassEntity;
import com.weltato.wisdom.entity.SubjectEntity;
import com.we.base.common.service.ObjectIdParam;
import com.we.base.subject.dto.SubjectDto;
import com.we.base.subject.service.ISubjectBaseService;
import com.we.biz.user.service.IUserSubjectService;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.db.service.DtoBaseService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 学科：按学段、班级、老师
 */
@Service
public class SubjectService extends DtoBaseService<SubjectDao, SubjectEntity, SubjectDto> implements IUserSubjectService, ISubjectBaseService {
    @Autowired
    private ClassDao classDao;
    @Autowired
    private RelationService relationService;

    public List<SubjectDto> termSubjectList(long termId) {
        // Sorted by id so the order is stable.
        return toDtos(dao.selectList(new QueryWrapper<SubjectEntity>().eq("term_id", termId).orderByAsc("id")));
    }

    public List<SubjectDto> classSubjectList(long classId) {
        ClassEntity classEntity = classDao.selectById(classId);
        // A missing class raises a business exception before its term is read.
        ExceptionUtil.checkEmptyBEx(classEntity, "班级不存在");
        return termSubjectList(classEntity.getTermId());
    }

    public SubjectDto detail(long subjectId) {
        return toDto(dao.selectById(subjectId));
    }

    public List<SubjectDto> teacherSubjectList(long teacherId) {
        // The subject ids come from the teacher's user-subject relation rows.
        return list(relationService.targetIds(teacherId, RelationService.USER_SUBJECT), null);
    }

    public void updateTeacherSubject(UserAndSubjectParam param) {
        // A userId of 0 or less falls back to the caller's own id, e.g. userId 0 edits the
        // caller's subjects.
        long userId = param.getUserId() > 0 ? param.getUserId() : param.getCurrentUserId();
        relationService.replace(userId, RelationService.USER_SUBJECT, param.getSubjectIds());
    }

    public List<SubjectDto> userSubjectList(long userId) {
        List<Long> termIds = relationService.targetIds(userId, RelationService.USER_TERM);
        // The early return avoids an IN clause with no values.
        if (termIds.isEmpty()) {
            return List.of();
        }
        return toDtos(dao.selectList(new QueryWrapper<SubjectEntity>().in("term_id", termIds).orderByAsc("id")));
    }

    @Override
    public List<SubjectDto> list4subject(ObjectIdParam param) {
        // The product type chooses the relation type, so any relation kind stored by
        // RelationService can be listed as subjects.
        return list(relationService.targetIds(param.getObjectId(), param.getProductType()), null);
    }
}
