/*
 * Serves school lookups and counts, and keeps the link between a user and a school in the user
 * row's organization id. The available terms come from RelationService's school-term relation and
 * are loaded in one batch. addUserSchool sets a school only when none is set. updateUserSchool
 * changes it and counts each change in the user row, stopping at EDIT_SCHOOL_TIMES. Both first
 * call schoolUser, which throws when either the user or the school is missing.
 */
package com.weltato.biz.wisdom.user.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.weltato.wisdom.dao.ClassDao;
import com.weltato.wisdom.dao.OrganizationDao;
import com.weltato.wisdom.dao.TermDao;
import com.weltato.wisdom.dao.UserDao;
import com.weltato.wisdom.entity.ClassEntity;
import com.weltato.wisdom.entity.OrganizationEntity;
import com.weltato.wisdom.entity.TermEntity;
import com.weltato.wisdom.entity.UserEntity;
import com.we.base.common.enums.RoleTypeEnum;
import com.we.base.organization.param.OrganizationListKeywordParam;
import com.we.biz.user.dto.SchoolInfoDto;
import com.we.biz.user.param.UserOrganizationParam;
import com.we.biz.user.service.IUserOrganizationService;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.Util;
import com.we.core.db.page.Page;
import com.we.core.db.service.DtoBaseService;
import com.we.core.db.util.BeanTransferUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 学校及用户所在学校
 */
@Service
@Transactional
public class SchoolService extends DtoBaseService<OrganizationDao, OrganizationEntity, OrganizationEntity> implements IUserOrganizationService {
    /**
     * This is the cap on school changes per user. getEditSchoolAuth reports what is left, e.g. 3 -
     * 1 = 2 after one change.
     */
    public static final int EDIT_SCHOOL_TIMES = 3;

    @Autowired
    private UserDao userDao;
    @Autowired
    private ClassDao classDao;
    @Autowired
    private TermDao termDao;
    @Autowired
    private RelationService relationService;

    public List<OrganizationEntity> list4SchoolByAreaCode(String code) {
        return dao.selectList(new QueryWrapper<OrganizationEntity>().eq("area_code", code));
    }

    public Page<OrganizationEntity> list4Search(OrganizationListKeywordParam keywordParam, Page page) {
        // An empty keyword adds no name filter, so every school is paged.
        return page(new QueryWrapper<OrganizationEntity>().like(!Util.isEmpty(keywordParam.getKeyword()), "name", keywordParam.getKeyword()), page);
    }

    public OrganizationEntity detail(long schoolId) {
        return dao.selectById(schoolId);
    }

    public Map<String, Long> schoolInformationStatistics(Long schoolId) {
        // LinkedHashMap keeps the keys in the order teacherNum, studentNum, classNum.
        Map<String, Long> statistics = new LinkedHashMap<>();
        statistics.put("teacherNum", countUsers(schoolId, RoleTypeEnum.TEACHER));
        statistics.put("studentNum", countUsers(schoolId, RoleTypeEnum.STUDENT));
        statistics.put("classNum", classDao.selectCount(new QueryWrapper<ClassEntity>().eq("organization_id", schoolId)));
        return statistics;
    }

    private long countUsers(Long schoolId, RoleTypeEnum role) {
        // Counts users whose own row has this school and role id. Class memberships are not
        // consulted.
        return userDao.selectCount(new QueryWrapper<UserEntity>().eq("organization_id", schoolId).eq("role_id", role.intKey()));
    }

    public List<TermEntity> listAvailableTerm(Long schoolId) {
        List<Long> termIds = relationService.targetIds(schoolId, RelationService.SCHOOL_TERM);
        // The batch select is skipped when there are no term ids, and an empty immutable list is
        // returned.
        return termIds.isEmpty() ? List.of() : termDao.selectBatchIds(termIds);
    }

    public void addUserSchool(UserOrganizationParam param) {
        UserEntity user = schoolUser(param);
        // A positive organization id means a school is already set. The value 0 counts as none.
        if (user.getOrganizationId() > 0) {
            throw ExceptionUtil.bEx("用户已有学校");
        }
        user.setOrganizationId(param.getOrganizationId());
        userDao.updateById(user);
    }

    public void updateUserSchool(UserOrganizationParam param) {
        UserEntity user = schoolUser(param);
        // The check comes before the increment. With the limit of 3, stored counts 0, 1 and 2
        // pass, and the attempt at count 3 fails.
        if (user.getEditSchoolTimes() >= EDIT_SCHOOL_TIMES) {
            throw ExceptionUtil.bEx("修改学校次数已用完");
        }
        user.setOrganizationId(param.getOrganizationId());
        // The new school and the raised counter are saved in the same update.
        user.setEditSchoolTimes(user.getEditSchoolTimes() + 1);
        userDao.updateById(user);
    }

    private UserEntity schoolUser(UserOrganizationParam param) {
        UserEntity user = userDao.selectById(param.getUserId());
        ExceptionUtil.checkEmptyBEx(user, "用户不存在");
        // The school row is only checked for existence and is then discarded.
        ExceptionUtil.checkEmptyBEx(dao.selectById(param.getOrganizationId()), "学校不存在");
        return user;
    }

    public Map<String, Object> getEditSchoolAuth(long userId) {
        UserEntity user = userDao.selectById(userId);
        ExceptionUtil.checkEmptyBEx(user, "用户不存在");
        return Map.of("edit_times", EDIT_SCHOOL_TIMES - user.getEditSchoolTimes());
    }

    @Override
    public SchoolInfoDto getSchoolInfo(long userId) {
        UserEntity user = userDao.selectById(userId);
        // An unknown user yields null here instead of an exception, unlike schoolUser.
        return user == null ? null : BeanTransferUtil.to(dao.selectById(user.getOrganizationId()), SchoolInfoDto.class);
    }
}
