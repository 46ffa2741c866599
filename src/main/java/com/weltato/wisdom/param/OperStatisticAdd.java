/*
 * Lombok @Data BaseParam subclass carrying a userId and type.
 */
package com.weltato.wisdom.param;

import com.we.base.common.param.BaseParam;

import lombok.Data;

@Data
public class OperStatisticAdd extends BaseParam {

    private long userId;

    private int type;
}
