package net.sourceforge.bridalio.aop.bridge;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * In-code specification used to declare the advice implementing 
 * some delegation rule.
 * 
 * Declaring such advices is helpful to the ZAS architecture
 * because it enables to detect effectively what 
 * advices actually implement such access control mechanism.
 * 
 * For example, consider installing an access control
 * mechanism monitoring field access so you trust a property (field getter or a field setter, or both).
 * In some cases is not possible to capture this kind of access control with cflow or cfowbelow AspectJ pointcuts.
 * For instance, consider a scenario that some ZAS code could change (control the target of) some sensible
 * join point (due to some weakness in AspectJ pointcuts/advice). Moreover, consider that the ZAS 
 * access control rules will be subtracted to non-privileged code and therefore some particular ZAS
 * code T defined by the programmer (truster) should trust this specific ZAS code U -- that indeed could be the 
 * same code subjects QPub (public quality boundary)...
 * 
 * A possible solution is to make the ZAS code U (delegatee  e.g. QPub) which will inherit the access delegated by T
 * no-longer depends on ZAS privileged access rules, but instead to depend on the inheritance mechanics
 * of search for a "invoker controller advise" or "truster advise" to see which is the trusted ZAS code
 * that should transitively inherit the access. This search should be done in the control flow of the invoker
 * chain. 
 * 
 * 
 * The reason is obviously because the AspectJ pointcuts are not 
 * reachable from ZAS code; in the future we could avoid this kind of in-code insegubilities
 * by using a more sophisticated AspectJ introspection infrastructure.
 * 
 *
 */

@Retention(RetentionPolicy.RUNTIME)
public @interface TrusterAdvise {

}
