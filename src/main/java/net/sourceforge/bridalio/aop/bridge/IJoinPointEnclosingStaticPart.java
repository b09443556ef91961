package net.sourceforge.bridalio.aop.bridge;

/**
 * Declares the same accessors as IJoinPoint.IStaticPart but is unrelated to it by type. IJoinPoint
 * extends this interface, so any member added here must be implemented by every IJoinPoint.
 */
public interface IJoinPointEnclosingStaticPart {
	/**
	 * @return the kind of the join point
	 */ 
	public JoinPointKind getKind();
        
    /**
     * @return the source location (class and location information) 
     * associated with the join point
     */
    public ISourceLocation getSourceLocation();
    
          
    /**
     * @return the Signature representing the type signature of the join point
     * (refers to java.lang.reflect)
     */
    public ISignature getSignature();
	
	/**
	 * @return the String version of the join point corresponding to a shortened
	 * version of .toLongString().
	 */
	public String toShortString();
	
	/**
	 * @return the String version of the join point: Here only the method name
	 * and parameter types/return types are complete.  The rest
	 * is specified by "..." and must be extracted by querying the join point
	 * corresponding to the call with the appropriate getXXX() methods.
	 */
    public String toLongString();
}
