/*
 * Lombok @Data row class for table wd_organization with a name and areaCode.
 */
package com.weltato.wisdom.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@Data
@TableName("wd_organization")
public class OrganizationEntity {
    private Long id;
    private String name;
    private String areaCode;
}
