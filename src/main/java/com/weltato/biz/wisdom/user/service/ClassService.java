/*
 * Manages classes: creating one with a random six-character join code, finding classes by
 * organization, code or name, joining by code, and deleting. Membership is delegated to
 * UserClassOperService; creating a class joins its creator right away, and deleting requires the
 * teacher check and clears all members before the class row goes. detail() is the shared existence
 * check that update and deleteClass run first.
 */
package com.weltato.biz.wisdom.user.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.weltato.biz.wisdom.param.ClassOperDeleteParam;
import com.weltato.biz.wisdom.user.param.ClassAddForm;
import com.weltato.biz.wisdom.user.param.UserClassAddForm;
import com.weltato.wisdom.dao.ClassDao;
import com.weltato.wisdom.entity.ClassEntity;
import com.we.base.classes.param.ClassContentOrganizationIdParam;
import com.we.base.classes.param.ClassUpdateParam;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.db.page.Page;
import com.we.core.db.service.DtoBaseService;
import com.we.core.db.util.BeanTransferUtil;

import java.security.SecureRandom;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 班级：创建（生成唯一班级码）、凭班级码加入、删除
 */
@Service
@Transactional
public class ClassService extends DtoBaseService<ClassDao, ClassEntity, ClassEntity> {
    /**
     * 32 characters with I, O, 0 and 1 left out, so a code has 32^6 = 1,073,741,824 possible
     * values.
     */
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    @Autowired
    private UserClassOperService userClassOperService;

    public ClassEntity detail(long classId) {
        ClassEntity classEntity = dao.selectById(classId);
        ExceptionUtil.checkEmptyBEx(classEntity, "班级不存在");
        return classEntity;
    }

    public Page<ClassEntity> list(ClassContentOrganizationIdParam param, Page page) {
        return page(new QueryWrapper<ClassEntity>().eq("organization_id", param.getOrganizationId()).orderByAsc("name"), page);
    }

    public Page<ClassEntity> listByCode(String code, Page page) {
        // likeRight matches by prefix, so "AB" finds "AB3XYZ" but not "XAB3YZ".
        return page(new QueryWrapper<ClassEntity>().likeRight("code", code), page);
    }

    public Page<ClassEntity> listByCodeOrName(String keyWord, Page page) {
        // Matches a code prefix or a name containing the keyword anywhere.
        return page(new QueryWrapper<ClassEntity>().likeRight("code", keyWord).or().like("name", keyWord), page);
    }

    public ClassEntity findByCode(String code) {
        return dao.selectOne(new QueryWrapper<ClassEntity>().eq("code", code));
    }

    public ClassEntity addAndComeIn(ClassAddForm classAddForm) {
        ExceptionUtil.checkEmpty(classAddForm.getName(), "班级名称不能为空");
        ClassEntity classEntity = BeanTransferUtil.to(classAddForm, ClassEntity.class);
        String code;
        do {
            // Draws six random indexes into CODE_CHARS and concatenates the characters; the loop
            // retries until no class holds that code.
            code = RANDOM.ints(6, 0, CODE_CHARS.length()).mapToObj(i -> String.valueOf(CODE_CHARS.charAt(i))).reduce("", String::concat);
        } while (findByCode(code) != null);
        classEntity.setCode(code);
        classEntity = add(classEntity);
        // Runs after add so the class row exists before the creator is joined to it.
        userClassOperService.join(classEntity, classAddForm.getCurrentUserId());
        return classEntity;
    }

    public void update(ClassUpdateParam updateParam) {
        detail(updateParam.getId());
        super.update(updateParam);
    }

    public void deleteClass(ClassOperDeleteParam deleteParam) {
        detail(deleteParam.getClassId());
        userClassOperService.checkTeacher(deleteParam.getClassId(), deleteParam.getCurrentUserId());
        // Members are removed before the class row is deleted.
        userClassOperService.removeAll(deleteParam.getClassId());
        delete(deleteParam.getClassId());
    }

    public void comeIn(UserClassAddForm addForm) {
        ClassEntity classEntity = findByCode(addForm.getCode());
        ExceptionUtil.checkEmptyBEx(classEntity, "班级不存在");
        userClassOperService.join(classEntity, addForm.getCurrentUserId());
    }
}
