/*
 * Spring binds each wisdom.config.* property into one ordered map, which get() hands out as the
 * publicly exposed settings.
 */
package com.weltato.biz.wisdom.base.service;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Service;

import lombok.Setter;

/**
 * 对外公开的配置（wisdom.config.*）
 */
@Service
@Setter
@ConfigurationProperties("wisdom")
public class WisdomConfigService {

    private Map<String, String> config = new LinkedHashMap<>();

    /**
     * Returns the bound map itself, not a copy.
     */
    public Map<String, String> get() {
        return config;
    }
}
