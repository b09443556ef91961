/*
 * Runtime annotation for methods and constructors that holds a string array of invokers, which is
 * empty when no value is given.
 */
package net.sourceforge.bridalio.metainfo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface AllowedInvokers {

	String[] value() default {};
}
