package net.sourceforge.bridalio.aop.bridge.extension;

import java.util.Set;

import jboolexpr.MalformedBooleanException;

import net.sourceforge.bridalio.aop.bridge.Decider;
import net.sourceforge.bridalio.aop.bridge.IAOPMetaData;

import pt.elsanor.ci.logical.ExpressionParser;
import pt.elsanor.ci.logical.ExpressionValidator;

/**
 * This is a generic and simple decider.
 *
 * @param <Subject> The type of subject who's access will be checked by the decider.
 */
public abstract class BasicDecider<Subject> extends Decider<Subject> {

	/**
	 * Get the access modes of the current subject.
	 * 
	 * To be implemented by sub-classes.
	 * @param subject The current subject.
	 * 
	 * @return Set of access modes of this subject.
	 */
	public abstract Set<String> currentSubjectAccessModes(Subject subject);

	/**
	 * see {@link Decider#internalHasAccess(Object, String, IAOPMetaData)}.
	 */
	@Override
	public boolean internalHasAccess(Subject subject,
			String protectedObjectAbstractAccessModes,
			IAOPMetaData aopMetaData) {
		return canSubjectAccessProtectedObject(subject,
				protectedObjectAbstractAccessModes);
	}

	/**
	 * Check if the subject has access the access modes of the protected object.
	 * 
	 * @param subject
	 *            The current subject.
	 * @param protectedObjectAbstractAccessModes
	 *            Access modes of the protected object.
	 * @return Returns true if the subject has "proper" access modes and false
	 *         otherwise.
	 */
	private boolean canSubjectAccessProtectedObject(Subject subject,
			String protectedObjectAbstractAccessModes) {
		// The literal expressions "true" and "false" are decided before the subject is looked at,
		// so even a null subject gets access when the modes are exactly "true". The match is
		// case-sensitive, so "TRUE" goes on to normal evaluation.
		if(protectedObjectAbstractAccessModes.equals(TRUE_ABSTRACT_ACCESS_MODE))
			return true;
		else if(protectedObjectAbstractAccessModes.equals(FALSE_ABSTRACT_ACCESS_MODE))
			return false;
		// For any other expression, a null subject or one with null or no access modes is denied.
		// currentSubjectAccessModes is called again for each check and once more below, so it
		// should return the same set on every call.
		if (subject == null || currentSubjectAccessModes(subject) == null
				|| currentSubjectAccessModes(subject).isEmpty()) {
			return false;
		}
		try {
			// The subject's modes and the object's expression are combined into one boolean
			// expression, and that expression's value is the answer.
			return ExpressionValidator
					.validate(ExpressionParser.convertToBooleanExpression(
							currentSubjectAccessModes(subject),
							protectedObjectAbstractAccessModes));
		} catch (MalformedBooleanException e) {
			System.err
					.println("MalformedBooleanException in ExpressionValidator.validate(): "
							+ e);
			// A malformed expression denies access instead of letting the exception escape.
			return false;
		}
	}

}
