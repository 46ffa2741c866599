// Stand-in for the platform's relation object types.
package com.we.base.common.enums;

public enum RelationTypeEnum {
    USER(1);

    private final int key;

    RelationTypeEnum(int key) {
        this.key = key;
    }

    public int intKey() {
        return key;
    }
}
