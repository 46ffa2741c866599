/*
 * Carries one user id and a list of term ids for that user.
 */
package com.weltato.biz.wisdom.param;

import com.we.base.common.param.BaseParam;

import java.util.List;

import lombok.Data;

@Data
public class UserAndTermParam extends BaseParam {

    private long userId;

    private List<Long> termIds;
}
