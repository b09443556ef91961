package com.sun.xacml;

import com.sun.xacml.finder.AttributeFinder;
import com.sun.xacml.finder.PolicyFinder;

/**
 * Stand-in for Sun's XACML PDP configuration: the finders a PDP uses.
 */
public class PDPConfig {

	private final AttributeFinder attributeFinder;
	private final PolicyFinder policyFinder;

	public PDPConfig(AttributeFinder attributeFinder, PolicyFinder policyFinder, Object resourceFinder) {
		this.attributeFinder = attributeFinder;
		this.policyFinder = policyFinder;
	}

	public AttributeFinder getAttributeFinder() {
		return attributeFinder;
	}

	public PolicyFinder getPolicyFinder() {
		return policyFinder;
	}
}
