// Stand-in for the subject platform's subject.
package com.we.base.subject.dto;

import lombok.Data;

@Data
public class SubjectDto {
    private long id;
    private long termId;
    private String name;
}
