// Stand-in for the platform's user sources.
package com.we.base.common.enums;

public enum UserSourceTypeEnum {
    OPEN(2);

    private final int key;

    UserSourceTypeEnum(int key) {
        this.key = key;
    }

    public int intKey() {
        return key;
    }
}
