package net.sourceforge.bridalio.aop.bridge;

import java.lang.reflect.Field;

/**
 * Additional information associated with a FieldSet/FieldGet
 * joinpoint.
 */
public interface IFieldSignature extends IMemberSignature {
    /**
     * @return java.lang.reflect.Field object corresponding to the Field
     * that is associated with this signature
     *
     */ 
    public Field getField();
    
    /**
     * @return the java.lang.Class instance representing the compile-time
     * declared type of the field represented by this signature
     */
    public Class getFieldType();
}
