// Stand-in for the SMS gateway: the message is written to the log instead of being sent.
package com.we.base.sms;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class SmsGateway {
    private static final Logger log = LoggerFactory.getLogger(SmsGateway.class);

    public void send(String telNum, String content) {
        log.info("SMS to {}: {}", telNum, content);
    }
}
