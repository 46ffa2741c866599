/*
 * Lombok @Data row class for table wd_grade, each row carrying a termId.
 */
package com.weltato.wisdom.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@Data
@TableName("wd_grade")
public class GradeEntity {
    private Long id;
    private long termId;
    private String name;
}
