// Stand-in for the platform framework's generic service type.
package com.we.core.db.interfaces;

public interface IDtoBaseService<T> {
}
