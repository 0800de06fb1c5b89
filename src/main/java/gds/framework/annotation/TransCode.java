/*
 * Runtime marker on a field or method that names a code type; ParseExpressionUtil wraps a matching
 * DTO field reference in getLabelByValue with this value.
 */
package gds.framework.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Description: 代码转译注解<br>
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.FIELD, ElementType.METHOD })
@Documented
public @interface TransCode {
    public String value();

}
