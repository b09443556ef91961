/*
 * Runtime marker annotation for methods, fields and constructors; it has no members and, unlike
 * AccessControlled, is not @Inherited.
 */
package net.sourceforge.bridalio.metainfo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.CONSTRUCTOR})
public @interface AccessControlledInherited {

}
