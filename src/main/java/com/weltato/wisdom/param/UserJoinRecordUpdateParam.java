/*
 * Lombok @Data BaseParam subclass carrying an id and num.
 */
package com.weltato.wisdom.param;

import com.we.base.common.param.BaseParam;

import lombok.Data;

@Data
public class UserJoinRecordUpdateParam extends BaseParam {

    private long id;

    private int num;
}
