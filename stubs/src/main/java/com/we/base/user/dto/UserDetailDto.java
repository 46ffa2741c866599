// Stand-in for the user platform's user detail.
package com.we.base.user.dto;

import lombok.Data;

@Data
public class UserDetailDto {
    private long id;
    private String name;
    private String fullName;
    private String phone;
    private String avatar;
    private int gender;
    private String testNumber;
    private long roleId;
    private long organizationId;
}
