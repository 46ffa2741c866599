/*
 * Serializable record of a typed count tied to a user, app and creator.
 */
package com.weltato.wisdom.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class OperStatisticDto implements Serializable {

    private long id;
    private long userId;
    private int num;
    private int type;
    private long appId;
    private long createrId;
}
