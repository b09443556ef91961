/*
 * Runtime annotation marking constructors, methods, fields or types as access controlled. Its
 * value is a string defaulting to "false", and deciderClasses lists Decider implementations, empty
 * by default. Under @Inherited, only a class-level use is seen on subclasses.
 */
package net.sourceforge.bridalio.metainfo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.sourceforge.bridalio.aop.bridge.Decider;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.CONSTRUCTOR, ElementType.METHOD, ElementType.FIELD, ElementType.TYPE})
@Inherited
public @interface AccessControlled {

	String value() default "false";
	
	Class<? extends Decider>[] deciderClasses() default {};
}
