/*
 * Shows Spring MVC asynchronous handling at /anyc/testCallable without SSO. The handler returns a
 * Callable at once, and Spring runs it on another thread, sending "succeed!" as the response body
 * about five seconds later.
 */
package com.weltato.wisdom.base.web;

import com.we.sso.client.annotation.NotSSo;

import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 测试异步执行：控制器立即返回，实际工作在Callable中完成
 */
@Controller
@RequestMapping("/anyc")
@NotSSo
public class CallableController
{
    private static final Logger log = LoggerFactory.getLogger(CallableController.class);

    @ResponseBody
    @RequestMapping(value = "testCallable", method = RequestMethod.GET)
    public Callable<String> testCallable()
    {
        log.info("Controller开始执行！");
        // Both of the handler's log lines are written before this body runs. The sleep delays only
        // the response, not the request thread that ran the handler.
        Callable<String> callable = () -> {
            Thread.sleep(5000);
            log.info("实际工作执行完成！");
            return "succeed!";
        };
        log.info("Controller执行结束！");
        return callable;
    }
}
