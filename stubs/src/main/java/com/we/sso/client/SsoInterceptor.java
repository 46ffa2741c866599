// Stand-in for the sign-in client: the signed-in user is the id in the X-User-Id header (app in X-App-Id);
// handlers without @NotSSo are refused without it.
package com.we.sso.client;

import com.we.core.common.util.ExceptionUtil;
import com.we.sso.client.annotation.NotSSo;
import com.we.sso.client.util.SessionLocal;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.annotation.Configuration;
import org.springframework.util.StringUtils;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
public class SsoInterceptor implements HandlerInterceptor, WebMvcConfigurer {

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(this).excludePathPatterns("/error");
    }

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        String userId = request.getHeader("X-User-Id");
        String appId = request.getHeader("X-App-Id");
        SessionLocal.remove();
        if (StringUtils.hasText(userId)) {
            SessionLocal.setUser(new SessionLocal.SessionUser(Long.parseLong(userId.trim()),
                    StringUtils.hasText(appId) ? Long.parseLong(appId.trim()) : 0));
        } else if (handler instanceof HandlerMethod && !((HandlerMethod) handler).hasMethodAnnotation(NotSSo.class)
                && !((HandlerMethod) handler).getBeanType().isAnnotationPresent(NotSSo.class)) {
            throw new ExceptionUtil.WeException(ExceptionUtil.NOT_LOGIN_ERR, "请先登录");
        }
        return true;
    }
}
