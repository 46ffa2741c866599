/*
 * Input for adding a join statistic: a typed count scoped by creator and app, with no validation
 * constraints.
 */
package com.weltato.wisdom.param;

import com.we.base.common.param.BaseParam;

import lombok.Data;

@Data
public class UserJoinStatisticAddParam extends BaseParam {

    private int num;

    private int type;

    private long createrId;

    private long appId;


}
