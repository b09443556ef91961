/*
 * Builds a requirement that carries only whether access control is inherited and the join point
 * kind, passing null or false for every other ZasBaseRequirement constructor argument. Accessors
 * for the access mode, deciders, trusted classes, invokers, forced flag and depth throw
 * UnsupportedOperationException. The inheritance flag, the join point kind and the
 * invokers-inherited flag stay readable, and the last of these stays false unless it is set.
 */
package net.sourceforge.bridalio.metainfo.dto;

import java.util.List;
import java.util.Set;

import net.sourceforge.bridalio.aop.bridge.Decider;
import net.sourceforge.bridalio.aop.bridge.JoinPointKind;

public class AccessControlInheritedRequirement extends ZasBaseRequirement {
	public AccessControlInheritedRequirement(boolean isAccessControlInherited, JoinPointKind joinPointKind) {
		// The superclass constructor turns the null lists and invokers into empty collections, and
		// it leaves isShallow null.
		super(null, null, null, isAccessControlInherited, false, joinPointKind, null, false, null);
	}
	
	/**
	 * Any use of a disabled property fails at once instead of returning the placeholder value
	 * stored by the constructor.
	 */
	public String getAbstractAccessMode() {
		throw new UnsupportedOperationException();
	}

	public void setAbstractAccessMode(String abstractAccessMode) {
		throw new UnsupportedOperationException();
	}

	public List<Class<? extends Decider>> getDeciderClasses() {
		throw new UnsupportedOperationException();
	}

	public void setDeciderClasses(List<Class<? extends Decider>> deciderClasses) {
		throw new UnsupportedOperationException();
	}

	public List<Class> getTrustedClasses() {
		throw new UnsupportedOperationException();
	}

	public void setTrustedClasses(List<Class> trustedClasses) {
		throw new UnsupportedOperationException();
	}
	
	public Set<String> getInvokers() {
		throw new UnsupportedOperationException();
	}

	public void setInvokers(Set<String> setOfInvokers) {
		throw new UnsupportedOperationException();
	}

	public boolean isForced() {
		throw new UnsupportedOperationException();
	}

	public void setForced(boolean isForced) {
		throw new UnsupportedOperationException();
	}

	public Boolean getIsShallow() {
		throw new UnsupportedOperationException();
	}

	public void setIsShallow(Boolean isShallow) {
		throw new UnsupportedOperationException();
	}
}
