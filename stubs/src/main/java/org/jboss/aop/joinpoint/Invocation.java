package org.jboss.aop.joinpoint;

/**
 * Stand-in for JBoss AOP's intercepted invocation: its target and its advisor.
 */
public abstract class Invocation {

	private final Object targetObject;
	private final Object advisor;

	protected Invocation(Object targetObject, Object advisor) {
		this.targetObject = targetObject;
		this.advisor = advisor;
	}

	public Object getTargetObject() {
		return targetObject;
	}

	public Object getAdvisor() {
		return advisor;
	}
}
