// Stand-in for the organization platform's school search param.
package com.we.base.organization.param;

import lombok.Data;

@Data
public class OrganizationListKeywordParam {
    private String keyword;
}
