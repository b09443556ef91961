package net.sourceforge.bridalio.aop.bridge.extension;

import net.sourceforge.bridalio.aop.bridge.Decider;

/**
 * This interface is aimed at providing a delegate mechanism for authenticating
 * (current) subject.
 * 
 * @param <S>
 *            Type of subject.
 */
public interface IEnforcerDelegate<S extends MockSubject> {

	/**
	 * This method must return the default (configured) decider class.
	 * 
	 * @return Returns the default (configured) decider class.
	 */
	public Class<? extends Decider<S>> defaultDeciderClass();

	/**
	 * This method must return the current subject.
	 * 
	 * @return Returns the current subject.
	 */
	public S currentSubject();

}
