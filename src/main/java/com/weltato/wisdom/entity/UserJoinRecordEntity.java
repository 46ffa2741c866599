/*
 * Lombok @Data row class for table wd_user_join_record, holding userId, num and type.
 */
package com.weltato.wisdom.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@Data
@TableName("wd_user_join_record")
public class UserJoinRecordEntity {
    private Long id;
    private long userId;
    private int num;
    private int type;
}
