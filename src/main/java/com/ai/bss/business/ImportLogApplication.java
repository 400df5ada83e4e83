/*
 * Starts the Spring Boot application, scanning com.ai.bss.business and its subpackages for
 * components.
 */
package com.ai.bss.business;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class ImportLogApplication {
	public static void main(String[] args) {
		SpringApplication.run(ImportLogApplication.class, args);
	}
}
