// Stand-in for the user platform's school of a user.
package com.we.biz.user.dto;

import lombok.Data;

@Data
public class SchoolInfoDto {
    private String name;
}
