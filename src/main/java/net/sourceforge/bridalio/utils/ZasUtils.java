/*
 * Pulls class name, member name and argument list out of textual member signatures, and turns a
 * chain of equivalent methods or constructors, ordered from subclass to superclass like the lists
 * getEquivalentMethodsInTheHierarchy returns, into a list of AccessControlled annotations. The
 * build methods reverse the chain so it runs from the topmost class down, add or replace one entry
 * per level according to the previous level's AccessControlPolicy, stop at CANNOT_OVERRIDE, and
 * reverse the result back.
 */
package net.sourceforge.bridalio.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.sourceforge.bridalio.metainfo.AccessControlPolicy;
import net.sourceforge.bridalio.metainfo.AccessControlPolicyType;
import net.sourceforge.bridalio.metainfo.AccessControlled;
import net.sourceforge.bridalio.metainfo.AccessControlledInherited;

public class ZasUtils {
	private static final String INIT = "<init>";
	private static final String CLOSE_PARENTHESIS = ")";
	private static final String SPACE = " ";
	private static final String OPEN_PARENTHESIS = "(";
	private static final String DOT = ".";
	
	
	/**
	 * Drops every space-separated token before the name, so "void a.B.m(int, long)" becomes
	 * "a.B.m(int, long)" and the field form "int a.B.f" becomes "a.B.f".
	 */
	public static final String discardReturnTypeFromSignature(String signature) {
		String result = signature;
		
		// If the signature is a field signature...
		if (signature.indexOf(OPEN_PARENTHESIS) == -1) {
			return signature.substring(signature.lastIndexOf(SPACE) + 1);
		}
		else {
			int indexOfSpace = signature.indexOf(SPACE);
			int indexOfOpenParenthesis = signature.indexOf(OPEN_PARENTHESIS);
			
			// A first space after "(" means no return type precedes the name, as in "a.B(int,
			// long)", so the text is kept whole.
			if (indexOfSpace > indexOfOpenParenthesis)
				return result;
			
			// Stops once the next space lies inside the argument list: in "a.B.m(int, long)" the
			// space is at 10 and "(" at 5.
			while ((indexOfSpace < indexOfOpenParenthesis) && (indexOfSpace != -1)) {
				result = result.substring(indexOfSpace + 1);
				indexOfSpace = result.indexOf(SPACE);
				indexOfOpenParenthesis = result.indexOf(OPEN_PARENTHESIS);
			}
			return result;
		}
	}
	
	/**
	 * The name left after cutting at "(" must contain a dot whenever the last segment is cut off.
	 * "a.B.m" gives "a.B", "a.B.<init>" gives "a.B", and a constructor written "a.B" is returned
	 * as it is.
	 */
	public static final String getClassNameFromSignatureWithoutReturnType(String signature, boolean isConstructorSignature) {
		String result = discardReturnTypeFromSignature(signature);
		
		if (result.contains(OPEN_PARENTHESIS))
			result = result.substring(0, result.indexOf(OPEN_PARENTHESIS));
		
		if (isConstructorSignature) {
			if (signature.contains(INIT))
				return result.substring(0, result.lastIndexOf(DOT));
			else
				return result;
		}
		else
			result = result.substring(0, result.lastIndexOf(DOT));
		
		return result;
	}
	
	/**
	 * "a.B.m(int, long)" gives "int, long", the format buildParameterTypesFrom takes; "()" gives
	 * an empty string, and field signatures give null.
	 */
	public static final String getArgumentTypesNames(String signature) {
		if (!signature.contains(OPEN_PARENTHESIS))
			return null;
		
		return signature.substring(
				signature.indexOf(OPEN_PARENTHESIS) + 1,
				signature.indexOf(CLOSE_PARENTHESIS));
	}
	
	/**
	 * "void a.B.m(int)" gives "m", "int a.B.f" gives "f", and a constructor written as "a.B()"
	 * or "a.B.<init>()" gives "B".
	 */
	public static final String getMethodOrAttributeName(String signature, boolean isConstructorSignature) {
		String result = discardReturnTypeFromSignature(signature);
		
		if (result.contains(OPEN_PARENTHESIS)) {
			// Cutting before ".<init>" leaves the class as the last dotted segment.
			if (isConstructorSignature && signature.contains(INIT))
				result = result.substring(0, result.indexOf(INIT) - DOT.length());
			else
				result = result.substring(0, result.indexOf(OPEN_PARENTHESIS));
		}
		
		result = result.substring(result.lastIndexOf(DOT) + 1);
		return result;
	}
	
