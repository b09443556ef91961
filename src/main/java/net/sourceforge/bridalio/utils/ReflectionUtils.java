package net.sourceforge.bridalio.utils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sourceforge.bridalio.aop.bridge.IConstructorSignature;
import net.sourceforge.bridalio.aop.bridge.IFieldSignature;
import net.sourceforge.bridalio.aop.bridge.IJoinPoint;
import net.sourceforge.bridalio.aop.bridge.IMethodSignature;

public class ReflectionUtils {
	private static final String EMPTY_STRING = "";
	private static final String COMMA = ",";
	private static final String END_ARRAY_TYPE_PATTERN = ";";
	private static final String BEGIN_ARRAY_TYPE_PATTERN = "[L";
	private static final String OPEN_ARRAY_PATTERN = "[";
	private static final String ARRAY_PATTERN = "[]";
	private static final String DOLLAR = "$";
	
	private static final String DOT = ".";
	
	
	/**
	 * Primitive type names as written in argument lists. The isArrayType flag chooses between the
	 * plain class and the one-dimensional array class.
	 */
	public enum PrimitiveType {
		BOOLEAN, BYTE, INT, FLOAT, DOUBLE, SHORT, LONG, CHAR;
		
		private static final String THERE_IS_NO_CLASS_FOR_THIS_PRIMITIVE_TYPE = "There is no class for this primitive type: ";
		private boolean isArrayType;
		
		/**
		 * Matches against toString(), so only lowercase keywords such as "int" are found. "INT" or
		 * any class name returns null.
		 */
		public static PrimitiveType getPrimitive(String type) {
			for (PrimitiveType primitiveType : PrimitiveType.values())
				if (type.equals(primitiveType.toString()))
					return primitiveType;
			return null;
		}
		
		public Class getPrimitiveTypeClass() {
			switch (this) {
			case BOOLEAN: return (this.isArrayType() ? boolean[].class : boolean.class);
			case BYTE: return (this.isArrayType() ? byte[].class : byte.class);
			case INT: return (this.isArrayType() ? int[].class : int.class);
			case FLOAT: return (this.isArrayType() ? float[].class : float.class);
			case DOUBLE: return (this.isArrayType() ? double[].class : double.class);
			case SHORT: return (this.isArrayType() ? short[].class : short.class);
			case LONG: return (this.isArrayType() ? long[].class : long.class);
			case CHAR: return (this.isArrayType() ? char[].class : char.class);
			default: throw new RuntimeException(THERE_IS_NO_CLASS_FOR_THIS_PRIMITIVE_TYPE + this);
			}
		}
		
		private boolean isArrayType() {
			return isArrayType;
		}
		
		private void setArrayType(boolean isArrayType) {
			this.isArrayType = isArrayType;
		}
		
