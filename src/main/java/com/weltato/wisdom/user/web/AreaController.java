/*
 * Serves area lookups under /wisdom/area: all provinces, the cities of a province, the districts
 * of a city, and the name for one area code. Each lookup except the province list first rejects an
 * empty code with a business exception whose message names the missing code, then returns the
 * AreaService result as is.
 */
package com.weltato.wisdom.user.web;

import com.weltato.biz.wisdom.user.service.AreaService;
import com.we.core.common.util.ExceptionUtil;
import com.we.sso.client.annotation.NotSSo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/wisdom/area")
@NotSSo // 地区查询接口不登录也能用
public class AreaController {
    @Autowired
    private AreaService areaService;

    @ResponseBody
    @RequestMapping("/list4province")
    public Object list4province() {
        return areaService.list4province();
    }

    @ResponseBody
    @RequestMapping("/list4city")
    public Object list4city(String provinceCode) {
        ExceptionUtil.checkEmptyBEx(provinceCode, "省代码不能为空");

        return areaService.list4city(provinceCode);
    }

    @ResponseBody
    @RequestMapping("/list4District")
    public Object list4District(String cityCode) {
        ExceptionUtil.checkEmptyBEx(cityCode, "市代码不能为空");

        return areaService.list4District(cityCode);
    }

    @ResponseBody
    @RequestMapping("/detail")
    public Object detail(String areaCode) {
        ExceptionUtil.checkEmptyBEx(areaCode, "区域代码不能为空");

        return areaService.getAreaNameByCode(areaCode);
    }
}
