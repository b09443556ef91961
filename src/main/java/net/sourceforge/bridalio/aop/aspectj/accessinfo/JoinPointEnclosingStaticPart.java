package net.sourceforge.bridalio.aop.aspectj.accessinfo;

import net.sourceforge.bridalio.aop.bridge.IJoinPointEnclosingStaticPart;
import net.sourceforge.bridalio.aop.bridge.ISignature;
import net.sourceforge.bridalio.aop.bridge.ISourceLocation;
import net.sourceforge.bridalio.aop.bridge.JoinPointKind;

/**
 * Enclosing static part, related to enclosing join point. Represents the pointcut (constructor/method call up no target instance) that has
 * called the AOP constructor call execution point.
 * 
 */
public class JoinPointEnclosingStaticPart
			implements	IJoinPointEnclosingStaticPart {

	/**
	 * Stores the enclosing static part as given. Nothing is read from it until a getter is called.
	 */
	public JoinPointEnclosingStaticPart(org.aspectj.lang.JoinPoint.StaticPart originEnclosingJoinPointStaticPart) {
		this.delegate = originEnclosingJoinPointStaticPart;
	}


	// -----------------------------------------------------------------------
	// IJoinPointEnclosingStaticPart
	// -----------------------------------------------------------------------
	/**
	 * Delegate to the real staticPart
	 */
	@Override
	public JoinPointKind getKind() {
		// Maps the AspectJ kind string, such as "constructor-call", to the bridge enum. It is
		// recomputed on every call, not cached.
		return JoinPointKind.fromDescription(delegate.getKind());
	}

	/**
	 * Delegate to the real staticPart
	 */
	@Override
	public ISignature getSignature() {
		if (signature == null) {
			// The signature class follows the AspectJ signature's type. It is built on the first
			// call and reused afterwards.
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

	/**
	 * Equality is by the wrapped AspectJ static part, so two wrappers of the same part are equal.
	 * Null or another type gives false.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof JoinPointEnclosingStaticPart)) {
			return false;
		}
		JoinPointEnclosingStaticPart other = (JoinPointEnclosingStaticPart) o;
		return other.delegate.equals(delegate);
	}

	/**
	 * Hashed by the wrapped AspectJ static part, as equality is.
	 */
	@Override
	public int hashCode() {
		return delegate.hashCode();
	}

	// -----------------------------------------------------------------------
	// Private Attributes
	// -----------------------------------------------------------------------
	// -- delegation
	private org.aspectj.lang.JoinPoint.StaticPart delegate = null;

	// -- Evaluation of results
	private ISignature signature;
	private ISourceLocation sourceLocation;
}
