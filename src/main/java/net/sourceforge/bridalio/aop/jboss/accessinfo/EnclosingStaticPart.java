package net.sourceforge.bridalio.aop.jboss.accessinfo;

import net.sourceforge.bridalio.aop.bridge.IJoinPoint;
import net.sourceforge.bridalio.aop.bridge.ISignature;
import net.sourceforge.bridalio.aop.bridge.ISourceLocation;
import net.sourceforge.bridalio.aop.bridge.JoinPointKind;

import org.jboss.aop.joinpoint.Invocation;

/**
 * Enclosing static part for a IAOPData object.
 */
public class EnclosingStaticPart implements IJoinPoint.IEnclosingStaticPart {

	/**
	 * Intercepted invocation (used for building the static part and it's signature and source location).
	 */
	private Invocation invocation;

	/**
	 * Signature of intercepted join point.
	 */
	private ISignature signature;

	/**
	 * Source location of intercepted join point
	 */
	private ISourceLocation sourceLocation;

	/**
	 * Constructor.
	 * 
	 * @param invocation Initialized invocation.
	 */
	public EnclosingStaticPart(Invocation invocation) {
		// The signature and source location are built eagerly. They are separate instances from
		// those in AOPMetaData, but Signature.equals compares only the invocation, so the
		// signatures still compare equal.
		super();
		this.invocation = invocation;
		this.signature = new Signature(invocation);
		this.sourceLocation = new SourceLocation(invocation);
	}

	public JoinPointKind getKind() {
		throw new UnsupportedOperationException();
	}

	public ISignature getSignature() {
		return signature;
	}

	public ISourceLocation getSourceLocation() {
		return sourceLocation;
	}

	public String toLongString() {
		throw new UnsupportedOperationException();
	}

	public String toShortString() {
		throw new UnsupportedOperationException();
	}

	public String toString() {
		throw new UnsupportedOperationException();
	}

}
