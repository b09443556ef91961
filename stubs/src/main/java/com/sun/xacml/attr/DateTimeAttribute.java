package com.sun.xacml.attr;

/**
 * Stand-in for Sun's XACML date-time attribute value, the issue instant of an attribute; the
 * stand-in PDP does not read it.
 */
public class DateTimeAttribute {
}
