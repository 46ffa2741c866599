/*
 * Lombok @Data BaseParam subclass; the all-arguments constructor takes userId then type, in field
 * order, and leaves out BaseParam's fields.
 */
package com.weltato.wisdom.param;

import com.we.base.common.param.BaseParam;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class UserJoinRecordSearchParam extends BaseParam {

    private long userId;

    private int type;
}
