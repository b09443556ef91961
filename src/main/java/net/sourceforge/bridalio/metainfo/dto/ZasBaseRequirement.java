/*
 * Holds every property of an access requirement: access mode, decider and trusted class lists,
 * inheritance and forced flags, invoker names, a nullable depth flag and the join point kind. The
 * constructor fills all fields at once and puts empty collections in place of null lists and sets,
 * while the setters store whatever they receive, including null. Subclasses pass placeholders for
 * the properties they do not use and override those accessors to throw, so toString reads the
 * fields directly.
 */
package net.sourceforge.bridalio.metainfo.dto;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.sourceforge.bridalio.aop.bridge.Decider;
import net.sourceforge.bridalio.aop.bridge.JoinPointKind;

public class ZasBaseRequirement {
	private String abstractAccessMode;
	private List<Class<? extends Decider>> deciderClasses;
	private List<Class> trustedClasses;
	private boolean isAccessControlInherited;
	private boolean isInvokersInherited;
	private boolean isForced;
	private JoinPointKind joinPointKind;
	/**
	 * Invoker names are kept in a set, so a name added twice is held only once.
	 */
	private Set<String> invokers;
	/**
	 * Unlike the other flags this is a boxed Boolean, so it can be null. Unboxing the result of
	 * getIsShallow into a boolean then throws NullPointerException.
	 */
	private Boolean isShallow;
	
	public ZasBaseRequirement(String abstractAccessMode, List<Class<? extends Decider>> deciderClasses,
			List<Class> trustedClasses, boolean isAccessControlInherited, boolean isForced, JoinPointKind joinPointKind,
			Set<String> invokers, boolean isInvokersInherited, Boolean isShallow) {
		this.abstractAccessMode = abstractAccessMode;
		// Only the constructor guards against null. Collections passed in are stored as given
		// rather than copied, so later changes made by the caller show through the getters.
		this.deciderClasses = (deciderClasses == null) ? new ArrayList<Class<? extends Decider>>(0) : deciderClasses;
		this.trustedClasses = (trustedClasses == null) ? new ArrayList<Class>() : trustedClasses;
		this.isAccessControlInherited = isAccessControlInherited;
		this.isForced = isForced;
		this.joinPointKind = joinPointKind;
		this.invokers = (invokers == null) ? new HashSet<String>() : invokers;
		this.isInvokersInherited = isInvokersInherited;
		this.isShallow = isShallow;
	}
	
	public String getAbstractAccessMode() {
		return abstractAccessMode;
	}

	public void setAbstractAccessMode(String abstractAccessMode) {
		this.abstractAccessMode = abstractAccessMode;
	}

	public List<Class<? extends Decider>> getDeciderClasses() {
		return deciderClasses;
	}

	public void setDeciderClasses(List<Class<? extends Decider>> deciderClasses) {
		this.deciderClasses = deciderClasses;
	}
	
	public JoinPointKind getJoinPointKind() {
		return joinPointKind;
	}

	public void setJoinPointKind(JoinPointKind joinPointKind) {
		this.joinPointKind = joinPointKind;
	}

	public List<Class> getTrustedClasses() {
		return trustedClasses;
	}

	public void setTrustedClasses(List<Class> trustedClasses) {
		this.trustedClasses = trustedClasses;
	}

	public boolean isAccessControlInherited() {
		return isAccessControlInherited;
	}

	public void setAccessControlInherited(boolean isAccessControlInherited) {
		this.isAccessControlInherited = isAccessControlInherited;
	}

	public boolean isForced() {
		return isForced;
	}

	public void setForced(boolean isForced) {
		this.isForced = isForced;
	}

	public Set<String> getInvokers() {
		return invokers;
	}

	/**
	 * Accepts null, which bypasses the empty-set default set up by the constructor.
	 */
	public void setInvokers(Set<String> invokers) {
		this.invokers = invokers;
	}

	public boolean isInvokersInherited() {
		return isInvokersInherited;
	}

	public void setInvokersInherited(boolean isInvokersInherited) {
		this.isInvokersInherited = isInvokersInherited;
	}

	public Boolean getIsShallow() {
		return isShallow;
	}

	public void setIsShallow(Boolean isShallow) {
		this.isShallow = isShallow;
	}

	/**
	 * Every value is read from its field, since subclasses make some getters throw.
	 */
	public String toString() {
		// Lists and sets print through their own toString, so the empty defaults show as []. A
		// null mode or depth prints as null.
		return new StringBuilder()
			.append("<mode=").append(abstractAccessMode)
			.append(",decider=").append(deciderClasses)
			.append(",trusts=").append(trustedClasses)
			.append(",access-control-inherited=").append(isAccessControlInherited)
			.append(",forced=").append(isForced)
			.append(",invokers=").append(invokers)
			.append(",invokers-inherited=").append(isInvokersInherited)
			.append(",shallow=").append(isShallow)
			.append(",kind=").append(joinPointKind)
			.append(">").toString();
	}
}
