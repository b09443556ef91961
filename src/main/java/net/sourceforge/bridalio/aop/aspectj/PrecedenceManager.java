/*
 * Declares the order in which the listed aspect types and their subtypes apply advice where they
 * meet at the same join point, with Logger first and DepthController last. The static initializer
 * creates the only instance. aspectOf returns that instance or throws NoAspectBoundException,
 * carrying any failure recorded while the instance was being created.
 */
package net.sourceforge.bridalio.aop.aspectj;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.DeclarePrecedence;

@Aspect
@DeclarePrecedence("net.sourceforge.bridalio.aop.aspectj.logging.Logger+, net.sourceforge.bridalio.aop.aspectj.StackOfSubjectsBuilder+, net.sourceforge.bridalio.aop.aspectj.AccessControlAnnotationsInjector+, net.sourceforge.bridalio.aop.aspectj.AllowedInvokersAnnotationInjector+, net.sourceforge.bridalio.aop.aspectj.DeciderAccessRulesEnforcer+, net.sourceforge.bridalio.aop.aspectj.Truster+, net.sourceforge.bridalio.aop.aspectj.InvokerController+, net.sourceforge.bridalio.aop.aspectj.Enforcer+, net.sourceforge.bridalio.aop.aspectj.DepthController+")
public class PrecedenceManager {

	private static Throwable initFailureCause;

	public static PrecedenceManager perSingletonInstance;

	static {
		try {
			postClinit();
		} catch (Throwable e) {
			// The failure is kept instead of rethrown, so class initialization completes and
			// aspectOf can report the cause later.
			initFailureCause = e;
		}
	}

	public static PrecedenceManager aspectOf(){
		if(perSingletonInstance == null){
			// This is reached only when the static initializer failed, and initFailureCause then
			// holds that failure.
			throw new NoAspectBoundException("net_sourceforge_bridalio_aop_aspectj_PrecedenceManager", initFailureCause);
		}
		return perSingletonInstance;
	}

	public static boolean hasAspect(){
		if(perSingletonInstance != null){
			return true;
		}
		return false;
	}

	private static void postClinit(){
		perSingletonInstance = new PrecedenceManager();
	}
}
