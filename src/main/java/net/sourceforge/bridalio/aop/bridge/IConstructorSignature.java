package net.sourceforge.bridalio.aop.bridge;

import java.lang.reflect.Constructor;

/**
 * This sub-interface of Signature represents an interface for 
 * accessing more information associated with a 
 * ConstructionExecution/Constructor call.
 *
 */
public interface IConstructorSignature extends ICodeSignature {
    /**
     * Returns the java.lang.reflect.Constructor object
     * corresponding to the Constructor that is associated with this Signature
     * @return Constructor the java.lang.reflect.Constructor object
     * corresponding to the constructor member represented by this signature
     *
     */ 
    public Constructor getConstructor();
}
