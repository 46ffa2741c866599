// Stand-in for the user platform's param: teachers of a school's subject.
package com.we.biz.user.param;

import lombok.Data;

@Data
public class UserSchoolTermSubjectParam {
    private long schoolId;
    private long subjectId;
    private Long roleId;
}
