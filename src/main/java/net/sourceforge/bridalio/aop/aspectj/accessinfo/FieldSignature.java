package net.sourceforge.bridalio.aop.aspectj.accessinfo;

import java.lang.reflect.Field;

import net.sourceforge.bridalio.aop.bridge.IFieldSignature;

/**
 * Field access signature delivers more details about the current field get/set access
 * 
 */
public class FieldSignature
			extends	Signature
			implements IFieldSignature {

	/**
	 * The typed parameter keeps delegate an AspectJ FieldSignature. The casts in getField and
	 * getFieldType hold as long as delegate is not reassigned.
	 */
	public FieldSignature(org.aspectj.lang.reflect.FieldSignature signatureValue) {
		super(signatureValue);
	}

	// -----------------------------------------------------------------------
	// IFieldSignature
	// -----------------------------------------------------------------------
	/**
	 * See AspectJ method api
	 */
	@Override
	public Field getField() {
		return ((org.aspectj.lang.reflect.FieldSignature) delegate).getField();
	}

	/**
	 * See AspectJ method api
	 */
	@Override
	public Class getFieldType() {
		return ((org.aspectj.lang.reflect.FieldSignature) delegate).getFieldType();
	}

}
