/*
 * Runtime method annotation whose four string attributes ParseExpressionUtil evaluates as
 * templates and stores in the saved log record.
 */
package gds.framework.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Description: 注解<br>
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Logger {
    public String moduleForm();

    public String logFrom();

    public String logType();

    public String summary();

}
