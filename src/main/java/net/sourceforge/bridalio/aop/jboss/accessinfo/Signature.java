/*
 * Describes the member behind a JBoss invocation (a method, constructor or field) by reading its
 * reflective Method, Constructor or Field object. Each accessor branches on the invocation's
 * concrete type and falls back to null, or -1 for modifiers, when the invocation is none of these.
 * Equality and hash code follow the wrapped invocation, so separate Signature objects built from
 * one invocation, as AOPMetaData, JoinPoint and the static parts each do, compare equal.
 */
package net.sourceforge.bridalio.aop.jboss.accessinfo;

import net.sourceforge.bridalio.aop.bridge.ISignature;

import org.jboss.aop.joinpoint.ConstructorInvocation;
import org.jboss.aop.joinpoint.FieldInvocation;
import org.jboss.aop.joinpoint.Invocation;
import org.jboss.aop.joinpoint.MethodInvocation;

/**
 * Signature of intercepted join point.
 */
public class Signature implements ISignature {

	/**
	 * Intercepted invocation.
	 */
	private Invocation invocation;

	/**
	 * Constructor.
	 * 
	 * @param invocation Intercepted invocation.
	 */
	public Signature(Invocation invocation) {
		super();
		this.invocation = invocation;
	}

	public Class getDeclaringType() {
		if (invocation instanceof MethodInvocation)
			return ((MethodInvocation) invocation).getMethod()
					.getDeclaringClass();
		else if (invocation instanceof ConstructorInvocation)
			return ((ConstructorInvocation) invocation).getConstructor()
					.getDeclaringClass();
		else if (invocation instanceof FieldInvocation)
			return ((FieldInvocation) invocation).getField()
					.getDeclaringClass();
		else
			return null;
	}

	public String getDeclaringTypeName() {
		// A canonical name writes nested classes with dots, for example a.b.Outer.Inner rather
		// than the binary a.b.Outer$Inner.
		return getDeclaringType().getCanonicalName();
	}

	public int getModifiers() {
		if (invocation instanceof MethodInvocation)
			return ((MethodInvocation) invocation).getMethod().getModifiers();
		else if (invocation instanceof ConstructorInvocation)
			return ((ConstructorInvocation) invocation).getConstructor()
					.getModifiers();
		else if (invocation instanceof FieldInvocation)
			return ((FieldInvocation) invocation).getField().getModifiers();
		else
			return -1;
	}

	public String getName() {
		String name = null;
		// FieldInvocation covers both field reads and writes here, whereas JoinPoint tests the
		// read and write subtypes separately.
		if (invocation instanceof MethodInvocation)
			name = ((MethodInvocation) invocation).getMethod().getName();
		else if (invocation instanceof ConstructorInvocation)
			name = ((ConstructorInvocation) invocation).getConstructor()
					.getName();
		else if (invocation instanceof FieldInvocation)
			name = ((FieldInvocation) invocation).getField().getName();
		return name;
	}

	public String toLongString() {
		String name = null;
		// toLongString, toShortString and toString all return the same toGenericString text, which
		// lists modifiers, the return or field type, the declaring class and the member name.
		if (invocation instanceof MethodInvocation)
			name = ((MethodInvocation) invocation).getMethod().toGenericString();
		else if (invocation instanceof ConstructorInvocation)
			name = ((ConstructorInvocation) invocation).getConstructor()
					.toGenericString();
		else if (invocation instanceof FieldInvocation)
			name = ((FieldInvocation) invocation).getField().toGenericString();
		return name;
	}

	public String toShortString() {
		String name = null;
		if (invocation instanceof MethodInvocation)
			name = ((MethodInvocation) invocation).getMethod().toGenericString();
		else if (invocation instanceof ConstructorInvocation)
			name = ((ConstructorInvocation) invocation).getConstructor()
					.toGenericString();
		else if (invocation instanceof FieldInvocation)
			name = ((FieldInvocation) invocation).getField().toGenericString();
		return name;
	}

	public String toString() {
		String name = null;
		if (invocation instanceof MethodInvocation)
			name = ((MethodInvocation) invocation).getMethod().toGenericString();
		else if (invocation instanceof ConstructorInvocation)
			name = ((ConstructorInvocation) invocation).getConstructor()
					.toGenericString();
		else if (invocation instanceof FieldInvocation)
			name = ((FieldInvocation) invocation).getField().toGenericString();
		return name;
	}

	public String getFullyQualifiedName() {
		String name = toString();
		// Drops everything up to and including the first space. For example, "public int
		// a.b.C.m(java.lang.String)" gives "int a.b.C.m(java.lang.String)". With no space, as in
		// "a.b.C()", indexOf gives -1 and the whole string is kept.
		return name.substring(name.indexOf(" ") + 1);
	}

	@Override
	public boolean equals(Object obj)
	{
		// The instanceof test also returns false for a null argument before any cast.
		if (! (obj instanceof Signature))
			return false;
		Signature other=(Signature)obj;
		
		return other.invocation.equals(this.invocation);
	}

	/**
	 * Equal signatures have equal invocations, and so equal hash codes.
	 */
	@Override
	public int hashCode()
	{
		return invocation.hashCode();
	}
	
}
