/*
 * Lists terms and lets a posted UserAndTermParam update a teacher's term, both through TermService
 * under /wisdom/term.
 */
package com.weltato.wisdom.user.web;

import com.weltato.biz.wisdom.param.UserAndTermParam;
import com.weltato.biz.wisdom.user.service.TermService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/wisdom/term")
public class TermController {

	@Autowired
	private TermService termService;

	@ResponseBody
	@RequestMapping("/list4Term")
	public Object list4Term() {
		// No request input reaches list4Term; the listed terms depend only on the service.
		return termService.list4Term();
	}

	@ResponseBody
	@RequestMapping(value = "/update-term", method = RequestMethod.POST)
	public Object updateTeacherTerm(@RequestBody UserAndTermParam userAndTermParam) {
		// The service result is discarded, and the fixed success message is returned whenever
		// updateTeacherTerm completes.
		termService.updateTeacherTerm(userAndTermParam);
		return "更新成功";
	}
}
