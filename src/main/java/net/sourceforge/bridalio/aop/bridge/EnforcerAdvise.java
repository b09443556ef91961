package net.sourceforge.bridalio.aop.bridge;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * In-code specification to declare that the documented advice
 * is enforcing some access control.
 * This should be added to all advices that enforces access control
 * to ensure that they are detected by ZAS to be associated with the 
 * corresponding requirement concerns.
 * The reason is obviously because the AspectJ pointcuts are not 
 * reachable from ZAS code; in the future we could avoid this kind of in-code insegubilites
 * by using a more sophisticated AspectJ introspection infrastructure that would 
 * autonomously declare which are the advices that enforce access to which 
 * protected objects and effectively validate if these exists in reality (in the code business logic).
 * 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EnforcerAdvise {

}
