// Stand-in for the class platform's param: a school's classes.
package com.we.base.classes.param;

import lombok.Data;

@Data
public class ClassContentOrganizationIdParam {
    private long organizationId;
}
