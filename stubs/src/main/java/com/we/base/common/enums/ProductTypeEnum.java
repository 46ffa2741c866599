// Stand-in for the platform's relation product types (USER_SUBJECT: a user's subjects).
package com.we.base.common.enums;

public enum ProductTypeEnum {
    USER_SUBJECT(1);

    private final int key;

    ProductTypeEnum(int key) {
        this.key = key;
    }

    public int intKey() {
        return key;
    }
}
