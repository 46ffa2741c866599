/*
 * Serves the QR-code login endpoints under /wisdom/qrcode-login by handing each request to the
 * injected IQrCodeLoginBizService. create adds a new record, get reads one back by qrCodeId, and
 * update writes a posted QrCodeLoginDto.
 */
package com.weltato.wisdom.user.web;

import com.weltato.biz.wisdom.service.IQrCodeLoginBizService;
import com.weltato.biz.wisdom.user.dto.QrCodeLoginDto;
import com.we.sso.client.annotation.NotSSo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 生成二维码
 */
@Controller
@RequestMapping("/wisdom/qrcode-login")
public class QrCodeLoginController {

	@Autowired
	private IQrCodeLoginBizService qrCodeLoginBizService;


	@ResponseBody
	@GetMapping("/create")
	@NotSSo
	public Object create(){
		return qrCodeLoginBizService.add();
	}


	@ResponseBody
	@GetMapping("/get")
	@NotSSo
	public Object get(String qrCodeId){
		return qrCodeLoginBizService.get(qrCodeId);
	}

	@ResponseBody
	@PostMapping("/update")
	public Object update(@RequestBody QrCodeLoginDto qrCodeLoginDto){
		qrCodeLoginBizService.update(qrCodeLoginDto);
		return "更新成功";
	}
	
	
}
