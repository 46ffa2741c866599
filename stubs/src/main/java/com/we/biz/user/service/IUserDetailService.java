// Stand-in for the user platform's user detail service interface (implemented by the program's UserService).
package com.we.biz.user.service;

import com.we.base.user.dto.UserDetailDto;
import com.we.biz.user.param.UserSchoolTermSubjectParam;

import java.util.List;

public interface IUserDetailService {
    List<UserDetailDto> listSubjectTeacher(UserSchoolTermSubjectParam param);

    UserDetailDto getUserDetailDto(long userId);
}
