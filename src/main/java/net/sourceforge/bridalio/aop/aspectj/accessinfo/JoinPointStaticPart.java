package net.sourceforge.bridalio.aop.aspectj.accessinfo;

import net.sourceforge.bridalio.aop.bridge.IJoinPoint;
import net.sourceforge.bridalio.aop.bridge.ISignature;
import net.sourceforge.bridalio.aop.bridge.ISourceLocation;
import net.sourceforge.bridalio.aop.bridge.JoinPointKind;

/**
 * Join point static part, represents the pointcut call by AOP constructor call execution point.
 * 
 */
public class JoinPointStaticPart
			implements	IJoinPoint.IStaticPart {

	/**
	 * Stores the static part as given. Nothing is read from it until a getter is called.
	 */
	public JoinPointStaticPart(org.aspectj.lang.JoinPoint.StaticPart originJoinPointStaticPart) {
		this.delegate = originJoinPointStaticPart;
	}


	// -----------------------------------------------------------------------
	// IJoinPointStaticPart
	// -----------------------------------------------------------------------
	/**
	 * Delegation
	 * 
	 */
	@Override
	public JoinPointKind getKind() {
		return JoinPointKind.fromDescription(delegate.getKind());
	}

	/**
	 * Delegation, delay load
	 * 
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
	 * Delegation
	 * 
	 */
	@Override
	public ISourceLocation getSourceLocation() {
		if (sourceLocation == null) {
			return new SourceLocation(delegate.getSourceLocation());
		}
		return sourceLocation;
	}

	/**
	 * Delegation
	 * 
	 */
	public String toLongString() {
		return delegate.toLongString();
	}

	/**
	 * Delegation
	 * 
	 */
	public String toShortString() {
		return delegate.toShortString();
	}

	/**
	 * Delegation
	 * 
	 */
	public String toString() {
		return delegate.toString();
	}

	/**
	 * Equality is by the wrapped AspectJ static part. Null or any other type, including the
	 * enclosing static part classes, gives false.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof JoinPointStaticPart)) {
			return false;
		}
		JoinPointStaticPart other = (JoinPointStaticPart) o;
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
	private org.aspectj.lang.JoinPoint.StaticPart delegate;

	// -- Evaluation of results
	private ISignature signature;
	private ISourceLocation sourceLocation;

}
