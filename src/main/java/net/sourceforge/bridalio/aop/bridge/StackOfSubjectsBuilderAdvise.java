package net.sourceforge.bridalio.aop.bridge;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * In-code specification used to declare the advice
 * responsible to actually build a representation of the stack of 
 * code subjects that have been executed in the control flow.
 * 
 * To the best of our knowledge this is only possible to implement with AspectJ (java) by maintaining a specific
 * stack data structure for capturing this specific information. 
 * AspectJ cflow (or cflowbelow pointcuts) does not allow to solve this kind of problem even if you manage to
 * write the pointcut to detect the kind of join points that you want and the control flow situation to capture the cases where the invoker is in control flow of
 * that join via that  specific mechanics, is still doesn't help at all to actually know 
 * what exactly happened in the control flow which mediated the access to the join point.
 * 
 * This is particularly useful when code subjects (e.g. ZAS code) can actually control the invoker 
 * which is going to execute the protected object associated to the code subjects.
 * For example, this is possible in the Java Reflection Framework...
 * 
 * This should be added to advice codifying stack of subjects mechanisms, because
 * currently -- and to the best of our knowledge -- there is no AspectJ pointcut allowing the implementation
 * of the required stack of subjects. 
 * 
 * The reason is obviously because the AspectJ pointcuts are not 
 * reachable from ZAS code; in the future we could avoid this kind of in-code insegubilities
 * by using a more sophisticated AspectJ introspection infrastructure that would 
 * autonomously declare which are the advices that implement stack of subjects mechanisms and architecture.
 * 
 * Alternatively, it should also be possible to achieve this 
 * concern by leveraging in some of the more "dynamically" capabilities of ZAS 
 * to allow code subjects to be registered sometime during execution...
 * 
 *
 */

@Retention(RetentionPolicy.RUNTIME)
public @interface StackOfSubjectsBuilderAdvise {

}
