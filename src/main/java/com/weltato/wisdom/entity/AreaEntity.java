/*
 * Lombok @Data row class mapped by MyBatis-Plus to table wd_area.
 */
package com.weltato.wisdom.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@Data
@TableName("wd_area")
public class AreaEntity {
    private Long id;
    private String code;
    private String name;
    private String parentCode;
}
