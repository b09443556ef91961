package org.jboss.aop.joinpoint;

import java.lang.reflect.Field;

/**
 * Stand-in for JBoss AOP's field write invocation: the field and the value written.
 */
public class FieldWriteInvocation extends FieldInvocation {

	private final Object value;

	public FieldWriteInvocation(Object targetObject, Object advisor, Field field, Object value) {
		super(targetObject, advisor, field);
		this.value = value;
	}

	public Object getValue() {
		return value;
	}
}