		/**
		 * getPrimitive relies on these exact lowercase spellings.
		 */
		public String toString() {
			switch (this) {
			case BOOLEAN: return "boolean";
			case BYTE: return "byte";
			case INT: return "int";
			case FLOAT: return "float";
			case DOUBLE: return "double";
			case SHORT: return "short";
			case LONG: return "long";
			case CHAR: return "char";
			default: return EMPTY_STRING; 
			}
		}
	}
	
	
	/**
	 * Utility method that creates the signature needed to get a method or constructor
	 * through reflection. The argument types in the method signature are separated by
	 * a comma and with a space between them. Primitive types are supported as well
	 * as arrays.
	 * 
	 * @param argTypesNames The arguments types of the method's signature in a format
	 * 						separated by a comma with a space between them. Primitive
	 *						types are obviously supported. Besides, arrays are supported,
	 *						for the argument type name an array, the argument type name
	 *						must be ended with [].
	 */
	public static final Class[] buildParameterTypesFrom(String argTypesNames) throws ClassNotFoundException {
		// A null list gives null, not an empty array. An empty string gives a zero-length array,
		// which matches a no-argument signature.
		if (argTypesNames == null)
			return null;
			
		if (argTypesNames.length() == 0)
			return new Class[0];
		
		// For "int, java.lang.String[]" the split gives "int" and " java.lang.String[]". The trim
		// below makes them int.class and String[].class.
		String[] args = argTypesNames.split(COMMA);
		
		Class[] result = new Class[args.length];
		
		for (int i = 0; i < args.length; i++) {
			String type = args[i].trim();
			try {
				boolean isArray = isArray(type);
				// Each "[" is one dimension, so "int[][]" has two.
				int dimensions = type.length() - type.replace(OPEN_ARRAY_PATTERN, EMPTY_STRING).length();
				
				if (isArray)
					type = getTypeFromArray(type);
				
				PrimitiveType primitiveType = PrimitiveType.getPrimitive(type);
				if (primitiveType != null) {
					// Primitive types are found by their name. The flag is shared by every
					// thread, so it is set and read under the constant's lock.
					synchronized (primitiveType) {
						primitiveType.setArrayType(isArray);
						result[i] = primitiveType.getPrimitiveTypeClass();
					}
					// The class above has one dimension at most; the others are added here.
					for (int dimension = 1; dimension < dimensions; dimension++)
						result[i] = Array.newInstance(result[i], 0).getClass();
				}
				else {
					// Here the argument type is not a primitive type.
					
					// If the current element in the array is an array of objects (e.g. "java.lang.Object[]"),
					// then the following instruction has also to be executed, with one "[" for
					// each dimension.
					if (isArray)
						type = (OPEN_ARRAY_PATTERN.repeat(dimensions - 1) + BEGIN_ARRAY_TYPE_PATTERN + type + END_ARRAY_TYPE_PATTERN);
					
					result[i] = Class.forName(type);
					// NOTE: For inner classes, this line of code produces a ClassNotFoundException due
					// to the different treatment of implicit arguments used to call a constructor.
				}
			} catch (ClassNotFoundException e) {
				System.out.println("Trying to instantiate if inner class...");
				// Any lookup failure retries with the name last tried, so an array of a nested
				// class keeps its binary array form, such as "[La.b.Outer.Inner;".
				result[i] = tryToInstantiateIfInnerClass(type);
			}
		}
		return result;
	}
	
	/**
	 * Returns <code>true</code> if <code>type</code> is an array. Otherwise it
	 * returns <code>false</code>.
	 * @param type The name of the type to check the existence of "[]" in it.
	 * @return <code>true</code> if <code>type</code> is an array. Otherwise it
	 * returns <code>false</code>.
	 */
	private static boolean isArray(String type) {
		// Only a trailing "[]" counts, so binary names such as "[I" are not taken as arrays here.
		if (type.endsWith(ARRAY_PATTERN))
			return true;
		return false;
	}
	
	/**
	 * This method returns the name of the type contained in the array without the
	 * array identifier "[]". If <code>type</code> is not an array, then the same
	 * <code>type</code> is returned. 
	 * @param type The name of the type including the indication of the array.
	 * @return the name of the type contained in the array without the array
	 * identifier "[]".
	 */
	private static String getTypeFromArray(String type) {
		String result = type;
		// The cut is at the first "[", so "int[][]" also reduces to "int".
		if (type.indexOf(OPEN_ARRAY_PATTERN) != -1)
			result = type.substring(0, type.indexOf(OPEN_ARRAY_PATTERN));
		return result;
	}
	
	/**
	 * Turns a dotted nested-class name into its binary form by replacing dots with '$' from the
	 * right, one more each round. For example, "a.b.Outer.Inner" tries "a.b.Outer$Inner", then
	 * "a.b$Outer$Inner", then "a$b$Outer$Inner". A name with no dot, or with no loadable
	 * candidate, ends in a ClassNotFoundException with no message.
	 */
	private static Class tryToInstantiateIfInnerClass(String signature) throws ClassNotFoundException {
		String innerClassName = signature;
		
		// Replace the dots by '$' from right to left until a loadable class name is found.
		while (innerClassName.lastIndexOf(DOT) != -1) {
			int indexOfLastDot = innerClassName.lastIndexOf(DOT);
			innerClassName = (innerClassName.substring(0, indexOfLastDot) + DOLLAR + innerClassName.substring(indexOfLastDot + 1));
			
			try {
				Class innerClass = Class.forName(innerClassName);
				System.out.println("Returning inner class " + innerClass);
				return innerClass;
			} catch (ClassNotFoundException e) { }
		}
		
		System.out.println("ERROR: Trying to instantiate inner class failed");
		throw new ClassNotFoundException();
	}
	
