package com.sun.xacml.finder;

import java.util.Set;

/**
 * Stand-in for Sun's XACML policy finder: holds the policy modules it is given.
 */
public class PolicyFinder {

	private Set<?> modules;

	public void setModules(Set<?> modules) {
		this.modules = modules;
	}

	public Set<?> getModules() {
		return modules;
	}
}
