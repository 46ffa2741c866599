/*
 * Request storing navigation content as JSON text under a numeric type.
 */
package com.weltato.biz.wisdom.user.param;

import com.we.base.common.param.BaseParam;

import lombok.Data;

@Data
public class NavigationCacheAddParam extends BaseParam {

    private int type;

    private String content;// 导航内容（json）
}
