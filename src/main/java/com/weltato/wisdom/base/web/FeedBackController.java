/*
 * Accepts user feedback posted as JSON to /wisdom/feedback/add, stamps it with the caller's app
 * and user ids, passes it to the feedback service to store, and replies with the shared success
 * string.
 */
package com.weltato.wisdom.base.web;

import com.weltato.wisdom.constant.WebConstant;
import com.weltato.wisdom.param.FeedbackAddParam;
import com.weltato.wisdom.service.IFeedbackBaseService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 意见反馈
 */
@Controller
@RequestMapping("/wisdom/feedback")
public class FeedBackController
{
    @Autowired
    private IFeedbackBaseService feedbackBaseService;

     /**
     * 描述：添加用户反馈内容
     * 返回值：java.lang.Object
     */
    @ResponseBody
    @RequestMapping(value = "add", method = RequestMethod.POST)
    public Object add(@RequestBody FeedbackAddParam feedbackAddParam)
    {
        // Both setters run before addOne, so the service gets appId and createrId from
        // getCurrentAppId and getCurrentUserId, not from body fields of the same names.
        feedbackAddParam.setAppId(feedbackAddParam.getCurrentAppId());
        feedbackAddParam.setCreaterId(feedbackAddParam.getCurrentUserId());
        feedbackBaseService.addOne(feedbackAddParam);
        return WebConstant.SUCCESS;
    }
}
