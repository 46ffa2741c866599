// Stand-in for the user platform's teacher search param.
package com.we.biz.user.param;

import lombok.Data;

@Data
public class UserSeachKeywordParam {
    private String keyword;
    private long subjectId;
}
