/*
 * Runtime annotation for methods and constructors whose string array, when unset, defaults to a
 * one-element array rather than an empty one.
 */
package net.sourceforge.bridalio.metainfo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
public @interface Subject {

	String[] value() default "";
}
