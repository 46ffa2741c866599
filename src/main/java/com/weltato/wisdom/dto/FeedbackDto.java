/*
 * Lombok @Data holder for feedback content and an appId.
 */
package com.weltato.wisdom.dto;

import lombok.Data;

@Data
public class FeedbackDto {

    private String content;
    private long appId;
}
