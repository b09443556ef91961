package net.sourceforge.bridalio.aop.aspectj.accessinfo;

import net.sourceforge.bridalio.aop.bridge.IJoinPoint;
import net.sourceforge.bridalio.aop.bridge.ISignature;
import net.sourceforge.bridalio.aop.bridge.ISourceLocation;
import net.sourceforge.bridalio.aop.bridge.JoinPointKind;

/**
 * Access to join point data 
 * 
 */
public class JoinPoint
			implements	IJoinPoint {

	public JoinPoint(org.aspectj.lang.JoinPoint originThisJoinPoint) {
		this.delegate = originThisJoinPoint;
	}

	// -----------------------------------------------------------------------
	// IJoinPoint
	// -----------------------------------------------------------------------
	/**
	 * See AspectJ method api - delegation
	 */
	public Object[] getArgs() {
		return delegate.getArgs();
	}

	/**
	 * See AspectJ method api - delegation
	 */
	public JoinPointKind getKind() {
		return JoinPointKind.fromDescription(delegate.getKind());
	}

	/**
	 * See AspectJ method api
	 */
	public ISignature getSignature() {
		if (signature == null) {
			// The kind, not the runtime type of the signature, picks the wrapper, checked in the
			// order method, constructor, field. Each cast assumes AspectJ returns the signature
			// subtype that matches the kind. The result is cached after the first call.
			if (getKind().isMethod()) {
				signature = new MethodSignature((org.aspectj.lang.reflect.MethodSignature) delegate.getSignature());
			}
			else if (getKind().isConstructor()) {
				signature = new ConstructorSignature((org.aspectj.lang.reflect.ConstructorSignature) delegate.getSignature());
			}
			else if (getKind().isField()) {
				signature = new FieldSignature((org.aspectj.lang.reflect.FieldSignature) delegate.getSignature());
				
			}
			else {
				// other kinds get a general signature only
				signature = new Signature(delegate.getSignature());
			}
		}
		return signature;
	}

	/**
	 * See AspectJ method api - delegation & conversion to a hidden implementation
	 */
	public ISourceLocation getSourceLocation() {
		if (sourceLocation == null) {
			sourceLocation = new SourceLocation(delegate.getSourceLocation());
		}
		return sourceLocation;
	}

	/**
	 * See AspectJ method api - delegation
	 */
	public IStaticPart getStaticPart() {
		if (staticPart == null) {
			// Wraps this join point's own static part as an EnclosingStaticPart, built once and
			// reused.
			staticPart = new EnclosingStaticPart(delegate.getStaticPart());
		}
		return staticPart;
	}

	/**
	 * See AspectJ method api - delegation
	 */
	public Object getTarget() {
		return delegate.getTarget();
	}

	/**
	 * See AspectJ method api - delegation
	 */
	public Object getThis() {
		return delegate.getThis();
	}


	/**
	 * See AspectJ method api - delegation
	 */
	public String toLongString() {
		return delegate.toLongString();
	}

	/**
	 * See AspectJ method api - delegation
	 */
	public String toShortString() {
		return delegate.toShortString();
	}

	/**
	 * See AspectJ method api - delegation
	 */
	public String toString() {
		return delegate.toString();
	}

	/**
	 * Equal only to another JoinPoint wrapping an equal AspectJ join point. The cached signature,
	 * location and static part wrappers play no part in the comparison.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof JoinPoint)) {
			return false;
		}
		JoinPoint other = (JoinPoint) o;
		return other.delegate.equals(delegate);
	}

	/**
	 * Hashed by the wrapped AspectJ join point, as equality is.
	 */
	@Override
	public int hashCode() {
		return delegate.hashCode();
	}

	// -----------------------------------------------------------------------
	// Private Attributes
	// -----------------------------------------------------------------------
	// -- delegation
	private org.aspectj.lang.JoinPoint delegate;
	
	// -- Adaptation caster result
	private IStaticPart staticPart;
	private ISignature signature;
	private ISourceLocation sourceLocation;
	
}
