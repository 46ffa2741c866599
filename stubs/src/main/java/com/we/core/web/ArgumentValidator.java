// Stand-in for the platform framework's argument check: handler arguments meet their constraints unless marked @NotValid.
package com.we.core.web;

import com.we.core.common.util.ExceptionUtil;
import com.we.core.web.annotation.NotValid;

import java.lang.reflect.Parameter;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.Validator;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Aspect
@Component
public class ArgumentValidator {

    @Autowired
    private Validator validator;

    @Before("@within(org.springframework.stereotype.Controller) || @within(org.springframework.web.bind.annotation.RestController)")
    public void validate(JoinPoint joinPoint) {
        Parameter[] parameters = ((MethodSignature) joinPoint.getSignature()).getMethod().getParameters();
        Object[] args = joinPoint.getArgs();
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null || parameters[i].isAnnotationPresent(NotValid.class)) {
                continue;
            }
            Set<ConstraintViolation<Object>> violations = validator.validate(args[i]);
            if (!violations.isEmpty()) {
                throw ExceptionUtil.pEx(violations.iterator().next().getMessage());
            }
        }
    }
}
