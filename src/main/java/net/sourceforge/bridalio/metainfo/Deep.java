/*
 * Runtime marker annotation for methods, constructors, types and fields; because of @Inherited, a
 * use on a class is also reported for its subclasses.
 */
package net.sourceforge.bridalio.metainfo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE, ElementType.FIELD})
@Inherited
public @interface Deep {

}
