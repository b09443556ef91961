/*
 * Exposes the reflective Method and return type of a method join point by casting the inherited
 * AspectJ signature delegate back to its method form.
 */
package net.sourceforge.bridalio.aop.aspectj.accessinfo;

import java.lang.reflect.Method;

import net.sourceforge.bridalio.aop.bridge.IMethodSignature;

/**
 * Method access to method execution related details
 * 
 */
public class MethodSignature
			extends	Signature
			implements IMethodSignature {

	/**
	 * Accepting only the method-specific AspectJ type here keeps the casts in getMethod and
	 * getReturnType valid for the delegate this constructor stores.
	 */
	public MethodSignature(org.aspectj.lang.reflect.MethodSignature signatureValue) {
		super(signatureValue);
	}

	// -----------------------------------------------------------------------
	// IMethodSignature
	// -----------------------------------------------------------------------
	/**
	 * See AspectJ method api
	 */
	@Override
	public Method getMethod() {
		return ((org.aspectj.lang.reflect.MethodSignature) delegate).getMethod();
	}

	/**
	 * See AspectJ method api
	 */
	@Override
	public Class getReturnType() {
		return ((org.aspectj.lang.reflect.MethodSignature) delegate).getReturnType();
	}

}
