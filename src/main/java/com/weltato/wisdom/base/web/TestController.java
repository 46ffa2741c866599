/*
 * Pairs two endpoints around one shared DeferredResult field. /test/testDeferredResult stores a
 * fresh DeferredResult and returns it, so its response stays open, and /test/setDeferredResult
 * completes the stored one with "Test result!", which releases the waiting request.
 */
package com.weltato.wisdom.base.web;

import com.we.sso.client.annotation.NotSSo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.context.request.async.DeferredResult;

/**
 * DeferredResult测试
 */
@RestController
@RequestMapping("/test")
@NotSSo
public class TestController
{
    private static final Logger log = LoggerFactory.getLogger(TestController.class);

    /**
     * The controller is a single Spring bean, so every request shares this field. Each
     * testDeferredResult call replaces it, so setDeferredResult completes only the most recently
     * created one.
     */
    private DeferredResult<String> deferredResult = new DeferredResult<>();

    @RequestMapping("/testDeferredResult")
    public DeferredResult<String> testDeferredResult()
    {
        deferredResult = new DeferredResult<>();
        return deferredResult;
    }

    @ResponseBody
    @RequestMapping("/setDeferredResult")
    public Object setDeferredResult()
    {
        deferredResult.setResult("Test result!");
        return "succeed";
    }
}
