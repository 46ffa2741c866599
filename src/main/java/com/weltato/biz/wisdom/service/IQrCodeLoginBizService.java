/*
 * Contract for QR-code login: create a code, read its state, then confirm or cancel it.
 */
package com.weltato.biz.wisdom.service;

import com.weltato.biz.wisdom.user.dto.QrCodeLoginDto;

public interface IQrCodeLoginBizService {

    QrCodeLoginDto add();

    QrCodeLoginDto get(String qrCodeId);

    void update(QrCodeLoginDto qrCodeLoginDto);
}
