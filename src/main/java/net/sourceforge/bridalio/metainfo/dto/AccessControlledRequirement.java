/*
 * Turns an AccessControlled annotation into a requirement for method execution join points, taking
 * the access mode from value() and the decider list from deciderClasses(). Trusted classes,
 * invokers, the invokers-inherited flag and depth are disabled because their accessors throw
 * UnsupportedOperationException. Mode, deciders, access-control inheritance, forced and join point
 * kind stay usable.
 */
package net.sourceforge.bridalio.metainfo.dto;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import net.sourceforge.bridalio.aop.bridge.JoinPointKind;
import net.sourceforge.bridalio.metainfo.AccessControlled;

public class AccessControlledRequirement extends ZasBaseRequirement {
	public AccessControlledRequirement(AccessControlled accessControlled) {
		// Arrays.asList gives a fixed-size list, so adding to getDeciderClasses() throws until
		// setDeciderClasses replaces the list. A null annotation throws NullPointerException here.
		super(accessControlled.value(), Arrays.asList(accessControlled.deciderClasses()), null, false, false, JoinPointKind.METHOD_EXECUTION, null, false, null);
	}
	
	public List<Class> getTrustedClasses() {
		throw new UnsupportedOperationException();
	}

	public void setTrustedClasses(List<Class> trustedClasses) {
		throw new UnsupportedOperationException();
	}

	public Boolean getIsShallow() {
		throw new UnsupportedOperationException();
	}

	public void setIsShallow(Boolean isShallow) {
		throw new UnsupportedOperationException();
	}

	public boolean isInvokersInherited() {
		throw new UnsupportedOperationException();
	}

	public void setInvokersInherited(boolean isInvokersInherited) {
		throw new UnsupportedOperationException();
	}

	public Set<String> getInvokers() {
		throw new UnsupportedOperationException();
	}

	public void setInvokers(Set<String> setOfInvokers) {
		throw new UnsupportedOperationException();
	}
}
