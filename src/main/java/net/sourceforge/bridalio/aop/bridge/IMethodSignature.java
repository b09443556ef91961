package net.sourceforge.bridalio.aop.bridge;

import java.lang.reflect.Method;

/**
 * This sub-interface of Signature represents an interface for 
 * accessing more information associated with a 
 * Method signature.
 *
 */

public interface IMethodSignature extends IMemberSignature {
    
    /**
     * This method returns the java.lang.Class instance
     * representing the type that is returned by the method
     * represented by this signature.
     * @return Class that represents the return type of the method represented
     * by this signature
     * 
     */
    public Class getReturnType();
    
    /**
     * @return java.lang.reflect.Method object corresponding to the method
     * represented by this signature
     *
     */ 
    public Method getMethod();

}
