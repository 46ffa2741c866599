/*
 * Lombok @Data row class for table wd_class.
 */
package com.weltato.wisdom.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@Data
@TableName("wd_class")
public class ClassEntity {
    private Long id;
    private long organizationId;
    private long termId;
    /**
     * Boxed, so it can be null, unlike the primitive termId.
     */
    private Long gradeId;
    private String code;
    private String name;
}
