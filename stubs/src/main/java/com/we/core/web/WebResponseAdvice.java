// Stand-in for the platform framework's answers: every result in the envelope, ExceptionUtil's errors as refusals.
package com.we.core.web;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.we.core.common.util.ExceptionUtil.WeException;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.MethodParameter;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;

@RestControllerAdvice(basePackages = "com.weltato")
public class WebResponseAdvice implements ResponseBodyAdvice<Object> {

    @Autowired
    private ObjectMapper objectMapper;

    private static Map<String, Object> envelope(boolean success, int err, String msg, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("success", success);
        result.put("err", err);
        result.put("msg", msg);
        if (success) {
            result.put("data", data);
        }
        return result;
    }

    @ExceptionHandler(WeException.class)
    public Map<String, Object> refuse(WeException e) {
        return envelope(false, e.getErr(), e.getMessage(), null);
    }

    @Override
    public boolean supports(MethodParameter returnType, Class<? extends HttpMessageConverter<?>> converterType) {
        return returnType.getContainingClass() != WebResponseAdvice.class;
    }

    @Override
    public Object beforeBodyWrite(Object body, MethodParameter returnType, MediaType contentType,
                                  Class<? extends HttpMessageConverter<?>> converterType, ServerHttpRequest request, ServerHttpResponse response) {
        Map<String, Object> result = envelope(true, 0, "成功", body);
        if (!(body instanceof String)) {
            return result;
        }
        response.getHeaders().setContentType(MediaType.APPLICATION_JSON);
        try {
            return objectMapper.writeValueAsString(result);
        } catch (JsonProcessingException e) {
            throw new IllegalStateException(e);
        }
    }
}
