package net.sourceforge.bridalio.aop.bridge;

import java.util.Arrays;
import java.util.Stack;

import jboolexpr.MalformedBooleanException;

import net.sourceforge.bridalio.aop.aspectj.DeciderAccessRulesEnforcer;
import net.sourceforge.bridalio.configuration.Configuration;
import net.sourceforge.bridalio.exceptions.IllegalCallerException;
import net.sourceforge.bridalio.metainfo.Privileged;
import net.sourceforge.bridalio.metainfo.Subject;

import pt.elsanor.ci.logical.ExpressionParser;
import pt.elsanor.ci.logical.ExpressionValidator;

/**
 * This class represents a Code Subject Decider which checks the access decisions
 * of a given decider class (subject) to a protected object with some abstract access mode.
 * 
 * The same decider can be used to check the access requirements of several protected objects
 * and with one or more abstract access modes. If appropriate, for each abstract access mode,
 * several (non-conflicting) access policies can be combined to be used to decide if a protected object
 * can be accessed with that abstract access mode, while mediating the access to that protected object
 * with this decider class (subject).
 * 
 *
 * @param <S> the type of the subject passed to the decider
 */
@Privileged
public abstract class Decider<S> {
	
	/**
	 * The check access abstract access modes 
	 * which should be negated when passed as argument to
	 * the decider. This is useful to encode "negated comportments"
	 * in deciders. 
	 * 
	 */
	protected static final String FALSE_ABSTRACT_ACCESS_MODE = "false";
	protected static final String TRUE_ABSTRACT_ACCESS_MODE = "true";


	/**
	 * The stack of code subjects under which this decider will
	 * be executed. This field is a "simulation" of a Java runtime stack.
	 */
	private Stack<Subject> subjects = new Stack<Subject>();
	
	/**
	 * Abstract method which should be implemented to
	 * implement the access logic, validating or not the access of 
	 * this subject to a protected object with some protected access mode. 
	 * Where the access logic can use the information of the call stack and/or join point
	 * to support fine-grained (flow-sensitive) access control mechanisms. 
	 * @param subject - the subject (or any arbitrary object)  from which access to the resource will be done. 
	 * @param abstractAccessMode 
	 * @param aopMetaData
	 * @return true if the subject has access and false otherwise
	 */
	protected abstract boolean internalHasAccess(S subject, String abstractAccessMode, IAOPMetaData aopMetaData); 
	

	/**
	 * This method is used for complementing the {@link Decider#internalHasAccess}.
	 * If {@link Decider#internalHasAccess} decides to permit
	 * the access, then the decider can be consulted afterwards
	 * so that it can apply additional filters before definitely considering the access
	 * as allowed. 
	 * If neither the stack of code subjects nor {@link Decider#internalHasAccess} allows the access,
	 * this method is not called.
	 * 
	 * An example of a possible use of this method would be to rate limit some resource 
	 * accesses so that some restriction regarding how many times some subjects 
	 * can access some resource at a limited period of time.
	 * 
	 * @param subject - the subject (or any arbitrary object)  from which access to the resource will be done. 
	 * @param abstractAccessMode
	 * @param aopMetaData
	 * @return true if the subject has access and false otherwise
	 */
	protected boolean hasAccess(S subject, String abstractAccessMode, IAOPMetaData aopMetaData) {	
		// The default accepts, so unless a subclass overrides this, any grant from the stack or
		// from internalHasAccess stands.
		return true;
	}
	
	/**
	 * Returns the live stack held by this decider, not a copy, so a caller that pushes or pops on
	 * it changes what later access checks see.
	 */
	public final Stack<Subject> getSubjects() {
		return subjects;
	}
	
	public final void setSubjects(Stack<Subject> subjects) throws IllegalCallerException {
		// Runs the DeciderAccessRulesEnforcer check before the assignment, so if that check throws
		// IllegalCallerException the current stack is kept.
		DeciderAccessRulesEnforcer.aspectOf().beforeSettingDeciderProperties();
		// The stack must not be null, because getSubjectFromStack calls isEmpty() on it during
		// every check that consults the stack.
		this.subjects = subjects;
	}

	/**
	 * Only the top subject is consulted. An empty stack gives false, and a malformed mode
	 * expression is logged and also gives false, so neither case grants access.
	 */
	private boolean isAllowedSubjectInStack(String protectedObjectAbstractAccessModes) {
		Subject subject = getSubjectFromStack();
		boolean result = false;
		try {
			result = subject != null && ExpressionValidator.validate(ExpressionParser.convertToBooleanExpression(Arrays.asList(subject.value()), protectedObjectAbstractAccessModes));
		} catch (MalformedBooleanException e) {
			System.err.println("MalformedBooleanException in ExpressionValidator.validate(): " + e);
		}
		return result;
	}
	
	
	/**
	 * Checks for emptiness first so that an empty stack yields null instead of an
	 * EmptyStackException from peek().
	 */
	private Subject getSubjectFromStack() {
		// The last subject in the stack is the subject that will identify the
		// current enclosing subject of the current decider
		if(!getSubjects().isEmpty())
			return getSubjects().peek();
		
		return null;
	}
	

	
	/**
	 * Checks if the decider can be accessed from the stack of the code subjects
	 * for the current invoker and/or the current subject.
	 * And only after that it will consult the actual implementation of the decider access logic.
	 * 
	 * @param subject
	 * @param protectedObjectAbstractAccessModes
	 * @param aopMetaData
	 * @return true if the subject has access and false otherwise
	 */

	public final boolean checkAccess(S subject, String protectedObjectAbstractAccessModes, IAOPMetaData aopMetaData) {			
		// The stack path is tried first, and only when the configuration enables it. If the stack
		// allows, hasAccess alone decides, so it runs once in one check.
		if(Configuration.canUseStackOfCodeSubjects() && isAllowedSubjectInStack(protectedObjectAbstractAccessModes))
			return hasAccess(subject, protectedObjectAbstractAccessModes, aopMetaData);

		if(internalHasAccess(subject, protectedObjectAbstractAccessModes, aopMetaData)) {
			if(hasAccess(subject, protectedObjectAbstractAccessModes, aopMetaData))
				return true;
		}

		return false;
	}
	
	

}
