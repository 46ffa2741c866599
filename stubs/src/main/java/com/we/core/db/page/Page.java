// Stand-in for the platform framework's page: bound from pageNumber and pageSize (0: no limit), filled by services.
package com.we.core.db.page;

import java.util.List;

import lombok.Data;

@Data
public class Page<T> {
    private int pageNumber = 1;
    private int pageSize;
    private long total;
    private List<T> list;
}
