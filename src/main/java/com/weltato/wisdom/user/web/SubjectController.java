/*
 * Serves subject data under /wisdom/subject. Subject lists by term and by class, and subject
 * detail, come from SubjectService, while hasKnowledge asks IKnowledgeService about the term's
 * knowledge subjects. Only list and detail carry @NotSSo.
 */
package com.weltato.wisdom.user.web;

import com.weltato.biz.wisdom.user.service.SubjectService;
import com.we.sso.client.annotation.NotSSo;

import net.weltato.zhl.cloud.resource.service.IKnowledgeService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/wisdom/subject")
public class SubjectController {
	@Autowired
	private SubjectService subjectService;
	@Autowired
	private IKnowledgeService knowledgeService;

	@ResponseBody
	@RequestMapping("/list")
	@NotSSo
	public Object list(long termId) {
		return subjectService.termSubjectList(termId);
	}

	@ResponseBody
	@RequestMapping("/class4subject")
	public Object class4subject(long classId) {
		return subjectService.classSubjectList(classId);
	}

	@ResponseBody
	@RequestMapping("/detail")
	@NotSSo
	public Object detail(long subjectId) {
		return subjectService.detail(subjectId);
	}
	
	@RequestMapping("hasKnowledge")
	@ResponseBody
	public Object querySubjectKnowledge(Long termId){
		return knowledgeService.queryKnowledgeSubject(termId);
	}
}
