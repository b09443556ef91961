package net.sourceforge.bridalio.aop.bridge;

/**
 * getDeclaringType is typed Class<Object> whatever the real declaring type is, so callers that
 * need the specific type must cast. getModifiers holds java.lang.reflect.Modifier bit flags; test
 * it with Modifier.isPublic and similar methods, because several flags are usually set together
 * and plain equality checks fail.
 */
public interface ISignature {
	/**
	 * Returns the modifiers for the
	 * member or constructor as an int.  
	 * @see java.lang.reflect.Member#getModifiers for more on how to use the 
	 * int representation of Modifiers.
	 */
	public int getModifiers();
	
	/**
	 * @return String the name of the member that is represented by this
	 * signature.
	 *
	 */
	public String getName();
	
	/**
     * @return java.lang.Class instance representing the type that 
     * declares the member that is represented by this signature.  
     *
     */ 
    public Class<Object> getDeclaringType();
    
    /**
     * @return String corresponding to the fully-qualified name of the type 
     * that declares the member that is represented by this signature.
     *
     */ 
    public String getDeclaringTypeName();
    
    /**
     * This method prints out the signature as would be
     * deduced from the java source code.
     * @return String corresponding to the fully-qualified signature.  The
     * format is similar to Class.getSignature, i.e.
     * java.lang.System.out() will yield the String
     * "public static final java.io.PrintStream
     * java.lang.System.out". This would work in cases
     * like if a.b.c.Foo has an inner class Baz which declares
     * a method quux(). In this case, the fully qualified
     * name would be a.b.c.Foo$Baz.quux().
     *
     */ 
    public String toLongString();
    
    /**
     * This method prints out the signature in abbreviated form in a manner
     * similar to the way signatures are written in patterns.  The
     * format is similar to the format from the method to String(),
     * but unqualified, i.e. java.lang.System.out() will yield
     * the String "System.out". This would be the same if you had
     * the inner class a.b.c.Foo$Baz quux().  It yields "Baz.quux".
     * @return String corresponding to abbreviated form of the signature.
     */
    public String toShortString();
    
    /**
     * @return String corresponding to the fully-qualified name of the member
     * represented by this signature.
     */
    public String getFullyQualifiedName();
    
	
}
