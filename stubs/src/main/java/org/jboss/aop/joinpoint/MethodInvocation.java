/*
 * Unlike the JBoss AOP class, this stub has no invokeNext.
 */
package org.jboss.aop.joinpoint;

import java.lang.reflect.Method;

/**
 * Stand-in for JBoss AOP's method invocation.
 */
public class MethodInvocation extends Invocation {

	private final Method method;
	private final Object[] arguments;

	public MethodInvocation(Object targetObject, Object advisor, Method method, Object[] arguments) {
		super(targetObject, advisor);
		this.method = method;
		this.arguments = arguments;
	}

	public Method getMethod() {
		return method;
	}

	public Object[] getArguments() {
		return arguments;
	}
}
