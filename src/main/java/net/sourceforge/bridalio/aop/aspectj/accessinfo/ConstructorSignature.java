package net.sourceforge.bridalio.aop.aspectj.accessinfo;

import java.lang.reflect.Constructor;

import net.sourceforge.bridalio.aop.bridge.IConstructorSignature;

/**
 * Constructor signature provides details about the current constructor
 * 
 */
public class ConstructorSignature
			extends	Signature
			implements IConstructorSignature {

	/**
	 * The typed parameter keeps delegate an AspectJ ConstructorSignature, and every cast below
	 * relies on that. Pointing the protected delegate at another signature type would make these
	 * getters throw ClassCastException.
	 */
	public ConstructorSignature(org.aspectj.lang.reflect.ConstructorSignature signatureValue) {
		super(signatureValue);
	}

	// -----------------------------------------------------------------------
	// IConstructorSignature
	// -----------------------------------------------------------------------
	/**
	 * See AspectJ method api
	 */
	@Override
	public Constructor getConstructor() {
		return ((org.aspectj.lang.reflect.ConstructorSignature) delegate).getConstructor();
	}

	/**
	 * See AspectJ method api
	 */
	@Override
	public Class[] getExceptionTypes() {
		return ((org.aspectj.lang.reflect.ConstructorSignature) delegate).getExceptionTypes();
	}

	/**
	 * See AspectJ method api
	 */
	@Override
	public String[] getParameterNames() {
		return ((org.aspectj.lang.reflect.ConstructorSignature) delegate).getParameterNames();
	}

	/**
	 * See AspectJ method api
	 */
	@Override
	public Class[] getParameterTypes() {
		return ((org.aspectj.lang.reflect.ConstructorSignature) delegate).getParameterTypes();
	}

}
