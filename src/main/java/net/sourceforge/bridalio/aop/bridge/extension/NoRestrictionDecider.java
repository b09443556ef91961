package net.sourceforge.bridalio.aop.bridge.extension;

import net.sourceforge.bridalio.aop.bridge.Decider;
import net.sourceforge.bridalio.aop.bridge.IAOPMetaData;

/**
 * This is the simplest decider possible. Every request to check will gain a "OK, you have access to the protected object" answer.
 * @param <S> The type of subject who's access will be checked by the decider.
 */
public abstract class NoRestrictionDecider<S> extends Decider<S> {
	
	/**
	 * see {@link Decider#internalHasAccess(Object, String, IAOPMetaData)}.
	 */
	@Override
	protected final boolean internalHasAccess(S subject,
			String protectedObjectAbstractAccessModes, IAOPMetaData aopMetaData) {
		// Every subject, including null, is granted. The method is final so subclasses cannot
		// narrow it.
		return true;
	}

	/**
	 * hasAccess is redeclared abstract, so each concrete subclass must supply its own.
	 */
	@Override
	protected abstract boolean hasAccess(S subject,
			String protectedObjectAbstractAccessModes,
			IAOPMetaData aopMetaData);

}
