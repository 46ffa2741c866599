/*
 * Carries a list of user ids whose details are requested.
 */
package com.weltato.biz.wisdom.user.param;

import com.we.base.common.param.BaseParam;

import java.util.List;

import lombok.Data;

@Data
public class UserDetailListParam extends BaseParam {

    private List<Long> userIdList;
}
