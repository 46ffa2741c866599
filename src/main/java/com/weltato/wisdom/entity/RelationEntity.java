/*
 * Lombok @Data row class for table wd_relation linking objectId to targetId under an int type.
 */
package com.weltato.wisdom.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@Data
@TableName("wd_relation")
public class RelationEntity {
    private Long id;
    private long objectId;
    private int type;
    private long targetId;
}
