/*
 * Lombok @Data row class for table wd_term with only id and name.
 */
package com.weltato.wisdom.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@Data
@TableName("wd_term")
public class TermEntity {
    private Long id;
    private String name;
}
