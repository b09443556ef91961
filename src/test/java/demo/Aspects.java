/*
 * Binds the library's abstract aspects to the test classes. The subject is the static mode set,
 * and ModesDecider hands that set straight back as the subject's modes. The switched Truster and
 * InvokerController run only while switchedOn is true, and a precedence aspect places them among
 * the plain ones. Audit is an advice of the user's own that carries the enforcer marker.
 */
package demo;

import java.util.Collections;
import java.util.Set;

import net.sourceforge.bridalio.aop.aspectj.AccessControlAnnotationsInjector;
import net.sourceforge.bridalio.aop.aspectj.DepthController;
import net.sourceforge.bridalio.aop.aspectj.Enforcer;
import net.sourceforge.bridalio.aop.aspectj.InvokerController;
import net.sourceforge.bridalio.aop.aspectj.StackOfSubjectsBuilder;
import net.sourceforge.bridalio.aop.aspectj.Truster;
import net.sourceforge.bridalio.aop.aspectj.logging.Logger;
import net.sourceforge.bridalio.aop.bridge.Decider;
import net.sourceforge.bridalio.aop.bridge.EnforcerAdvise;
import net.sourceforge.bridalio.aop.bridge.extension.BasicDecider;

import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.DeclarePrecedence;
import org.aspectj.lang.annotation.Pointcut;

/**
 * The concrete sub-aspects a user of the library writes, woven into the test classes.
 */
public class Aspects {

	/** The access modes of the running subject. */
	public static Set<String> modes = Collections.emptySet();

	public static class ModesDecider extends BasicDecider<Object> {
		@SuppressWarnings("unchecked")
		@Override
		public Set<String> currentSubjectAccessModes(Object subject) {
			// The cast holds because DemoEnforcer returns the mode set itself as the subject.
			return (Set<String>) subject;
		}
	}

	@Aspect
	public static class DemoEnforcer extends Enforcer {
		@Override
		public Object currentSubject() {
			// Returns whatever modes holds when asked, so a test changes the subject by
			// reassigning the field.
			return modes;
		}

		@Override
		public Class<? extends Decider> defaultDeciderClass() {
			return ModesDecider.class;
		}
	}

	@Aspect
	public static class DemoInjector extends AccessControlAnnotationsInjector {
	}

	@Aspect
	public static class DemoDepthController extends DepthController {
	}

	@Aspect
	public static class DemoTruster extends Truster {
	}

	@Aspect
	public static class DemoInvokerController extends InvokerController {
	}

	@Aspect
	public static class DemoStackOfSubjectsBuilder extends StackOfSubjectsBuilder {
	}

	@Aspect
	public static class DemoLogger extends Logger {
	}

	/** Whether the switched aspects below run: a sub-aspect may narrow enabled() to a switch. */
	public static boolean switchedOn;

	@Aspect
	public static class SwitchedTruster extends Truster {
		/**
		 * An if() pointcut is tested at run time, so flipping switchedOn turns the switched
		 * aspects on and off without weaving again.
		 */
		@Pointcut("if()")
		public static boolean on() {
			return switchedOn;
		}

		@Override
		@Pointcut("demo.Aspects.SwitchedTruster.on()")
		public void enabled() {
		}
	}

	@Aspect
	public static class SwitchedInvokerController extends InvokerController {
		/**
		 * Reuses SwitchedTruster's switch, so both switched aspects go on and off together.
		 */
		@Override
		@Pointcut("demo.Aspects.SwitchedTruster.on()")
		public void enabled() {
		}
	}

	/**
	 * Where these aspects share a join point, one listed earlier takes precedence over one listed
	 * later.
	 */
	@Aspect
	@DeclarePrecedence("demo.Aspects.DemoTruster, demo.Aspects.SwitchedTruster, demo.Aspects.DemoInvokerController, demo.Aspects.SwitchedInvokerController")
	public static class SwitchedPrecedence {
	}

	/** An advice of the user's own, marked as enforcing access control. */
	@Aspect
	public static class Audit {
		/**
		 * AspectsTest expects the logger to report this advice as an enforcer advice when
		 * Probe.ping runs.
		 */
		@EnforcerAdvise
		@Before("execution(* demo.Bank.Probe.ping())")
		public void audit() {
		}
	}
}
