/*
 * Lombok @Data row class for table wd_oper_statistic, holding userId, num and type.
 */
package com.weltato.wisdom.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@Data
@TableName("wd_oper_statistic")
public class OperStatisticEntity {
    private Long id;
    private long userId;
    private int num;
    private int type;
}
