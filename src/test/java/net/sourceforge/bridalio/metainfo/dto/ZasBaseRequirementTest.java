/*
 * Checks that a DepthRequirement's text shows its own shallow value, here true for a method
 * execution.
 */
package net.sourceforge.bridalio.metainfo.dto;

import static org.junit.Assert.assertTrue;

import net.sourceforge.bridalio.aop.bridge.JoinPointKind;

import org.junit.Test;

public class ZasBaseRequirementTest {

	@Test
	public void narrowedRequirementsPrintTheirValues() {
		assertTrue(new DepthRequirement(JoinPointKind.METHOD_EXECUTION, true).toString().contains("shallow=true"));
	}
}
