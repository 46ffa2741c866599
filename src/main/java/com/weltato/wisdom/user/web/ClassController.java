/*
 * Handles classes under /wisdom/class: detail by id, three paged searches, lookup by code,
 * creation, update and deletion. Methods tagged @Pagination take a Page bound from the request and
 * pass it to ClassService along with the filter. Creation returns the service's result, while
 * update and delete return the shared success string after the service call completes.
 */
package com.weltato.wisdom.user.web;

import com.weltato.biz.wisdom.param.ClassOperDeleteParam;
import com.weltato.biz.wisdom.user.param.ClassAddForm;
import com.weltato.biz.wisdom.user.service.ClassService;
import com.weltato.wisdom.constant.WebConstant;
import com.we.base.classes.param.ClassContentOrganizationIdParam;
import com.we.base.classes.param.ClassUpdateParam;
import com.we.core.db.page.Page;
import com.we.core.web.annotation.Pagination;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/wisdom/class")
public class ClassController {
    @Autowired
    private ClassService classService;

    @ResponseBody
    @RequestMapping("/detail")
    public Object detail(long classId) {
        // classId is a primitive long, so Spring cannot bind a missing value to it and the request
        // fails before the service is reached.
        return classService.detail(classId);
    }

    @ResponseBody
    @Pagination
    @RequestMapping("/list")
    public Object list(ClassContentOrganizationIdParam param, Page page) {
        return classService.list(param, page);
    }

    @ResponseBody
    @Pagination
    @RequestMapping("/list-with-code")
    public Object listByCode(String code, Page page) {
        return classService.listByCode(code, page);
    }

    @ResponseBody
    @Pagination
    @RequestMapping("/list-with-code-or-name")
    public Object listByCodeOrName(String keyWord, Page page) {
        return classService.listByCodeOrName(keyWord, page);
    }

    @ResponseBody
    @RequestMapping("/find-by-code")
    public Object findByCode(String code) {
        return classService.findByCode(code);
    }

    @ResponseBody
    @RequestMapping(value = "/add", method = RequestMethod.POST)
    public Object add(@RequestBody ClassAddForm classAddForm) {
        return classService.addAndComeIn(classAddForm);
    }

    @ResponseBody
    @RequestMapping("/update")
    public Object update(@RequestBody ClassUpdateParam updateParam) {
        classService.update(updateParam);
        return WebConstant.SUCCESS;
    }

    @ResponseBody
    @RequestMapping(value = "/delete", method = RequestMethod.POST)
    public Object delete(@RequestBody ClassOperDeleteParam deleteParam){
        classService.deleteClass(deleteParam);
        return WebConstant.SUCCESS;
    }
}
