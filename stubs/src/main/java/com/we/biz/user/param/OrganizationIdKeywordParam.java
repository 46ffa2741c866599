// Stand-in for the user platform's param: a school and a keyword.
package com.we.biz.user.param;

import lombok.Data;

@Data
public class OrganizationIdKeywordParam {
    private long organizationId;
    private String keyword;
}
