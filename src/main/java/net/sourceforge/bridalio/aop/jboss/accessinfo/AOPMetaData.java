/*
 * Wraps one intercepted JBoss invocation and exposes join point, signature, source location and
 * enclosing static part views of it. Each getter builds its wrapper from the same invocation on
 * its first call and caches it in a field, so later calls return the same object. setSignature
 * replaces the cached signature, and setting null makes the next getSignature build a fresh one
 * from the invocation.
 */
package net.sourceforge.bridalio.aop.jboss.accessinfo;

import net.sourceforge.bridalio.aop.bridge.IAOPMetaData;
import net.sourceforge.bridalio.aop.bridge.IJoinPoint;
import net.sourceforge.bridalio.aop.bridge.ISignature;
import net.sourceforge.bridalio.aop.bridge.ISourceLocation;

import org.jboss.aop.joinpoint.Invocation;

/**
 * Class with information about join point interception.
 */
public class AOPMetaData implements IAOPMetaData {

	/**
	 * Intercepted invocation.
	 */
	private Invocation invocation;

	/**
	 * Join point.
	 */
	private IJoinPoint joinPoint;

	/**
	 * Signature of intercepted join point.
	 */
	private ISignature signature;

	/**
	 * Source location of intercepted join point.
	 */
	private ISourceLocation sourceLocation;

	/**
	 * Enclosing static part.
	 */
	private IJoinPoint.IEnclosingStaticPart enclosingStaticPart;

	/**
	 * Constructor.
	 * 
	 * @param invocation Initialized invocation.
	 */
	public AOPMetaData(Invocation invocation) {
		super();
		this.invocation = invocation;
	}

	public IJoinPoint getJoinPoint() {
		// The JoinPoint builds its own Signature and SourceLocation, so these are separate objects
		// from the ones cached in this class.
		if (joinPoint == null)
			joinPoint = new JoinPoint(invocation);
		return joinPoint;
	}

	public ISourceLocation getSourceLocation() {
		if (sourceLocation == null)
			sourceLocation = new SourceLocation(invocation);
		return sourceLocation;
	}

	public ISignature getSignature() {
		if (signature == null)
			signature = new Signature(invocation);
		return signature;
	}

	public void setSignature(ISignature signature) {
		this.signature = signature;
	}

	public IJoinPoint.IEnclosingStaticPart getEnclosingStaticPart() {
		if (enclosingStaticPart == null)
			enclosingStaticPart = new EnclosingStaticPart(invocation);
		return enclosingStaticPart;
	}

}
