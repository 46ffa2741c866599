/*
 * Lombok @Data holder with UserJoinStatisticEntity's fields, but a primitive id.
 */
package com.weltato.wisdom.dto;

import lombok.Data;

@Data
public class UserJoinStatisticDto {

    private long id;
    private int num;
    private int type;
    private long createrId;
    private long appId;
}
