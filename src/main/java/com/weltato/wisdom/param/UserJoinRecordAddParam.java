/*
 * Input for adding a user join record, holding a count of one type for one user.
 */
package com.weltato.wisdom.param;

import com.we.base.common.param.BaseParam;

import javax.validation.constraints.DecimalMin;

import lombok.Data;

@Data
public class UserJoinRecordAddParam extends BaseParam {

    /**
     *用户id
     */
    @DecimalMin("1")
    private long userId;

    /**
     *统计/数量
     */
    private int num;

    /**
     *统计类型
     */
    @DecimalMin("1")
    private int type;

    /**
     * 创建人id
     */
    private long createrId;

    private long appId;


}
