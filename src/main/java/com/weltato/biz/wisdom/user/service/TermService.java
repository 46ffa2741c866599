/*
 * Lists every term and replaces a user's term set through RelationService's user-term relation.
 * SubjectService.userSubjectList reads that relation back.
 */
package com.weltato.biz.wisdom.user.service;

import com.weltato.biz.wisdom.param.UserAndTermParam;
import com.weltato.wisdom.dao.TermDao;
import com.weltato.wisdom.entity.TermEntity;
import com.we.core.db.service.DtoBaseService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 学段（小学、初中、高中）
 */
@Service
public class TermService extends DtoBaseService<TermDao, TermEntity, TermEntity> {
    @Autowired
    private RelationService relationService;

    public List<TermEntity> list4Term() {
        // A null wrapper selects all rows.
        return dao.selectList(null);
    }

    public void updateTeacherTerm(UserAndTermParam param) {
        // Same fallback as updateTeacherSubject: a userId of 0 or less means the caller.
        long userId = param.getUserId() > 0 ? param.getUserId() : param.getCurrentUserId();
        relationService.replace(userId, RelationService.USER_TERM, param.getTermIds());
    }
}
