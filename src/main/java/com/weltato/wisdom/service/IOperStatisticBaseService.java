/*
 * Operation-statistic service over OperStatisticDto that adds a save taking an OperStatisticAdd
 * input.
 */
package com.weltato.wisdom.service;

import com.weltato.wisdom.dto.OperStatisticDto;
import com.weltato.wisdom.param.OperStatisticAdd;
import com.we.core.db.interfaces.IDtoBaseService;

public interface IOperStatisticBaseService extends IDtoBaseService<OperStatisticDto> {

    void save(OperStatisticAdd param);
}
