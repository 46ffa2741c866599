// Stand-in for the dictionary platform's entry (also its row class).
package com.we.base.operate.dto;

import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

@Data
@TableName("op_dictionary")
public class DictionaryDto {
    private long id;
    private String parentName;
    private String name;
    private int productType;
}
