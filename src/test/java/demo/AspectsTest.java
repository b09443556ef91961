/*
 * Exercises the woven aspects against Bank's classes. Each test sets the subject's modes with as,
 * calls guarded members, and uses refusal to require an AccessControlException. The after-hook
 * resets the modes to empty, so no test inherits another's subject. The latch helpers park a
 * second thread inside a deep reader subject, so a test can make guarded calls on this thread
 * while that one is still inside.
 */
package demo;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Stack;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.sourceforge.bridalio.exceptions.AccessControlException;
import net.sourceforge.bridalio.exceptions.IllegalCallerException;

import org.junit.After;
import org.junit.Test;

import demo.Bank.Counter;
import demo.Bank.Desk;
import demo.Bank.Probe;
import demo.Bank.Teller;
import demo.Bank.Vault;

public class AspectsTest {

	private final Vault vault = new Vault();

	private static void as(String... modes) {
		Aspects.modes = new HashSet<String>(Arrays.asList(modes));
	}

	/**
	 * Returns the refusal message so a caller can check which member it names. A call that returns
	 * normally fails the test, and the return after fail only satisfies the compiler.
	 */
	static String refusal(Runnable call) {
		try {
			call.run();
		} catch (AccessControlException e) {
			return e.getMessage();
		}
		fail("access was granted");
		return null;
	}

	private static void await(CountDownLatch latch) {
		try {
			// The bounded wait makes a stuck thread fail the test instead of hanging it.
			assertTrue(latch.await(10, TimeUnit.SECONDS));
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Starts a thread that waits inside a deep reader subject; the call returned lets it leave.
	 */
	private Runnable anotherThreadInside() {
		CountDownLatch inside = new CountDownLatch(1), leave = new CountDownLatch(1);
		// The thread counts inside down only after entering asDeepReader, so once await(inside)
		// returns it is inside that subject, and it stays there until leave is counted down.
		Thread thread = new Thread(() -> vault.asDeepReader(() -> {
			inside.countDown();
			await(leave);
		}));
		thread.start();
		await(inside);
		return () -> {
			leave.countDown();
			try {
				thread.join();
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
		};
	}

	private void whileAnotherThreadIsInside(Runnable call) {
		Runnable leave = anotherThreadInside();
		try {
			call.run();
		} finally {
			// Releases the other thread even when the call throws, so no thread is left waiting.
			leave.run();
		}
	}

	@After
	public void noSubject() {
		Aspects.modes = Collections.emptySet();
	}

	@Test
	public void enforcerGuardsWithTheListedOrTheDefaultDecider() {
		as("read");
		vault.look();
		vault.member();
		assertTrue(refusal(vault::listed).contains("Vault.listed"));
		// When the only listed decider cannot be built, the refusal names the empty deciders;
		// partlyBuildable, which also lists a buildable decider, is still expected to be refused.
		assertTrue(refusal(vault::unbuildable).contains("Deciders were empty"));
		refusal(vault::partlyBuildable);
		as("guest");
		refusal(vault::look);
		refusal(vault::member);
	}

	@Test
	public void typeLevelAnnotationGuardsMembersAndConstructors() {
		as("teller");
		Counter counter = new Counter();
		counter.serve();
		as("guest");
		// Counter's type-level annotation covers its constructor too, while browse opts out.
		refusal(Counter::new);
		refusal(counter::serve);
		counter.browse();
	}

	@Test
	public void privilegedCodeIsUncheckedAndForcedMembersAreCheckedUnderShallow() {
		as();
		vault.privileged();
		as("read");
		vault.shallow(false);
		// Under @Shallow the inner write goes unchecked, but forcedWrite is still checked and
		// refused to a reader.
		assertTrue(refusal(() -> vault.shallow(true)).contains("Vault.forcedWrite"));
	}

	@Test
	public void depthControllerChecksBelowDeepButNotBelowShallow() {
		as("read");
		vault.shallow(false);
		assertTrue(refusal(vault::deep).contains("Vault.write"));
	}

	@Test
	public void trusterLetsTheTrustedClassCallUnchecked() {
		as();
		new Teller().serve(vault);
		refusal(vault::deposit);
	}

	@Test
	public void invokerControllerLetsTheAllowedInvokerCallUnchecked() {
		as();
		new Teller().serveTwice(vault);
		refusal(vault::withdraw);
	}

	@Test
	public void subjectModesOnTheStackGrantNestedCalls() throws Exception {
		as();
		// asWriter pushes a write subject, so its nested write passes even though the direct write
		// below is refused.
		vault.asWriter();
		refusal(vault::write);
		try {
			// setSubjects is expected to throw IllegalCallerException when it is not called from
			// the enforcer.
			new Aspects.ModesDecider().setSubjects(new Stack<net.sourceforge.bridalio.metainfo.Subject>());
			fail("setSubjects was allowed outside Enforcer");
		} catch (IllegalCallerException e) {
		}
	}

	@Test
	public void aThreadStartedInsideGuardedCodeKeepsStacksOfItsOwn() {
		as("read");
		vault.asWriter(() -> whileAnotherThreadIsInside(vault::write));
		vault.shallowly(() -> whileAnotherThreadIsInside(vault::write));
		Runnable[] leave = new Runnable[1];
		try {
			// The other thread is started inside serveWhile, before its deposit and withdraw run,
			// and leave[0] keeps its release for the finally block.
			new Teller().serveWhile(() -> leave[0] = anotherThreadInside(), vault);
		} finally {
			leave[0].run();
		}
	}

	@Test
	public void anAspectEnabledDuringACallLeavesItsEmptyStackAlone() {
		try {
			// switchOn turns the switched aspects on partway through a call that began with them
			// off; the finally clears the flag for later tests.
			Bank.switchOn();
		} finally {
			Aspects.switchedOn = false;
		}
	}

	@Test
	public void requirementsThatCanBeOverriddenGiveWayDownAChainOfClasses() {
		// All three modes are held while the Desk constructor and its guarded superclass
		// constructors run.
		as("head", "office", "read");
		Desk desk = new Desk();
		as("read");
		// With the overridable head and office requirements giving way, open asks only Desk's
		// read: read alone grants it, and head with office is refused.
		desk.open();
		as("head", "office");
		refusal(desk::open);
	}

	@Test
	public void loggerReportsZasInitializersAndMarkedAdvice() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// stdout is captured because the logger's report is read from it; the finally restores
		// stdout even if ping throws.
		System.setOut(new PrintStream(out, true));
		try {
			new Probe().ping();
		} finally {
			System.setOut(stdout);
		}
		assertTrue(out.toString(), out.toString().contains("Initializing demo.Bank$Probe"));
		assertTrue(out.toString(), out.toString().contains("Before executing advice on enforcer adviceexecution(void demo.Aspects.Audit.audit())"));
	}
}
