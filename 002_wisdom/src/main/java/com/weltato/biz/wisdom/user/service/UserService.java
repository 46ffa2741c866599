package com.weltato.biz.wisdom.user.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.weltato.wisdom.dao.UserDao;
import com.weltato.wisdom.entity.UserEntity;
import com.we.base.user.dto.UserDetailDto;
import com.we.biz.user.param.UserSchoolTermSubjectParam;
import com.we.biz.user.service.IUserDetailService;
import com.we.core.db.service.DtoBaseService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 用户
 */
@Service
@Transactional
public class UserService extends DtoBaseService<UserDao, UserEntity, UserDetailDto> implements IUserDetailService {
    @Autowired
    private RelationService relationService;

    @Override
    public List<UserDetailDto> listSubjectTeacher(UserSchoolTermSubjectParam param) {
        List<Long> teacherIds = relationService.objectIds(RelationService.USER_SUBJECT, param.getSubjectId());
        if (teacherIds.isEmpty()) {
            return List.of();
        }
        return toDtos(dao.selectList(new QueryWrapper<UserEntity>().in("id", teacherIds)
                .eq("organization_id", param.getSchoolId()).eq("role_id", param.getRoleId())));
    }
}
