/*
 * Forwards WeChat official-account calls to IWeiXinCommonBizService under /wisdom/wx/common and
 * returns each service result as the response body without change. Every endpoint takes plain
 * query parameters except get-user-image, which reads a JSON body. All endpoints except get-token
 * carry @NotSSo.
 */
package com.weltato.wisdom.third.web;

import com.weltato.biz.wisdom.third.service.IWeiXinCommonBizService;
import com.weltato.biz.wisdom.user.param.UserFaceFusionParam;
import com.we.sso.client.annotation.NotSSo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 微信公众号相关通用接口
 */
@Controller
@RequestMapping("/wisdom/wx/common")
public class WeiXinCommonController
{
    @Autowired
    private IWeiXinCommonBizService weiXinCommonBizService;

    @NotSSo
    @ResponseBody
    @RequestMapping(value = "get-access-token", method = RequestMethod.GET)
    public Object getAccessToken(String code)
    {
        return weiXinCommonBizService.getAccessToken(code);
    }

    @NotSSo
    @ResponseBody
    @RequestMapping(value = "refresh-token", method = RequestMethod.GET)
    public Object refreshToken(String refreshToken)
    {
        return weiXinCommonBizService.refreshToken(refreshToken);
    }

    @NotSSo
    @ResponseBody
    @RequestMapping(value = "get-user-info", method = RequestMethod.GET)
    public Object getUserInfo(String accessToken, String openId)
    {
        return weiXinCommonBizService.getUserInfo(accessToken, openId);
    }

    @ResponseBody
    @RequestMapping(value = "get-token", method = RequestMethod.GET)
    public Object getToken()
    {
        return weiXinCommonBizService.getToken();
    }

    @NotSSo
    @ResponseBody
    @RequestMapping(value = "get-ticket", method = RequestMethod.GET)
    public Object getTicket(String accessToken)
    {
        return weiXinCommonBizService.getTicket(accessToken);
    }

    @NotSSo
    @ResponseBody
    @RequestMapping(value = "get-signature", method = RequestMethod.GET)
    public Object getSignature(String noncestr, String timestamp, String url)
    {
        return weiXinCommonBizService.getSignature(noncestr, timestamp, url);
    }

    @NotSSo
    @ResponseBody
    @RequestMapping(value = "get-user-image", method = RequestMethod.POST)
    public Object getUserImage(@RequestBody UserFaceFusionParam param)
    {
        return weiXinCommonBizService.getUserImage(param);
    }
}
