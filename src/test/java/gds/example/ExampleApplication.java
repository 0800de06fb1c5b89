/*
 * Boots a Spring application that scans both gds.example and gds.framework, with @Async execution
 * and AspectJ auto-proxying enabled.
 */
package gds.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.EnableAspectJAutoProxy;
import org.springframework.scheduling.annotation.EnableAsync;

/**
 * Description: 示例宿主应用：扫描 gds.framework，启用异步与 AspectJ 代理<br>
 *
 */
@SpringBootApplication(scanBasePackages = { "gds.example", "gds.framework" })
@EnableAsync
@EnableAspectJAutoProxy
public class ExampleApplication {

	public static void main(final String[] aArgs) {
		SpringApplication.run(ExampleApplication.class, aArgs);
	}
}
