package com.sun.xacml.ctx;

import java.util.Set;

/**
 * Stand-in for Sun's XACML request: subjects, resource, action and environment attributes.
 */
public class RequestCtx {

	private final Set<Subject> subjects;
	private final Set<Attribute> resource;
	private final Set<Attribute> action;

	/**
	 * Ignores the environment set, which Sun's XACML keeps.
	 */
	public RequestCtx(Set<Subject> subjects, Set<Attribute> resource, Set<Attribute> action, Set<?> environment) {
		this.subjects = subjects;
		this.resource = resource;
		this.action = action;
	}

	public Set<Subject> getSubjects() {
		return subjects;
	}

	public Set<Attribute> getResource() {
		return resource;
	}

	public Set<Attribute> getAction() {
		return action;
	}
}
