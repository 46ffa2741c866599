// Stand-in for the user platform's subject service interface (implemented by the program's SubjectService).
package com.we.biz.user.service;

import com.we.base.common.service.ObjectIdParam;
import com.we.base.subject.dto.SubjectDto;

import java.util.List;

public interface IUserSubjectService {
    List<SubjectDto> list4subject(ObjectIdParam param);
}
