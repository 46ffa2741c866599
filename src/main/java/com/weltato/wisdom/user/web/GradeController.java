/*
 * Lists grades for an organization at /wisdom/grade/list, open without SSO. organizationId is a
 * primitive long, so a request without it fails at binding and never reaches GradeService.
 */
package com.weltato.wisdom.user.web;

import com.weltato.biz.wisdom.user.service.GradeService;
import com.we.sso.client.annotation.NotSSo;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/wisdom/grade")
public class GradeController {
    @Autowired
    private GradeService gradeService;

    @ResponseBody
    @RequestMapping("/list")
    @NotSSo
    public Object list(long organizationId){
        return gradeService.list(organizationId);
    }
}