	public static List<AccessControlled> buildDecisionMetaInfoForMethods(List<Method> methods) {
		List<AccessControlled> result = new ArrayList<AccessControlled> ();
		
		// Reverses the caller's list in place and leaves it reversed, so index 0 is the topmost
		// superclass.
		Collections.reverse(methods);
		// Holds the policy of the level just handled, which decides whether the current level
		// replaces that level's entry.
		boolean currentPolicyAllowsToOverride = false;
		
		for (int i = 0; i != methods.size(); i++) {
			Method method = methods.get(i);
			
			AccessControlled accessControlledOnType = null;
			// With AccessControlledInherited, the declaring class's AccessControlled is used
			// instead of the method's own; a level with neither adds null.
			if (method.isAnnotationPresent(AccessControlledInherited.class))
				accessControlledOnType = (AccessControlled) ReflectionUtils.getAnnotation(method.getDeclaringClass(), AccessControlled.class);
			
			addAccessControlledToResult(accessControlledOnType, method, result, currentPolicyAllowsToOverride);
			
			AccessControlPolicy accessControlPolicy = (AccessControlPolicy) ReflectionUtils.getAnnotation(method, AccessControlPolicy.class);
			currentPolicyAllowsToOverride = getCanOverrideFlag(accessControlPolicy);

			// Levels below a CANNOT_OVERRIDE level are never read. For the chain [C, B, A] with A
			// marked CAN_OVERRIDE and B marked CANNOT_OVERRIDE, A adds its entry, B replaces it,
			// the loop stops, and the result is B's entry alone.
			if ((accessControlPolicy != null) && (accessControlPolicy.value() == AccessControlPolicyType.CANNOT_OVERRIDE))
				break;
		}
		
		// Restores subclass-first order among the kept entries.
		Collections.reverse(result);
		
		return result;
	}
	
	private static void addAccessControlledToResult(AccessControlled accessControlledOnType, Method method, List<AccessControlled> result, boolean currentPolicyAllowsToOverride) {
		AccessControlled accessControlled = (accessControlledOnType != null) ? accessControlledOnType : (AccessControlled) ReflectionUtils.getAnnotation(method, AccessControlled.class);
		// Replaces the previous level's entry, the last one in the list. If the top class A has
		// CAN_OVERRIDE and its subclass B follows, the list holds only B's entry.
		if (currentPolicyAllowsToOverride)
			result.set(result.size() - 1, accessControlled);
		else
			result.add(accessControlled);
	}

	/**
	 * Same walk, replacement and cut-off as for methods, applied to constructors.
	 */
	public static List<AccessControlled> buildDecisionMetaInfoForConstructors(List<Constructor<? extends Object>> constructors) {
		List<AccessControlled> result = new ArrayList<AccessControlled> ();
		
		Collections.reverse(constructors);
		boolean currentPolicyAllowsToOverride = false;
		
		for (int i = 0; i != constructors.size(); i++) {
			Constructor<? extends Object> constructor = constructors.get(i);
			
			AccessControlled accessControlledOnType = null;
			if (constructor.isAnnotationPresent(AccessControlledInherited.class))
				accessControlledOnType = (AccessControlled) ReflectionUtils.getAnnotation(constructor.getDeclaringClass(), AccessControlled.class);
			
			addAccessControlledToResult(accessControlledOnType, constructor, result, currentPolicyAllowsToOverride);
			
			AccessControlPolicy accessControlPolicy = (AccessControlPolicy) ReflectionUtils.getAnnotation(constructor, AccessControlPolicy.class);
			currentPolicyAllowsToOverride = getCanOverrideFlag(accessControlPolicy);

			if (accessControlPolicy != null && accessControlPolicy.value() == AccessControlPolicyType.CANNOT_OVERRIDE)
				break;
		}
		
		Collections.reverse(result);
		
		return result;
	}
	
	private static void addAccessControlledToResult(AccessControlled accessControlledOnType, Constructor<? extends Object> constructor, List<AccessControlled> result, boolean currentPolicyAllowsToOverride) {
		AccessControlled accessControlled = (accessControlledOnType != null) ? accessControlledOnType : (AccessControlled) ReflectionUtils.getAnnotation(constructor, AccessControlled.class);
		if (currentPolicyAllowsToOverride)
			result.set(result.size() - 1, accessControlled);
		else
			result.add(accessControlled);
	}
	
	/**
	 * Null and any policy value other than CAN_OVERRIDE both yield false, so the next level
	 * appends.
	 */
	private static boolean getCanOverrideFlag(AccessControlPolicy accessControlPolicy) {
		if ((accessControlPolicy != null) && (accessControlPolicy.value() == AccessControlPolicyType.CAN_OVERRIDE))
			return true;
		
		return false;
	}
	
	/**
	 * Fields get no hierarchy walk: the list always has one element, which is null when neither
	 * the class's inherited annotation nor the field's own AccessControlled is present.
	 */
	public static List<AccessControlled> buildDecisionMetaInfoForField(Field field) {
		AccessControlled accessControlledOnType = null;
		if (field.isAnnotationPresent(AccessControlledInherited.class))
			accessControlledOnType = (AccessControlled) ReflectionUtils.getAnnotation(field.getDeclaringClass(), AccessControlled.class);
		
		return (accessControlledOnType != null) ? Collections.singletonList(accessControlledOnType)
												: Collections.singletonList(field.getAnnotation(AccessControlled.class));
	}
}
