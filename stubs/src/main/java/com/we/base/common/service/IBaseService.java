// Stand-in for the platform's generic service interface.
package com.we.base.common.service;

public interface IBaseService<T, A, U> {
    T addOne(A param);

    int updateOne(U param);

    int delete(long id);
}
