/*
 * Exposes /wisdom/config/get without SSO and returns whatever WisdomConfigService.get() yields as
 * the response body, with no parameters and no processing in between.
 */
package com.weltato.wisdom.base.web;

import com.weltato.biz.wisdom.base.service.WisdomConfigService;
import com.we.sso.client.annotation.NotSSo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@NotSSo
@Controller
@RequestMapping("/wisdom/config")
public class WisdomConfigController
{
    @Autowired
    private WisdomConfigService wisdomConfigService;

    @ResponseBody
    @RequestMapping("/get")
    public Object get()
    {
        return wisdomConfigService.get();
    }
}
