package net.sourceforge.bridalio.aop.aspectj.accessinfo;

import net.sourceforge.bridalio.aop.bridge.ISignature;

/**
 * Signature super class, see specialisations
 * 
 */
public class Signature
			implements	ISignature {

	/**
	 * Subclasses reach the AspectJ signature through the protected delegate and cast it to their
	 * own type.
	 */
	public Signature(org.aspectj.lang.Signature originSignatureValue) {
		delegate = originSignatureValue;
	}

	/**
	 * Wraps an AspectJ signature in the class that matches its type, so that a method,
	 * constructor or field signature can be cast to its own interface.
	 */
	static Signature create(org.aspectj.lang.Signature originSignatureValue) {
		if (originSignatureValue instanceof org.aspectj.lang.reflect.MethodSignature)
			return new MethodSignature((org.aspectj.lang.reflect.MethodSignature) originSignatureValue);
		if (originSignatureValue instanceof org.aspectj.lang.reflect.ConstructorSignature)
			return new ConstructorSignature((org.aspectj.lang.reflect.ConstructorSignature) originSignatureValue);
		if (originSignatureValue instanceof org.aspectj.lang.reflect.FieldSignature)
			return new FieldSignature((org.aspectj.lang.reflect.FieldSignature) originSignatureValue);
		return new Signature(originSignatureValue);
	}

	// -----------------------------------------------------------------------
	// ISignature
	// -----------------------------------------------------------------------
	/**
	 * See AspectJ method api
	 */
	@Override
	public Class<Object> getDeclaringType() {
		return delegate.getDeclaringType();
	}

	/**
	 * See AspectJ method api
	 */
	@Override
	public String getDeclaringTypeName() {
		return delegate.getDeclaringTypeName();
	}

	/**
	 * See AspectJ method api
	 */
	@Override
	public int getModifiers() {
		return delegate.getModifiers();
	}

	/**
	 * See AspectJ method api
	 */
	@Override
	public String getName() {
		return delegate.getName();
	}

	/**
	 * See AspectJ method api
	 */
	@Override
	public String toLongString() {
		return delegate.toLongString();
	}

	/**
	 * See AspectJ method api
	 */
	@Override
	public String toShortString() {
		return delegate.toShortString();
	}

	/**
	 * See AspectJ method api
	 */
	@Override
	public String toString() {
		return delegate.toString();
	}

	/**
	 * Extract result from toString: everything after the first blank
	 */
	public String getFullyQualifiedName() {
		// Example: "void com.x.Foo.bar(int)" gives "com.x.Foo.bar(int)". With no blank, indexOf
		// returns -1, so substring(0) returns the whole string.
		String signature = toString();
		return signature.substring(signature.indexOf(" ") + 1);
	}

	/**
	 * The instanceof test also accepts subclasses, so a MethodSignature and a plain Signature over
	 * the same AspectJ signature compare equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof Signature)) {
			return false;
		}
		Signature other = (Signature) o;
		return other.delegate.equals(delegate);
	}

	/**
	 * Hashed by the wrapped AspectJ signature, as equality is.
	 */
	@Override
	public int hashCode() {
		return delegate.hashCode();
	}

	// -----------------------------------------------------------------------
	// Private Attributes
	// -----------------------------------------------------------------------
	// -- delegation
	protected org.aspectj.lang.Signature delegate;

}
