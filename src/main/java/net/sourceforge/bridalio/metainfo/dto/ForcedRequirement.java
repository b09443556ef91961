/*
 * Builds a requirement that holds only the forced flag and the join point kind, with null or false
 * for every other ZasBaseRequirement constructor argument. Each accessor it overrides throws
 * UnsupportedOperationException, which covers access mode, deciders, trusted classes,
 * access-control inheritance, invokers and depth. getJoinPointKind, isInvokersInherited and
 * toString still work because they are inherited unchanged.
 */
package net.sourceforge.bridalio.metainfo.dto;

import java.util.List;
import java.util.Set;

import net.sourceforge.bridalio.aop.bridge.Decider;
import net.sourceforge.bridalio.aop.bridge.JoinPointKind;

public class ForcedRequirement extends ZasBaseRequirement {
	public ForcedRequirement(boolean isForced, JoinPointKind joinPointKind) {
		// isInvokersInherited is not overridden, so it reads false for this type unless
		// setInvokersInherited is called.
		super(null, null, null, false, isForced, joinPointKind, null, false, null);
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

	public Boolean getIsShallow() {
		throw new UnsupportedOperationException();
	}

	public void setIsShallow(Boolean isShallow) {
		throw new UnsupportedOperationException();
	}
}
