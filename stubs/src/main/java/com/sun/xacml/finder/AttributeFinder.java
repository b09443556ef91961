package com.sun.xacml.finder;

import java.util.List;

/**
 * Stand-in for Sun's XACML attribute finder. The stand-in PDP matches the request's own
 * attributes only, so it needs none of the modules it is given.
 */
public class AttributeFinder {

	public void setModules(List<?> modules) {
	}
}
