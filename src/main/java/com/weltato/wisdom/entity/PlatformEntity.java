/*
 * Lombok @Data row class for table wd_platform, holding a name and url.
 */
package com.weltato.wisdom.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@Data
@TableName("wd_platform")
public class PlatformEntity {
    private Long id;
    private String name;
    private String url;
}
