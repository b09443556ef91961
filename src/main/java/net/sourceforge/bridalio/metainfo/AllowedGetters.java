/*
 * Runtime marker annotation applicable only to fields; it has no members, so only its presence is
 * read.
 */
package net.sourceforge.bridalio.metainfo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface AllowedGetters {

}
