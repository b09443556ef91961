/*
 * No invokeNext here, unlike JBoss AOP.
 */
package org.jboss.aop.joinpoint;

import java.lang.reflect.Field;

/**
 * Stand-in for JBoss AOP's field access invocation.
 */
public abstract class FieldInvocation extends Invocation {

	private final Field field;

	protected FieldInvocation(Object targetObject, Object advisor, Field field) {
		super(targetObject, advisor);
		this.field = field;
	}

	public Field getField() {
		return field;
	}
}
