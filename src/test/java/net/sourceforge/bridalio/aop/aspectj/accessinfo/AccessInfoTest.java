/*
 * Builds a method-execution join point for Vault.look() the way woven code does, then checks
 * equality, hashing and signature kinds across the accessinfo wrappers built over it.
 */
package net.sourceforge.bridalio.aop.aspectj.accessinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashSet;

import net.sourceforge.bridalio.aop.bridge.IMethodSignature;
import net.sourceforge.bridalio.aop.bridge.ISignature;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.junit.Test;

import demo.Bank.Vault;

public class AccessInfoTest {

	@Test
	public void wrappersOfOneJoinPointAreOneKeyAndKeepTheSignatureKind() {
		// The join point that woven code builds for the execution of Vault.look()
		Factory factory = new Factory("Bank.java", Vault.class);
		// The last argument is the source line recorded in the static part.
		JoinPoint.StaticPart part = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig(
				Modifier.PUBLIC, "look", Vault.class, new Class[0], new String[0], new Class[0], void.class), 1);
		JoinPoint joinPoint = Factory.makeJP(part, null, null);

		// The eight wrappers, two of each kind, collapse to four set entries: two wrappers of one
		// kind over the same part are equal and hash alike, and no two kinds compare equal.
		assertEquals(4, new HashSet<Object>(Arrays.asList(
				AOPMetaData.create(joinPoint, part), AOPMetaData.create(joinPoint, part),
				new JoinPointStaticPart(part), new JoinPointStaticPart(part),
				new JoinPointEnclosingStaticPart(part), new JoinPointEnclosingStaticPart(part),
				new Signature(part.getSignature()), new Signature(part.getSignature()))).size());
		// Each wrapper is expected to keep the method kind of its signature, not fall back to a
		// plain signature.
		for (ISignature signature : new ISignature[] { new JoinPointStaticPart(part).getSignature(),
				new JoinPointEnclosingStaticPart(part).getSignature(), new EnclosingStaticPart(part).getSignature() })
			assertTrue(signature.toString(), signature instanceof IMethodSignature);
	}
}
