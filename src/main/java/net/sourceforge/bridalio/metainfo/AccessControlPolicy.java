/*
 * Runtime-retained annotation holding one AccessControlPolicyType; it has no default, so each use
 * must name a value.
 */
package net.sourceforge.bridalio.metainfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AccessControlPolicy {

	AccessControlPolicyType value();

}