	/**
	 * Searches clazz, then each superclass up to Object, and returns the first declared match
	 * whatever its visibility. Parameter types must match exactly. The search ends at the null
	 * superclass of Object or of an interface.
	 */
	public static Method getDeclaredMethodRecursive(Class clazz, String methodName,
			Class[] methodArgs) throws NoSuchMethodException {
		if (clazz == null)
			throw new NoSuchMethodException(methodName + "(" + Arrays.deepToString(methodArgs) + ")");
		try {
			return clazz.getDeclaredMethod(methodName, methodArgs);
		} catch (NoSuchMethodException e) {
			return getDeclaredMethodRecursive(clazz.getSuperclass(), methodName, methodArgs);
		}
	}
	
	/**
	 * Walks the superclasses the same way, and an interface ends it. A constructor found on a
	 * superclass belongs to that superclass, since constructors are not inherited.
	 */
	public static Constructor<? extends Object> getDeclaredConstructorRecursive(Class clazz,
				Class[] methodArgs) throws NoSuchMethodException {
		try {
			return clazz.getDeclaredConstructor(methodArgs);
		} catch (NoSuchMethodException e) {
			if (clazz.getSuperclass() != null)
				return getDeclaredConstructorRecursive(clazz.getSuperclass(), methodArgs);
			
			throw new NoSuchMethodException("<init>(" + Arrays.deepToString(methodArgs) + ")");
		}
	}
	
	/**
	 * Walks the superclasses the same way, so private fields of superclasses are found too.
	 */
	public static Field getDeclaredFieldRecursive(Class clazz, String fieldName)
				throws NoSuchFieldException {
		try {
			return clazz.getDeclaredField(fieldName);
		} catch (NoSuchFieldException e) {
			if (clazz.getSuperclass() != null)
				return getDeclaredFieldRecursive(clazz.getSuperclass(), fieldName);
			
			throw new NoSuchFieldException(fieldName);
		}
	}
	
	/**
	 * The search starts at the superclass. The result is therefore true when any ancestor declares
	 * the same name and parameter types, private or static ones included.
	 */
	public static boolean isMethodOverridden(Method method) {
		if (method == null)
			return false;
		try {
			Method superM = getDeclaredMethodRecursive(
					method.getDeclaringClass().getSuperclass(),
					method.getName(),
					method.getParameterTypes());
			if (superM == null || superM.getDeclaringClass() == method.getDeclaringClass())
				return false;
			return true;
		} catch (NoSuchMethodException e) {
			// Not overriden method.
			return false;
		}
	}
	
	/**
	 * Returns method first, then each same-signature method further up the superclass chain,
	 * nearest first. A match declared on Object is left out and ends the chain.
	 */
	public static List<Method> getEquivalentMethodsInTheHierarchy(Method method) {
		List<Method> result = new ArrayList<Method>();
		if (method == null)
			return result;
		
		result.add(method);
		
		Method superMethod = null;
		try {
			superMethod = getDeclaredMethodRecursive(
					method.getDeclaringClass().getSuperclass(),
					method.getName(),
					method.getParameterTypes());
		} catch (NoSuchMethodException e) {
			// Not overriden method.
		}
		
		if (superMethod != null && superMethod.getDeclaringClass() != Object.class)
			result.addAll(getEquivalentMethodsInTheHierarchy(superMethod));
		return result;
	}
	
