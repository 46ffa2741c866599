/*
 * Holds the fixed success message that controllers return after write operations.
 */
package com.weltato.wisdom.constant;

public class WebConstant
{
    public static final String SUCCESS = "更新成功";
}
