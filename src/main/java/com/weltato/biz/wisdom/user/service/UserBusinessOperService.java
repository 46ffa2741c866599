/*
 * Pages a school's students using UserService's paging. students builds the shared filter: school,
 * student role, an optional name search, and sorting by name. schoolStudent narrows that filter to
 * one class's members when a class id is given.
 */
package com.weltato.biz.wisdom.user.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.weltato.biz.wisdom.user.param.SchoolStudentParam;
import com.weltato.wisdom.entity.UserEntity;
import com.we.base.common.enums.RoleTypeEnum;
import com.we.base.user.dto.UserDetailDto;
import com.we.biz.user.param.OrganizationIdKeywordParam;
import com.we.core.common.util.Util;
import com.we.core.db.page.Page;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 学校的学生：按姓名或用户名查找，可限定班级
 */
@Service
public class UserBusinessOperService {
    @Autowired
    private UserService userService;

    public Page<UserDetailDto> studentListByOrganizationId(OrganizationIdKeywordParam param, Page page) {
        return userService.page(students(param), page);
    }

    public Page<UserDetailDto> schoolStudent(SchoolStudentParam param, Page page) {
        // A classId of 0 or less leaves the class filter out.
        return userService.page(students(param).inSql(param.getClassId() > 0, "id",
                "SELECT user_id FROM wd_user_class WHERE class_id = " + param.getClassId()), page);
    }

    private QueryWrapper<UserEntity> students(OrganizationIdKeywordParam param) {
        String keyword = param.getKeyword();
        // and(...) wraps the two likes in parentheses, so the OR cannot bypass the school and role
        // conditions. An empty keyword adds nothing.
        return new QueryWrapper<UserEntity>().eq("organization_id", param.getOrganizationId()).eq("role_id", RoleTypeEnum.STUDENT.intKey())
                .and(!Util.isEmpty(keyword), w -> w.like("full_name", keyword).or().like("name", keyword)).orderByAsc("name");
    }
}
