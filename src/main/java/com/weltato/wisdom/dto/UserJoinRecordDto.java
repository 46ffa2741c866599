/*
 * Lombok @Data holder pairing an id with a num value.
 */
package com.weltato.wisdom.dto;

import lombok.Data;

@Data
public class UserJoinRecordDto {

    private long id;
    private int num;
}
