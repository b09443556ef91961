package net.sourceforge.bridalio.aop.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * In-code specification that is used to declare 
 * a static constructor (e.g. constructor that should be executed
 * during the initialization of its declaring type) used to initialize ZAS.
 * ZAS can not 1) statically initialize the rules and 2) and check its correct specification. 
 * Hence, it should be systematically called. This is particularly 
 * important to prevent situations where someone inject another ZAS class
 * in the system that disrupt with such process. Although there are other management methods
 * to avoid this, this remains a threat to the architecture.
 * 
 * The reason is obviously because the AspectJ pointcuts are not 
 * reachable from ZAS code; in the future we could avoid this kind of in-code insegubilites
 * by using a more sophisticated AspectJ introspection infrastructure that would 
 * autonomously declare which are the advices that indeed will detect the association
 * between join points and "statically initializers".
 * 
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.CONSTRUCTOR})
public @interface ZasInitializer {

}
