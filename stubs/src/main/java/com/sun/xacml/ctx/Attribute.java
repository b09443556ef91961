package com.sun.xacml.ctx;

import java.net.URI;

import com.sun.xacml.attr.DateTimeAttribute;
import com.sun.xacml.attr.StringAttribute;

/**
 * Stand-in for Sun's XACML request attribute: an id and a string value.
 */
public class Attribute {

	private final URI id;
	private final StringAttribute value;

	public Attribute(URI id, String issuer, DateTimeAttribute issueInstant, StringAttribute value) {
		this.id = id;
		this.value = value;
	}

	public URI getId() {
		return id;
	}

	public StringAttribute getValue() {
		return value;
	}
}
