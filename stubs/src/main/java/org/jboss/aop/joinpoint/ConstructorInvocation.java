/*
 * Unlike the JBoss AOP class, this stub has no invokeNext.
 */
package org.jboss.aop.joinpoint;

import java.lang.reflect.Constructor;

/**
 * Stand-in for JBoss AOP's constructor invocation.
 */
public class ConstructorInvocation extends Invocation {

	private final Constructor<?> constructor;
	private final Object[] arguments;

	public ConstructorInvocation(Object targetObject, Object advisor, Constructor<?> constructor, Object[] arguments) {
		super(targetObject, advisor);
		this.constructor = constructor;
		this.arguments = arguments;
	}

	public Constructor<?> getConstructor() {
		return constructor;
	}

	public Object[] getArguments() {
		return arguments;
	}
}
