/*
 * Input for submitting feedback, where validation rejects a null or empty content or contact
 * phone.
 */
package com.weltato.wisdom.param;

import com.we.base.common.param.BaseParam;

import org.hibernate.validator.constraints.NotEmpty;

import lombok.Data;

@Data
public class FeedbackAddParam extends BaseParam {

    @NotEmpty(message = "反馈内容不能为空")
    private String content;// 反馈内容

    @NotEmpty(message = "联系方式不能为空")
    private String mobilePhone;// 手机号码

    /**
     * Creator and app ids carry no constraint, so unset values stay 0.
     */
    private long createrId;

    private long appId;
}
