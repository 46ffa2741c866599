/*
 * Looks up, registers, authenticates and edits user rows, and derives friends, classes, pictures
 * and platforms from them. Passwords are stored as the MD5 hex from encode, and loginCheck
 * compares against it. Name edits are limited by EDIT_NAME_TIMES and the length and character
 * rules that getEditNameAuth reports. RelationService supplies subject teachers and deleted
 * friends, and class memberships come from user-class rows. Many methods go through getUser, which
 * throws for an unknown id. getBy and getUserDetailDto do no such check.
 */
package com.weltato.biz.wisdom.user.service;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.IdWorker;
import com.weltato.biz.wisdom.param.RegisterParam;
import com.weltato.biz.wisdom.param.UserDetailExtendParam;
import com.weltato.biz.wisdom.user.param.UserDetailListParam;
import com.weltato.biz.wisdom.user.param.UserInfoUpdateParam;
import com.weltato.wisdom.dao.ClassDao;
import com.weltato.wisdom.dao.PlatformDao;
import com.weltato.wisdom.dao.UserClassDao;
import com.weltato.wisdom.dao.UserDao;
import com.weltato.wisdom.entity.ClassEntity;
import com.weltato.wisdom.entity.PlatformEntity;
import com.weltato.wisdom.entity.UserClassEntity;
import com.weltato.wisdom.entity.UserEntity;
import com.we.base.common.enums.RoleTypeEnum;
import com.we.base.user.dto.UserDetailDto;
import com.we.biz.user.param.UserLoginParam;
import com.we.biz.user.param.UserSchoolTermSubjectParam;
import com.we.biz.user.param.UserSeachKeywordParam;
import com.we.biz.user.service.IUserDetailService;
import com.we.core.common.util.ExceptionUtil;
import com.we.core.common.util.Util;
import com.we.core.db.page.Page;
import com.we.core.db.service.DtoBaseService;
import com.we.sso.client.util.SessionLocal;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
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
    /**
     * Length is counted with String.length, i.e. UTF-16 code units.
     */
    public static final int NAME_MIN_LENGTH = 1;
    public static final int NAME_MAX_LENGTH = 30;
    public static final String NAME_WHITE_LIST = "";

    @Autowired
    private RelationService relationService;
    @Autowired
    private UserClassDao userClassDao;
    @Autowired
    private ClassDao classDao;
    @Autowired
    private PlatformDao platformDao;
    @Value("${wisdom.config.fileServerUrl}")
    private String fileServerUrl;

    @Override
    public List<UserDetailDto> listSubjectTeacher(UserSchoolTermSubjectParam param) {
        // objectIds gives the users linked to this subject through the user-subject relation.
        List<Long> teacherIds = relationService.objectIds(RelationService.USER_SUBJECT, param.getSubjectId());
        if (teacherIds.isEmpty()) {
            return List.of();
        }
        return toDtos(dao.selectList(new QueryWrapper<UserEntity>().in("id", teacherIds)
                .eq("organization_id", param.getSchoolId()).eq("role_id", param.getRoleId())));
    }

    public static String encode(String password) {
        // Returns the MD5 of the UTF-8 bytes as lowercase hex. register and loginCheck must both
        // hash through this for logins to match.
        return DigestUtils.md5DigestAsHex(password.getBytes(StandardCharsets.UTF_8));
    }

    public UserEntity getBy(String column, Object value) {
        // The column name goes straight into the condition. selectOne throws when more than one
        // row matches.
        return dao.selectOne(new QueryWrapper<UserEntity>().eq(column, value));
    }

    public UserEntity getUser(long userId) {
        UserEntity user = dao.selectById(userId);
        ExceptionUtil.checkEmptyBEx(user, "用户不存在");
        return user;
    }

    public UserEntity register(RegisterParam param, long roleId) {
        // Uniqueness is checked only for a name or phone that is actually supplied.
        if (!Util.isEmpty(param.getName()) && getBy("name", param.getName()) != null) {
            throw ExceptionUtil.bEx("用户名已存在");
        }
        if (!Util.isEmpty(param.getPhoneNum()) && getBy("phone", param.getPhoneNum()) != null) {
            throw ExceptionUtil.bEx("该手机号已注册");
        }
        UserEntity user = new UserEntity();
        // The id is generated before the insert so the default name can use it, e.g. id 123 gives
        // "wd123".
        user.setId(IdWorker.getId());
        user.setName(Util.isEmpty(param.getName()) ? "wd" + user.getId() : param.getName());
        user.setFullName(param.getRealname());
        // Without a password, a random UUID is hashed, so no known password matches until one is
        // set.
        user.setPassword(encode(Util.isEmpty(param.getPassword()) ? UUID.randomUUID().toString() : param.getPassword()));
        // An empty phone is stored as null rather than "".
        user.setPhone(Util.isEmpty(param.getPhoneNum()) ? null : param.getPhoneNum());
        user.setRoleId(roleId);
        user.setPlatformId(param.getPlatformId());
        dao.insert(user);
        return user;
    }

    public Map<String, Object> getEditNameAuth(long userId) {
        // Reports the remaining edits, e.g. 5 - 2 = 3 after two changes.
        return Map.of("edit_times", EDIT_NAME_TIMES - getUser(userId).getEditNameTimes(), "min_length", NAME_MIN_LENGTH,
                "max_length", NAME_MAX_LENGTH, "white_list", NAME_WHITE_LIST);
    }

    public void updateFullName(long userId, String fullName) {
        UserEntity user = getUser(userId);
        // The check comes before the increment, so stored counts 0 to 4 pass.
        if (user.getEditNameTimes() >= EDIT_NAME_TIMES) {
            throw ExceptionUtil.bEx("修改姓名次数已用完");
        }
        if (Util.isEmpty(fullName) || fullName.length() < NAME_MIN_LENGTH || fullName.length() > NAME_MAX_LENGTH) {
            throw ExceptionUtil.pEx("姓名长度应为" + NAME_MIN_LENGTH + "到" + NAME_MAX_LENGTH + "个字");
        }
        // Only characters below 128 are checked against NAME_WHITE_LIST; non-ASCII characters such
        // as Chinese always pass.
        if (fullName.chars().anyMatch(c -> c < 128 && NAME_WHITE_LIST.indexOf(c) < 0)) {
            throw ExceptionUtil.pEx("姓名不能包含字母、数字或符号");
        }
        user.setFullName(fullName);
        user.setEditNameTimes(user.getEditNameTimes() + 1);
        dao.updateById(user);
    }

    @Override
    public UserDetailDto getUserDetailDto(long userId) {
        // No existence check here, unlike detail.
        return toDto(dao.selectById(userId));
    }

    public UserDetailDto detail(long userId) {
        return toDto(getUser(userId));
    }

    /**
     * Always returns null; failure is signalled only by the exception.
     */
    public Void loginCheck(UserLoginParam loginParam) {
        // The account may match a phone or a name, and an empty account finds no user.
        UserEntity user = Util.isEmpty(loginParam.getAccount()) ? null : dao.selectOne(new QueryWrapper<UserEntity>()
                .eq("phone", loginParam.getAccount()).or().eq("name", loginParam.getAccount()));
        // The same error covers an unknown account and a wrong password.
        if (user == null || loginParam.getPassword() == null || !encode(loginParam.getPassword()).equals(user.getPassword())) {
            throw ExceptionUtil.bEx("账号或密码错误");
        }
        return null;
    }

    public List<Long> classIds(long userId) {
        return userClassDao.selectList(new QueryWrapper<UserClassEntity>().eq("user_id", userId)).stream()
                .map(UserClassEntity::getClassId).collect(Collectors.toList());
    }

    /** 好友：同班的人，删除过的除外 */
    public List<UserDetailDto> getFriendByUserId(long userId) {
        List<Long> classIds = classIds(userId);
        // The early return avoids an empty IN list in the subquery below.
        if (classIds.isEmpty()) {
            return List.of();
        }
        List<Long> deleted = relationService.targetIds(userId, RelationService.DELETED_FRIEND);
        // The user is excluded, and notIn is added only when some friends were deleted. Anyone
        // sharing at least one class counts as a friend.
        return toDtos(dao.selectList(new QueryWrapper<UserEntity>().ne("id", userId).notIn(!deleted.isEmpty(), "id", deleted)
                .inSql("id", "SELECT user_id FROM wd_user_class WHERE class_id IN (" + classIds.stream().map(String::valueOf).collect(Collectors.joining(",")) + ")")));
    }

    public void deleteFriend(long friendId) {
        long userId = SessionLocal.getUser().getId();
        // friendId must currently be a friend, so it cannot already be in the deleted list.
        if (getFriendByUserId(userId).stream().noneMatch(friend -> friend.getId() == friendId)) {
            throw ExceptionUtil.bEx("不是好友");
        }
        List<Long> deleted = relationService.targetIds(userId, RelationService.DELETED_FRIEND);
        deleted.add(friendId);
        // The deleted-friend relation is rewritten as the old list plus the new id.
        relationService.replace(userId, RelationService.DELETED_FRIEND, deleted);
    }

    /** classType 1：班级用户 */
    public Map<String, Object> userClassList(Long userId) {
        List<Long> classIds = classIds(userId);
        // classType is always 1.
        return Map.of("classType", 1, "classList", classIds.isEmpty() ? List.<ClassEntity>of() : classDao.selectBatchIds(classIds));
    }

    public UserDetailDto findUserByName(String name) {
        return toDto(getBy("name", name));
    }

    public void updateAvatar(String avatar) {
        // Acts on the session user.
        updateAvatar(SessionLocal.getUser().getId(), avatar);
    }

    public void updateAvatar(long userId, String avatar) {
        ExceptionUtil.checkEmpty(avatar, "头像不能为空");
        UserEntity user = getUser(userId);
        user.setAvatar(avatar);
        dao.updateById(user);
    }

    public void updateGender(int gender) {
        // Only 0, 1 and 2 are accepted.
        if (gender < 0 || gender > 2) {
            throw ExceptionUtil.pEx("性别参数错误");
        }
        UserEntity user = getUser(SessionLocal.getUser().getId());
        user.setGender(gender);
        dao.updateById(user);
    }

    public void update(UserDetailExtendParam param) {
        UserEntity user = getUser(param.getUserId() > 0 ? param.getUserId() : param.getCurrentUserId());
        // Spring's BeanUtils copies every same-named readable property, nulls included, so fields
        // left null in param overwrite the row.
        BeanUtils.copyProperties(param, user);
        dao.updateById(user);
    }

    public void updateName(UserInfoUpdateParam nameParam) {
        updateFullName(nameParam.getCurrentUserId(), nameParam.getFullName());
    }

    public List<UserDetailDto> getUsersDetail(UserDetailListParam listParam) {
        return list(listParam.getUserIdList(), null);
    }

    /** url 为空时按 sign 用系统预设头像（1：学生，2：教师，3：管理员） */
    public Map<String, Object> getPicturesByUserId(long userId, long roleId, long platformId) {
        String avatar = getUser(userId).getAvatar();
        // Student gives 1, teacher gives 2, and any other role gives 3.
        int sign = roleId == RoleTypeEnum.STUDENT.intKey() ? 1 : roleId == RoleTypeEnum.TEACHER.intKey() ? 2 : 3;
        // url is "" when no avatar is set, so the caller picks the preset avatar by sign.
        return Map.of("px", 48, "url", Util.isEmpty(avatar) ? "" : fileServerUrl + avatar, "key", userId, "sign", sign);
    }

    public PlatformEntity getPlatformByUserId(long userId, long platformId) {
        UserEntity user = getUser(userId);
        // The user's own platform wins. The given platformId is used when the user's is 0 or less.
        return platformDao.selectById(user.getPlatformId() > 0 ? user.getPlatformId() : platformId);
    }

    public PlatformEntity getPlatformByUrl(String url) {
        ExceptionUtil.checkEmpty(url, "域名不能为空");
        // Platforms are tried in table order, and the first whose url is a substring of the given
        // url is returned, or null.
        return platformDao.selectList(null).stream().filter(platform -> url.contains(platform.getUrl())).findFirst().orElse(null);
    }

    public List<UserDetailDto> getUserListByRoleId(long roleId) {
        return toDtos(dao.selectList(new QueryWrapper<UserEntity>().eq("role_id", roleId)));
    }

    public Page<UserDetailDto> listTeacherSearchKeyword(UserSeachKeywordParam param, Page page) {
        String keyword = param.getKeyword();
        // With a positive subjectId, teachers are limited to those with a user-subject relation
        // row for that subject. An empty keyword adds no name search.
        return page(new QueryWrapper<UserEntity>().eq("role_id", RoleTypeEnum.TEACHER.intKey())
                .and(!Util.isEmpty(keyword), w -> w.like("full_name", keyword).or().like("name", keyword))
                .inSql(param.getSubjectId() > 0, "id", "SELECT object_id FROM wd_relation WHERE type = " + RelationService.USER_SUBJECT
                        + " AND target_id = " + param.getSubjectId()).orderByAsc("name"), page);
    }
}