	public static List<Constructor<? extends Object>> getEquivalentConstructorsInTheHierarchy(
			Constructor<? extends Object> constructor) {
		List<Constructor<? extends Object>> result = new ArrayList<Constructor<? extends Object>>();
		if (constructor == null)
			return result;
		
		result.add(constructor);
		
		Constructor<? extends Object> superConstructor = null;
		try {
			superConstructor = getDeclaredConstructorRecursive(
					constructor.getDeclaringClass().getSuperclass(),
					constructor.getParameterTypes());
		} catch (NoSuchMethodException e) {
			// No equivalent constructor in the superclasses.
		}
		
		if (superConstructor != null && superConstructor.getDeclaringClass() != Object.class)
			result.addAll(getEquivalentConstructorsInTheHierarchy(superConstructor));
		return result;
	}
	
	/**
	 * Returns null unless the join point is of method kind. The cast relies on isMethod() meaning
	 * the signature is an IMethodSignature.
	 */
	public static Method getMethodFrom(IJoinPoint joinPoint)
			throws SecurityException, NoSuchMethodException, ClassNotFoundException {
		if (joinPoint.getKind().isMethod()) {
			IMethodSignature sig = (IMethodSignature) joinPoint.getSignature();
			return sig.getMethod();
		}
		return null;
	}
	
	public static Constructor<? extends Object> getConstructorFrom(IJoinPoint joinPoint)
				throws SecurityException, NoSuchMethodException, ClassNotFoundException {
		if (joinPoint.getKind().isConstructor()) {
			IConstructorSignature sig = (IConstructorSignature) joinPoint.getSignature();
			return sig.getConstructor();
		}
		return null;
	}
	
	public static Field getFieldFrom(IJoinPoint joinPoint)
				throws SecurityException, NoSuchFieldException {
		if (joinPoint.getKind().isField()) {
			IFieldSignature sig = (IFieldSignature) joinPoint.getSignature();
			return sig.getField();
		}
		return null;
	}
	
	/**
	 * Used to get an annotation from the declared annotations
	 * of <code>method</code>. The annotation class has to be
	 * passed in <code>annotationClass</code>.
	 */
	public static Annotation getAnnotation(Method method, Class<? extends Annotation> annotationClass) {
		// Only annotations placed directly on the method count. The first one of exactly
		// annotationClass is returned, or null when there is none.
		for (Annotation annotation : method.getDeclaredAnnotations()) {
			if (annotation.annotationType() == annotationClass) {
				return annotation;
			}
		}
		return null;
	}
	
	/**
	 * Used to get an annotation from the declared annotations
	 * of <code>constructor</code>. The annotation class has to be
	 * passed in <code>annotationClass</code>.
	 */
	public static Annotation getAnnotation(Constructor<? extends Object> constructor, Class<? extends Annotation> annotationClass) {
		for (Annotation annotation : constructor.getDeclaredAnnotations()) {
			if (annotation.annotationType() == annotationClass) {
				return annotation;
			}
		}
		return null;
	}
	
	/**
	 * Used to get an annotation from the declared annotations
	 * of <code>field</code>. The annotation class has to be
	 * passed in <code>annotationClass</code>.
	 */
	public static Annotation getAnnotation(Field field, Class<? extends Annotation> annotationClass) {
		for (Annotation annotation : field.getDeclaredAnnotations()) {
			if (annotation.annotationType() == annotationClass) {
				return annotation;
			}
		}
		return null;
	}
	
	/**
	 * Used to get an annotation from the declared annotations
	 * of <code>type</code>. The annotation class has to be
	 * passed in <code>annotationClass</code>.
	 */
	public static Annotation getAnnotation(Class<? extends Object> type, Class<? extends Annotation> annotationClass) {
		// getDeclaredAnnotations leaves out annotations a class only inherits from its
		// superclasses.
		for (Annotation annotation : type.getDeclaredAnnotations()) {
			if (annotation.annotationType() == annotationClass) {
				return annotation;
			}
		}
		return null;
	}
}
