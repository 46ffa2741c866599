/*
 * Keeps class memberships as user-class rows that copy the member's role id at join time. Class
 * counts and lists filter on that copied role. checkTeacher guards teacher-only actions. Adding a
 * student checks the class, the caller's teacher role and the target's student role, then calls
 * join. Members may remove themselves. Removing someone else requires the caller to be a teacher
 * of the class. directDelete and removeAll run no checks.
 */
package com.weltato.biz.wisdom.user.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.weltato.biz.wisdom.user.param.UserClassAddForm;
import com.weltato.biz.wisdom.user.param.UserClassDeleteForm;
import com.weltato.wisdom.dao.ClassDao;
import com.weltato.wisdom.dao.UserClassDao;
import com.weltato.wisdom.entity.ClassEntity;
import com.weltato.wisdom.entity.UserClassEntity;
import com.weltato.wisdom.entity.UserEntity;
import com.we.base.common.enums.RoleTypeEnum;
import com.we.biz.user.param.UserClassParam;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.db.page.Page;
import com.we.core.db.service.DtoBaseService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 班级成员：加入、添加学生、退出与移除
 */
@Service
@Transactional
public class UserClassOperService extends DtoBaseService<UserClassDao, UserClassEntity, UserClassEntity> {
    @Autowired
    private UserService userService;
    @Autowired
    private ClassDao classDao;

    private UserClassEntity member(long classId, long userId) {
        // selectOne expects at most one row per class and user, and join enforces this by refusing
        // duplicates.
        return dao.selectOne(new QueryWrapper<UserClassEntity>().eq("class_id", classId).eq("user_id", userId));
    }

    public void join(ClassEntity classEntity, long userId) {
        UserEntity user = userService.getUser(userId);
        if (member(classEntity.getId(), userId) != null) {
            throw ExceptionUtil.bEx("已在该班级中");
        }
        UserClassEntity userClass = new UserClassEntity();
        userClass.setClassId(classEntity.getId());
        userClass.setUserId(userId);
        // The role is copied at join time, so a later change to the user's role does not change
        // this membership row.
        userClass.setRoleId(user.getRoleId());
        add(userClass);
    }

    public void checkTeacher(long classId, long userId) {
        UserClassEntity operator = member(classId, userId);
        // The caller fails both when absent from the class and when a member with another role.
        if (operator == null || operator.getRoleId() != RoleTypeEnum.TEACHER.intKey()) {
            throw ExceptionUtil.bEx("只有班级的老师可以操作");
        }
    }

    public void removeAll(long classId) {
        dao.delete(new QueryWrapper<UserClassEntity>().eq("class_id", classId));
    }

    public void addStudent(UserClassAddForm userClassAddForm) {
        ClassEntity classEntity = classDao.selectById(userClassAddForm.getClassId());
        ExceptionUtil.checkEmptyBEx(classEntity, "班级不存在");
        checkTeacher(classEntity.getId(), userClassAddForm.getCurrentUserId());
        // getUser throws if the target is missing. The target must also have the student role.
        if (userService.getUser(userClassAddForm.getUserId()).getRoleId() != RoleTypeEnum.STUDENT.intKey()) {
            throw ExceptionUtil.bEx("只能添加学生");
        }
        join(classEntity, userClassAddForm.getUserId());
    }

    public Page<?> list4Student(long classId, Page page) {
        return members(classId, RoleTypeEnum.STUDENT, page);
    }

    public Page<?> list4Teacher(long classId, Page page) {
        return members(classId, RoleTypeEnum.TEACHER, page);
    }

    private Page<?> members(long classId, RoleTypeEnum role, Page page) {
        // The subquery filters on the membership row's role, not on the role in the user row.
        return userService.page(new QueryWrapper<UserEntity>().inSql("id",
                "SELECT user_id FROM wd_user_class WHERE class_id = " + classId + " AND role_id = " + role.intKey()).orderByAsc("name"), page);
    }

    public Map<String, Long> count(long classId) {
        return Map.of("studentNum", count(classId, RoleTypeEnum.STUDENT), "teacherNum", count(classId, RoleTypeEnum.TEACHER));
    }

    private long count(long classId, RoleTypeEnum role) {
        return dao.selectCount(new QueryWrapper<UserClassEntity>().eq("class_id", classId).eq("role_id", role.intKey()));
    }

    public boolean isExist(UserClassParam userClassParam) {
        return member(userClassParam.getClassId(), userClassParam.getUserId()) != null;
    }

    public boolean hasClass(long userId) {
        return dao.selectCount(new QueryWrapper<UserClassEntity>().eq("user_id", userId)) > 0;
    }

    public boolean checkApplAuth(UserClassParam userClassParam) {
        // True only when the class exists and the user is not yet a member.
        return classDao.selectById(userClassParam.getClassId()) != null && !isExist(userClassParam);
    }

    public void delete(UserClassDeleteForm deleteForm) {
        // When a user removes themselves, the teacher check is skipped.
        if (deleteForm.getUserId() != deleteForm.getCurrentUserId()) {
            checkTeacher(deleteForm.getClassId(), deleteForm.getCurrentUserId());
        }
        UserClassEntity member = member(deleteForm.getClassId(), deleteForm.getUserId());
        ExceptionUtil.checkEmptyBEx(member, "该用户不在班级中");
        // Deletes the membership by primary key through the base class.
        delete(member.getId());
    }

    public void directDelete(UserClassDeleteForm deleteForm) {
        dao.delete(new QueryWrapper<UserClassEntity>().eq("class_id", deleteForm.getClassId()).eq("user_id", deleteForm.getUserId()));
    }
}
