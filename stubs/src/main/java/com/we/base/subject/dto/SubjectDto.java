// Stand-in for the subject platform's subject.
package com.we.base.subject.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class SubjectDto implements Serializable {
    private long id;
    private long termId;
    private String name;
}
