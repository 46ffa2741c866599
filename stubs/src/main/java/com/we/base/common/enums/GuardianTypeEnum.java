// Stand-in for the platform's guardian types.
package com.we.base.common.enums;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public enum GuardianTypeEnum {
    FATHER(1, "爸爸"), MOTHER(2, "妈妈"), GRANDPA(3, "爷爷"), GRANDMA(4, "奶奶"), OTHER(9, "其他");

    private final int key;
    private final String value;

    GuardianTypeEnum(int key, String value) {
        this.key = key;
        this.value = value;
    }

    public static List<Map<String, Object>> list() {
        return Arrays.stream(values()).map(t -> Map.<String, Object>of("key", t.key, "value", t.value)).collect(Collectors.toList());
    }
}
