package com.weltato.wisdom.dto;

import java.io.Serializable;

import lombok.Data;

@Data
public class FeedbackDto implements Serializable {

    private long id;
    private String content;
    private String mobilePhone;
    private long createrId;
    private long appId;
}
