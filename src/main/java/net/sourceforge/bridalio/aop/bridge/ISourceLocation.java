package net.sourceforge.bridalio.aop.bridge;

/**
 * ISourceLocation objects describe the source code context of the 
 * particular join point represented by the JoinPoint instance.  
 *
 */
public interface ISourceLocation {
	/**
	 * @return the class in which the join point was encountered.
	 */
    public Class<Object> getWithinType();
    
    /**
     * @return String representing the filename that contains the code for
     * the join point represented by this JoinPoint object.  If this
     * is weaving binary aspects, then the filename includes the ":nnn" 
     * form prefix for the resource in the jar/zip file.
     *
     */ 
    public String getFileName();
    
    /**
     * @return the line number where the join point that is represented by this
     * JoinPoint object resides in the source code
     *
     */ 
    public int getLine();

    /**
     * @return an int representing the actual column number in the line that
     * the join point represented by this JoinPoint object is located.
     */
    public int getColumn();
}
