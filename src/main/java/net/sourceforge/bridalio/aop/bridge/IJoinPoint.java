package net.sourceforge.bridalio.aop.bridge;

/**
 * This interface gives access to the state available at a join point. 
 * There are a small number of special variables that can be used to access
 * this state in AspectJ advice.
 * <ul>
 * <li> thisJoinPoint. This provides a reference of type JoinPoint (this type)</li>
 * <li> thisJoinPointStaticPart. This provides a reference of type JoinPoint.StaticPart</li>
 * <li> thisEnclosingJoinPointStaticPart. This provides a reference of type JoinPoint.EnclosingStaticPart</li>
 * </ul>
 *
 */
public interface IJoinPoint extends IJoinPointEnclosingStaticPart{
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
	
    /**
     * @return an java.lang.Object array with the reflective values of each
     * argument to the method call/execution/handler execution/etc.    
     */
    public Object[] getArgs();
    
    /**
     * @return the kind of this join point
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
     * @return the JoinPoint.StaticPart object which in addition to the signature
     * and source location also represents the ID of the join point
     *
     */ 
    public IStaticPart getStaticPart();

	/**
     * @return Object the target object being invoked
     */
    public Object getTarget();
    	
	/**
	 * @return Object
	 */
    public Object getThis();
    
    /*
	 * @return the String version of the join point: Here only the method name
	 * and parameter types/return types are complete.  The rest
	 * is specified by "..." and must be extracted by querying the join point
	 * corresponding to the call with the appropriate getXXX() methods.
	 * This call to toString() is equivalent to .toLongString().	 
	 */	
    public String toString();
    
    /**
     * This interface is used to represent the specific type of join point
     * that is being encountered, i.e. MethodCall, FieldSet, etc.
     * Further information about the specific type of join point can be 
     * determined by casting to the subtype interface or invoking the
     * appropriate accessor on the Signature instance.
     */
    public interface IStaticPart {
        
        /**
         * @return the kind of join point that this represents.
         * @see JoinPointKind 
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
    	
    	/*
    	 * @return the String version of the join point: Here only the method name
    	 * and parameter types/return types are complete.  The rest
    	 * is specified by "..." and must be extracted by querying the join point
    	 * corresponding to the call with the appropriate getXXX() methods.
    	 * This call to toString() is equivalent to .toLongString().	 
    	 */	
        public String toString();
    } 

	/**
	 * Declares no members of its own. It is a separate type so that
	 * IAOPMetaData.getEnclosingStaticPart can state that it returns the static part of the
	 * enclosing join point. IJoinPoint extends IJoinPointEnclosingStaticPart rather than
	 * IStaticPart, so an IJoinPoint is never an IStaticPart. The two hierarchies repeat the same
	 * accessors and must be kept in step by hand.
	 */
	public static interface IEnclosingStaticPart extends IStaticPart {
	}
}
