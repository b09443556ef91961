package com.sun.xacml.attr;

/**
 * Stand-in for Sun's XACML string attribute value.
 */
public class StringAttribute {

	private final String value;

	public StringAttribute(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
