/*
 * Lombok @Data BaseParam subclass carrying an id, content and mobilePhone.
 */
package com.weltato.wisdom.param;

import com.we.base.common.param.BaseParam;

import lombok.Data;

@Data
public class FeedbackUpdateParam extends BaseParam {

    private long id;

    private String content;

    private String mobilePhone;
}
