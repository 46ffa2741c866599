// Stand-in for the user platform's school service interface (implemented by the program's SchoolService).
package com.we.biz.user.service;

import com.we.biz.user.dto.SchoolInfoDto;

public interface IUserOrganizationService {
    SchoolInfoDto getSchoolInfo(long userId);
}
