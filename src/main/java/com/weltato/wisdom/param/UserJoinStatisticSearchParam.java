/*
 * Search criterion that selects a join statistic by type, where validation rejects a type below 1.
 */
package com.weltato.wisdom.param;

import com.we.base.common.param.BaseParam;

import javax.validation.constraints.DecimalMin;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The two constructors let callers build it empty or with the type set directly.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class UserJoinStatisticSearchParam extends BaseParam {

    @DecimalMin("1")
    private int type;

}
