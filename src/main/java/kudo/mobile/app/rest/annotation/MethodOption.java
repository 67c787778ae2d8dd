/*
 * Runtime method annotation carrying one int option, which defaults to 0 when not given and can be
 * read by reflection at run time.
 */
package kudo.mobile.app.rest.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface MethodOption {
    int value() default 0;
}
