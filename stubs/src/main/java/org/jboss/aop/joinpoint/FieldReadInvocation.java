package org.jboss.aop.joinpoint;

import java.lang.reflect.Field;

/**
 * Stand-in for JBoss AOP's field read invocation.
 */
public class FieldReadInvocation extends FieldInvocation {

	public FieldReadInvocation(Object targetObject, Object advisor, Field field) {
		super(targetObject, advisor, field);
	}
}
