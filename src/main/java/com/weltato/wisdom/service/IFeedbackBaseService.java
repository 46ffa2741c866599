/*
 * Feedback service that binds the generic base service to feedback DTOs, add params and update
 * params, and adds no methods of its own.
 */
package com.weltato.wisdom.service;

import com.weltato.wisdom.dto.FeedbackDto;
import com.weltato.wisdom.param.FeedbackAddParam;
import com.weltato.wisdom.param.FeedbackUpdateParam;
import com.we.base.common.service.IBaseService;

public interface IFeedbackBaseService extends IBaseService<FeedbackDto, FeedbackAddParam, FeedbackUpdateParam> {



}
