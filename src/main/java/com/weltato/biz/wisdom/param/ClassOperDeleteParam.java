/*
 * Request carrying the id of the class to delete, plus BaseParam's fields.
 */
package com.weltato.biz.wisdom.param;

import com.we.base.common.param.BaseParam;

import lombok.Data;

@Data
public class ClassOperDeleteParam extends BaseParam {

    private long classId;
}
