package com.sun.xacml.finder;

import java.util.List;

/**
 * Stand-in for Sun's XACML attribute finder: holds the modules it is given.
 */
public class AttributeFinder {

	private List<?> modules;

	public void setModules(List<?> modules) {
		this.modules = modules;
	}

	public List<?> getModules() {
		return modules;
	}
}
