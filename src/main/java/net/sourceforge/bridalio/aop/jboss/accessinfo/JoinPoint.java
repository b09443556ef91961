/*
 * Adapts a JBoss invocation to the bridge IJoinPoint view. The constructor builds the static part,
 * signature and source location from the invocation right away. Kind and argument queries branch
 * on the invocation's concrete type (method, constructor, field write, field read), and the
 * remaining accessors pass straight through to the invocation.
 */
package net.sourceforge.bridalio.aop.jboss.accessinfo;

import net.sourceforge.bridalio.aop.bridge.IJoinPoint;
import net.sourceforge.bridalio.aop.bridge.ISignature;
import net.sourceforge.bridalio.aop.bridge.ISourceLocation;
import net.sourceforge.bridalio.aop.bridge.JoinPointKind;

import org.jboss.aop.joinpoint.ConstructorInvocation;
import org.jboss.aop.joinpoint.FieldReadInvocation;
import org.jboss.aop.joinpoint.FieldWriteInvocation;
import org.jboss.aop.joinpoint.Invocation;
import org.jboss.aop.joinpoint.MethodInvocation;

/**
 * Join point object for a IAoPData object.
 */
public class JoinPoint implements IJoinPoint {

	/**
	 * Intercepted invocation.
	 */
	private Invocation invocation;

	/**
	 * Static part of a join point.
	 */
	private IJoinPoint.IStaticPart staticPart;

	/**
	 * Signature of intercepted join point.
	 */
	private ISignature signature;

	/**
	 * Source location of intercepted join point.
	 */
	private ISourceLocation sourceLocation;

	/**
	 * Constructor.
	 * 
	 * @param invocation Initialized invocation.
	 */
	public JoinPoint(Invocation invocation) {
		super();
		this.invocation = invocation;
		this.staticPart = new JoinPointStaticPart(invocation);
		this.signature = new Signature(invocation);
		this.sourceLocation = new SourceLocation(invocation);
	}

	public Object[] getArgs() {
		// Method and constructor calls return their argument arrays, and a field write returns a
		// one-element array holding the value being written. A field read, or any other invocation
		// type, returns null.
		if (invocation instanceof MethodInvocation)
			return ((MethodInvocation) invocation).getArguments();
		else if (invocation instanceof ConstructorInvocation)
			return ((ConstructorInvocation) invocation).getArguments();
		else if (invocation instanceof FieldWriteInvocation)
			return new Object[] { ((FieldWriteInvocation) invocation)
					.getValue() };
		else
			return null;
	}

	public JoinPointKind getKind() {
		// Returns null for any invocation type outside the four tested here.
		if (invocation instanceof MethodInvocation)
			return JoinPointKind.METHOD_EXECUTION;
		else if (invocation instanceof ConstructorInvocation)
			return JoinPointKind.CONSTRUCTOR_EXECUTION;
		else if (invocation instanceof FieldWriteInvocation)
			return JoinPointKind.FIELD_SET;
		else if (invocation instanceof FieldReadInvocation)
			return JoinPointKind.FIELD_GET;
		else
			return null;
	}

	public ISignature getSignature() {
		return signature;
	}

	public ISourceLocation getSourceLocation() {
		return sourceLocation;
	}

	public IJoinPoint.IStaticPart getStaticPart() {
		return staticPart;
	}

	public Object getTarget() {
		return invocation.getTargetObject();
	}

	public Object getThis() {
		// Returns the invocation's advisor rather than the target object, so getThis and getTarget
		// give different objects.
		return invocation.getAdvisor();
	}

	public String toLongString() {
		// All three string forms return the same text, the invocation's own toString.
		return invocation.toString();
	}

	public String toShortString() {
		return invocation.toString();
	}

	public String toString() {
		return invocation.toString();
	}

}
