/*
 * Checks two utility edges: a constructor written with <init> is named after its class, and method
 * lookups stop at an interface or at Object.
 */
package net.sourceforge.bridalio.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import org.junit.Test;

public class UtilsTest {

	@Test
	public void aConstructorWrittenWithTheInitMarkerIsNamedAfterItsClass() {
		assertEquals("B", ZasUtils.getMethodOrAttributeName("a.B.<init>(int)", true));
	}

	@Test
	public void methodLookupsEndAtAnInterfaceOrObject() throws Exception {
		assertFalse(ReflectionUtils.isMethodOverridden(Runnable.class.getMethod("run")));
		assertFalse(ReflectionUtils.isMethodOverridden(Object.class.getMethod("hashCode")));
		try {
			// Runnable has no stop method, so the lookup is expected to throw and not search past
			// the interface.
			ReflectionUtils.getDeclaredMethodRecursive(Runnable.class, "stop", new Class[0]);
			fail("an interface's missing method was found");
		} catch (NoSuchMethodException e) {
		}
	}
}
