package com.sun.xacml;

import com.sun.xacml.finder.AttributeFinder;
import com.sun.xacml.finder.PolicyFinder;

/**
 * Stand-in for Sun's XACML PDP configuration: the policy finder a PDP uses. The stand-in PDP
 * needs no attributes beyond the request's, so the attribute finder is not kept.
 */
public class PDPConfig {

	private final PolicyFinder policyFinder;

	public PDPConfig(AttributeFinder attributeFinder, PolicyFinder policyFinder, Object resourceFinder) {
		this.policyFinder = policyFinder;
	}

	public PolicyFinder getPolicyFinder() {
		return policyFinder;
	}
}
