// Stand-in for the class platform's update param.
package com.we.base.classes.param;

import lombok.Data;

@Data
public class ClassUpdateParam {
    private long id;
    private String name;
    private Long gradeId;
}
