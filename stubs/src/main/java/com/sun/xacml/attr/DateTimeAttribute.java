package com.sun.xacml.attr;

import java.util.Date;

/**
 * Stand-in for Sun's XACML date-time attribute value: the moment it was made.
 */
public class DateTimeAttribute {

	private final Date value = new Date();

	public Date getValue() {
		return value;
	}
}
