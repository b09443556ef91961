package net.sourceforge.bridalio.aop.bridge;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * In-code specification used to declare the advice that implements some invoker controller
 * behavior.
 * 
 * This should be added to advice codifying invoker control mechanisms, because
 * there is no AspectJ pointcut irrespective of the join point kind, being able to identify all
 * join points where invoker will be involved.
 * For example, for a call to field setter (field write). 
 * 
 * For example, a cflow pointcut based on the control flow does not identify the beginning of the cflow join point.
 * Moreover there are also special cases which are not possible to detect with AspectJ regardless 
 * if the call to a given method (or other invoker join point) happens in the control flow.
  * In other words, AspectJ pointcuts are not able
 * to address several invoker control mechanisms, because there are "coding situations" 
 * which are not possible to express in a pointcut. 
 * 
 * The reason is obviously because the AspectJ pointcuts are not 
 * reachable from ZAS code; in the future we could avoid this kind of in-code insegubilites
 * by using a more sophisticated AspectJ introspection infrastructure that would 
 * autonomously declare which are the advices that implement invoker controls while 
 * effectively validating if these exists in reality (in the code business logic).
 * 
 *
 */

@Retention(RetentionPolicy.RUNTIME)
public @interface InvokerControllerAdvise {
}
