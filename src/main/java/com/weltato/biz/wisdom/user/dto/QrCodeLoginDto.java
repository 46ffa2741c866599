/*
 * State of one QR login code; user is filled only when status is confirmed.
 */
package com.weltato.biz.wisdom.user.dto;

import com.we.base.user.dto.UserDetailDto;

import lombok.Data;

@Data
public class QrCodeLoginDto {

    private String qrCodeId;

    /** 0 待扫码确认，1 已确认，2 已取消 */
    private int status;

    private long userId;

    private UserDetailDto user;
}
