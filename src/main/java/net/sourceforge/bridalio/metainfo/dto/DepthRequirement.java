/*
 * Builds a requirement that records only the join point kind and a depth flag, passing null or
 * false for the other ZasBaseRequirement constructor arguments. Access mode, deciders, trusted
 * classes, access-control inheritance, invokers and forced are disabled by overriding both of
 * their accessors to throw UnsupportedOperationException. The join point kind, depth and
 * invokers-inherited flag remain readable.
 */
package net.sourceforge.bridalio.metainfo.dto;

import java.util.List;
import java.util.Set;

import net.sourceforge.bridalio.aop.bridge.Decider;
import net.sourceforge.bridalio.aop.bridge.JoinPointKind;

public class DepthRequirement extends ZasBaseRequirement {
	public DepthRequirement(JoinPointKind joinPointKind, Boolean isShallow) {
		// isShallow is a Boolean, so a null is stored unchanged and callers can tell an unset
		// depth from false.
		super(null, null, null, false, false, joinPointKind, null, false, isShallow);
	}
	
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

	public boolean isAccessControlInherited() {
		throw new UnsupportedOperationException();
	}

	public void setAccessControlInherited(boolean isInherited) {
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
}
