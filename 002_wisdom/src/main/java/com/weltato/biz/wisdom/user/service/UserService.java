package com.weltato.biz.wisdom.user.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.IdWorker;
import com.weltato.biz.wisdom.param.RegisterParam;
import com.weltato.wisdom.dao.UserDao;
import com.weltato.wisdom.entity.UserEntity;
import com.we.base.user.dto.UserDetailDto;
import com.we.biz.user.param.UserSchoolTermSubjectParam;
import com.we.biz.user.service.IUserDetailService;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.Util;
import com.we.core.db.service.DtoBaseService;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.DigestUtils;

/**
 * 用户
 */
@Service
@Transactional
public class UserService extends DtoBaseService<UserDao, UserEntity, UserDetailDto> implements IUserDetailService {
    public static final String DEFAULT_PASSWORD = "123456";
    /** 姓名规则：可修改次数、长度，半角字符只能用白名单内的 */
    public static final int EDIT_NAME_TIMES = 5;
    public static final int NAME_MIN_LENGTH = 1;
    public static final int NAME_MAX_LENGTH = 30;
    public static final String NAME_WHITE_LIST = "";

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

    public static String encode(String password) {
        return DigestUtils.md5DigestAsHex(password.getBytes(StandardCharsets.UTF_8));
    }

    public UserEntity getBy(String column, Object value) {
        return dao.selectOne(new QueryWrapper<UserEntity>().eq(column, value));
    }

    public UserEntity getUser(long userId) {
        UserEntity user = dao.selectById(userId);
        ExceptionUtil.checkEmptyBEx(user, "用户不存在");
        return user;
    }

    /** 新建用户：用户名、手机号不可重复，未设密码时用默认密码 */
    public UserEntity register(RegisterParam param, long roleId) {
        if (!Util.isEmpty(param.getName()) && getBy("name", param.getName()) != null) {
            throw ExceptionUtil.bEx("用户名已存在");
        }
        if (!Util.isEmpty(param.getPhoneNum()) && getBy("phone", param.getPhoneNum()) != null) {
            throw ExceptionUtil.bEx("该手机号已注册");
        }
        UserEntity user = new UserEntity();
        user.setId(IdWorker.getId());
        user.setName(Util.isEmpty(param.getName()) ? "wd" + user.getId() : param.getName());
        user.setFullName(param.getRealname());
        user.setPassword(encode(Util.isEmpty(param.getPassword()) ? DEFAULT_PASSWORD : param.getPassword()));
        user.setPhone(Util.isEmpty(param.getPhoneNum()) ? null : param.getPhoneNum());
        user.setRoleId(roleId);
        user.setPlatformId(param.getPlatformId());
        user.setSourceType(param.getSourceType());
        dao.insert(user);
        return user;
    }

    public Map<String, Object> getEditNameAuth(long userId) {
        return Map.of("edit_times", EDIT_NAME_TIMES - getUser(userId).getEditNameTimes(), "min_length", NAME_MIN_LENGTH,
                "max_length", NAME_MAX_LENGTH, "white_list", NAME_WHITE_LIST);
    }

    public void updateFullName(long userId, String fullName) {
        UserEntity user = getUser(userId);
        if (user.getEditNameTimes() >= EDIT_NAME_TIMES) {
            throw ExceptionUtil.bEx("修改姓名次数已用完");
        }
        if (Util.isEmpty(fullName) || fullName.length() < NAME_MIN_LENGTH || fullName.length() > NAME_MAX_LENGTH) {
            throw ExceptionUtil.pEx("姓名长度应为" + NAME_MIN_LENGTH + "到" + NAME_MAX_LENGTH + "个字");
        }
        if (fullName.chars().anyMatch(c -> c < 128 && NAME_WHITE_LIST.indexOf(c) < 0)) {
            throw ExceptionUtil.pEx("姓名不能包含字母、数字或符号");
        }
        user.setFullName(fullName);
        user.setEditNameTimes(user.getEditNameTimes() + 1);
        dao.updateById(user);
    }
}
