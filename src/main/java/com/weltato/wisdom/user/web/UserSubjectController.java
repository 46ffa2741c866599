/*
 * Maps /wisdom/usersubject requests onto the subject service: two reads return the service's
 * subject lists for a teacher or user id taken from request parameters, and one POST passes a JSON
 * body on to update a teacher's subjects.
 */
package com.weltato.wisdom.user.web;

import com.weltato.biz.wisdom.param.UserAndSubjectParam;
import com.weltato.biz.wisdom.user.service.SubjectService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/wisdom/usersubject")
public class  UserSubjectController {
    @Autowired
    private SubjectService subjectService;


    /**
     * Without a method attribute this mapping answers any HTTP method, unlike the POST-only update
     * below.
     */
    @ResponseBody
    @RequestMapping("/list")
    public Object list(long teacherId) {
        return subjectService.teacherSubjectList(teacherId);
    }

    @ResponseBody
    @RequestMapping(value = "/update-teacher-subject",method = RequestMethod.POST)
    public Object updateTeacherSubject(@RequestBody UserAndSubjectParam userAndSubjectParam) {
         subjectService.updateTeacherSubject(userAndSubjectParam);
        return "更新成功";
    }

    @ResponseBody
    @RequestMapping("/list4subject")
    public Object list4subject(long userId) {
        // The service result is returned unchanged, so the service decides the response shape.
        return subjectService.userSubjectList(userId);
    }

}
