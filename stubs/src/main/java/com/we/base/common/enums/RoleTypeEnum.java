// Stand-in for the platform's base roles (ids of the seeded wd_role rows).
package com.we.base.common.enums;

public enum RoleTypeEnum {
    TEACHER(4), STUDENT(6), GUARDIAN(7);

    private final int key;

    RoleTypeEnum(int key) {
        this.key = key;
    }

    public int intKey() {
        return key;
    }
}
