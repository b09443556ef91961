/*
 * Tests two deciders directly, without weaving. A BasicDecider whose subject is its own mode set
 * is checked against mode expressions. An XACMLDecider is fed JBoss AOP metadata built over a
 * reflective call to deposit, with the policy read from src/test/resources.
 */
package net.sourceforge.bridalio.aop.bridge.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import net.sourceforge.bridalio.aop.bridge.IAOPMetaData;
import net.sourceforge.bridalio.aop.bridge.JoinPointKind;
import net.sourceforge.bridalio.aop.jboss.accessinfo.AOPMetaData;

import org.jboss.aop.joinpoint.MethodInvocation;
import org.junit.Test;

import com.sun.xacml.finder.impl.FilePolicyModule;

public class DecidersTest {

	public static class ModesDecider extends BasicDecider<Set<String>> {
		@Override
		public Set<String> currentSubjectAccessModes(Set<String> subject) {
			return subject;
		}
	}

	public static class PolicyDecider extends XACMLDecider<String> {
		@Override
		protected FilePolicyModule getPolicyModule() {
			FilePolicyModule module = new FilePolicyModule();
			module.addPolicy("src/test/resources/xacml-policy.xml");
			return module;
		}

		@Override
		protected String getSubjectName(String subject) {
			return subject;
		}

		@Override
		protected Collection<String> getSubjectGroups(String subject) {
			// Every subject is in the one group staff, so any difference among alice, bob and
			// carol rests on the name.
			return Arrays.asList("staff");
		}
	}

	/**
	 * An empty public method, so getMethod finds it and the metadata has a real signature to
	 * describe.
	 */
	public void deposit(int amount) {
	}

	private static Set<String> modes(String... modes) {
		return new HashSet<String>(Arrays.asList(modes));
	}

	@Test
	public void basicDeciderEvaluatesTheModesExpression() {
		ModesDecider decider = new ModesDecider();
		assertTrue(decider.checkAccess(modes("read"), "read && !admin", null));
		// !admin refuses a holder of admin even when read is held.
		assertFalse(decider.checkAccess(modes("read", "admin"), "read && !admin", null));
		assertTrue(decider.checkAccess(modes("write"), "read || write", null));
		assertFalse(decider.checkAccess(modes("guest"), "read || write", null));
		// read from left to right: (read || write) && admin
		assertFalse(decider.checkAccess(modes("read"), "read || write && admin", null));
		assertTrue(decider.checkAccess(modes("read"), "(read)", null));
		// With no modes, read becomes false, so access is refused.
		assertFalse(decider.checkAccess(modes(), "read", null));
		// A single & and an unclosed parenthesis are both expected to give false instead of an
		// exception.
		assertFalse(decider.checkAccess(modes("read"), "read & write", null));
		assertFalse(decider.checkAccess(modes("read"), "read && (write", null));
	}

	@Test
	public void jbossMetaDataOverAMethodInvocationFeedsAnXacmlDecider() throws Exception {
		Method deposit = DecidersTest.class.getMethod("deposit", int.class);
		// The invocation of deposit is built by hand, with the argument 5.
		IAOPMetaData metaData = new AOPMetaData(new MethodInvocation(this, null, deposit, new Object[] { 5 }));
		assertEquals(JoinPointKind.METHOD_EXECUTION, metaData.getJoinPoint().getKind());
		assertEquals("void net.sourceforge.bridalio.aop.bridge.extension.DecidersTest.deposit(int)",
				metaData.getSignature().getFullyQualifiedName());
		// The file name follows from the class's package and name.
		assertEquals("net/sourceforge/bridalio/aop/bridge/extension/DecidersTest.java",
				metaData.getSourceLocation().getFileName());

		PolicyDecider decider = new PolicyDecider();
		// All three subjects share the group staff; alice is permitted deposit while bob and carol
		// are refused.
		assertTrue(decider.checkAccess("alice", "deposit", metaData));
		assertFalse(decider.checkAccess("bob", "deposit", metaData));
		assertFalse(decider.checkAccess("carol", "deposit", metaData));
	}
}
