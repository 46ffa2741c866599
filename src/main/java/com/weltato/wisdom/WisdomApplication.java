/*
 * Starts the Spring Boot application, scanning components under com.weltato, com.we and
 * net.weltato, and registering as MyBatis mappers only the interfaces there that extend
 * BaseMapper.
 */
package com.weltato.wisdom;

import com.we.core.db.base.BaseMapper;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication(scanBasePackages = {"com.weltato", "com.we", "net.weltato"})
@MapperScan(basePackages = {"com.weltato", "com.we", "net.weltato"}, markerInterface = BaseMapper.class)
public class WisdomApplication {
    public static void main(String[] args) {
        SpringApplication.run(WisdomApplication.class, args);
    }
}
