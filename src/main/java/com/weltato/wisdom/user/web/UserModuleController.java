package com.weltato.wisdom.user.web;

import com.we.base.module.param.UserModuleListParam;
import com.we.biz.module.service.IUserModuleService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/wisdom/module")
public class UserModuleController {

    @Autowired
    private IUserModuleService userModuleService;

    /**
     * 当前登陆用户菜单列表
     *
     * @param listParam
     * @return
     * @api {post} /wisdom/module/list 列表模块
     * @apiName list
     * @apiGroup 用户相关
     * @apiParam {long} product_type 产品类型ID
     * @apiParamExample {json} Request-Example:
     * {
     * "product_type":2
     * }
     */
    @ResponseBody
    @RequestMapping("/list")
    public Object list(@RequestBody UserModuleListParam listParam) {
        // This endpoint always passes true as the second argument, and returns the service result
        // unchanged.
        return userModuleService.listByRole(listParam, true);
    }

}
