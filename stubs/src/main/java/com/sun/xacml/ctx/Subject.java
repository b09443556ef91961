package com.sun.xacml.ctx;

import java.util.Set;

/**
 * Stand-in for Sun's XACML request subject: a set of attributes.
 */
public class Subject {

	private final Set<Attribute> attributes;

	public Subject(Set<Attribute> attributes) {
		this.attributes = attributes;
	}

	public Set<Attribute> getAttributes() {
		return attributes;
	}
}
