package net.sourceforge.bridalio.aop.bridge;

/**
 * Adds exception and parameter details to ISignature, and IConstructorSignature builds on it.
 * Parameter names can be synthesized as "arg0", "arg1", so match parameters by position in
 * getParameterTypes rather than by name.
 */
public interface ICodeSignature extends ISignature {
	
    /**
     * This returns an array of the java.lang.Class instances
     * representing the checked exceptions that can be thrown from calls
     * to the method/constructor member represented by this signature.
     * @return Class[] array of Class instances representing the checked
     * exceptions that can be thrown from calls to the method/constructor
     * member represented by this signature
     *
     */ 
    public Class[] getExceptionTypes();
    
    /**
     * This returns an array of String objects representing the
     * names of the parameters passed to the method/constructor member
     * represented by this signature.  Note: These name might not be
     * provided by the .class file if it was compiled without debugging
     * turned on.  If not provided by the .class file, then they are
     * assigned using the convention "arg0", "arg1", etc. in parameter order.
     * @return String[] array of the names of the parameters, or potentially null
     */
    public String[] getParameterNames(); 
    /**
     * This returns an array of the java.lang.Class instances
     * representing the formal parameter types of the member
     * represented by this signature.
     * @return Class[] array of Class instances representing the formal
     * parameter types of the member
     *
     */     
    public Class[] getParameterTypes();
	
}
