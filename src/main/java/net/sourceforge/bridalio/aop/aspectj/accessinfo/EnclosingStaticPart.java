package net.sourceforge.bridalio.aop.aspectj.accessinfo;

import net.sourceforge.bridalio.aop.bridge.IJoinPoint;
import net.sourceforge.bridalio.aop.bridge.ISignature;
import net.sourceforge.bridalio.aop.bridge.ISourceLocation;
import net.sourceforge.bridalio.aop.bridge.JoinPointKind;

/**
 * Enclosing static part, related to enclosing join point. Represents the pointcut (constructor/method call up no target instance/code block) that
 * has called the AOP constructor call execution point.
 * 
 */
public class EnclosingStaticPart
			implements	IJoinPoint.IEnclosingStaticPart {

	/**
	 * Only stores the static part. A null one is not rejected here, but every getter dereferences
	 * it.
	 */
	public EnclosingStaticPart(org.aspectj.lang.JoinPoint.StaticPart delegate) {
		this.delegate = delegate;
	}


	// -----------------------------------------------------------------------
	// IEnclosingStaticPart
	// -----------------------------------------------------------------------
	/**
	 * Delegate to the real staticPart
	 */
	@Override
	public JoinPointKind getKind() {
		// The AspectJ kind string, such as "method-call", is mapped to the bridge enum on every
		// call.
		return JoinPointKind.fromDescription(delegate.getKind());
	}

	/**
	 * Delegate to the real staticPart
	 */
	@Override
	public ISignature getSignature() {
		if (signature == null) {
			// A method, constructor or field signature gets its own class, so the result can be
			// cast to its interface. It is built once and then reused.
			signature = Signature.create(delegate.getSignature());
		}
		return signature;
	}

	/**
	 * Delegate to the real staticPart
	 */
	@Override
	public ISourceLocation getSourceLocation() {
		if (sourceLocation == null) {
			sourceLocation = new SourceLocation(delegate.getSourceLocation());
		}
		return sourceLocation;
	}

	/**
	 * Display
	 */
	public String toLongString() {
		return delegate.toLongString();
	}

	/**
	 * Display
	 */
	public String toShortString() {
		return delegate.toShortString();
	}

	/**
	 * Display
	 */
	public String toString() {
		return delegate.toString();
	}
	
	// -----------------------------------------------------------------------
	// Private Attributes
	// -----------------------------------------------------------------------
	// -- delegation
	private org.aspectj.lang.JoinPoint.StaticPart delegate = null;

	// -- Evaluation of results
	private ISourceLocation sourceLocation;
	private ISignature signature;
}
