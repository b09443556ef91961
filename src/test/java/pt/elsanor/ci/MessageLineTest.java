/*
 * Feeds MessageLine.parse weave-info lines and checks the join point signature, its kind, the
 * advice kind and the advising aspect it extracts. A line whose advice comes from Truster gives
 * null instead.
 */
package pt.elsanor.ci;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MessageLineTest {

	private static final String JOIN_POINT = "Join point 'method-execution(void demo.Account.deposit(int))' in Type 'demo.Account' (Account.java:18) ";

	@Test
	public void parsesEnforcerWeaveInfoFromTheJarAndFromSource() {
		// The jar form and the plain source form of the advice location must lead to the same
		// result, so the loop checks each one.
		for (String source : new String[] { "(security.jar!Enforcer.class(from Enforcer.java))", "(Enforcer.java:140)" }) {
			MessageLine line = MessageLine.parse(JOIN_POINT + "advised by before advice from 'demo.DemoEnforcer' " + source + " [with runtime test]");
			assertEquals("demo.Account.deposit(int)", line.getSignature());
			assertEquals("method-execution", line.getType());
			assertEquals("before", line.getAdviceType());
			assertEquals("demo.DemoEnforcer", line.getAdvisorAspect());
			// The line names only Enforcer, yet the fully qualified name is expected.
			assertEquals("net.sourceforge.bridalio.aop.aspectj.Enforcer", line.getAbstractAdvisorAspect());
		}
		// Same join point, but advised from Truster, so parse must return null.
		assertNull(MessageLine.parse(JOIN_POINT + "advised by before advice from 'demo.DemoTruster' (security.jar!Truster.class(from Truster.java))"));
	}
}
