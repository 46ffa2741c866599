// Stand-in for the platform's relation query param.
package com.we.base.common.service;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ObjectIdParam {
    private long objectId;
    private int relationType;
    private int relationMode;
    private int productType;
}
