/*
 * Holds the application classes the aspect tests guard, each member carrying one combination of
 * the library's annotations. The combinations cover listed deciders, depth, privilege, pushed
 * subjects, trust, allowed invokers, overridable requirements down a class chain, a type-level
 * guard and an initializer marker. Nested calls, such as shallow calling write, let the tests see
 * whether an inner call is checked.
 */
package demo;

import net.sourceforge.bridalio.aop.bridge.ZasInitializer;
import net.sourceforge.bridalio.aop.bridge.extension.NoRestrictionDecider;
import net.sourceforge.bridalio.aop.bridge.IAOPMetaData;
import net.sourceforge.bridalio.metainfo.AccessControlPolicy;
import net.sourceforge.bridalio.metainfo.AccessControlPolicyType;
import net.sourceforge.bridalio.metainfo.AccessControlled;
import net.sourceforge.bridalio.metainfo.AllowedInvokers;
import net.sourceforge.bridalio.metainfo.Deep;
import net.sourceforge.bridalio.metainfo.Forced;
import net.sourceforge.bridalio.metainfo.NotAccessControlled;
import net.sourceforge.bridalio.metainfo.Privileged;
import net.sourceforge.bridalio.metainfo.Shallow;
import net.sourceforge.bridalio.metainfo.Subject;
import net.sourceforge.bridalio.metainfo.Trusts;

/**
 * The guarded application classes of the aspect tests.
 */
public class Bank {

	public static class Refuser extends NoRestrictionDecider<Object> {
		@Override
		protected boolean hasAccess(Object subject, String modes, IAOPMetaData aopMetaData) {
			// Refuses whatever the subject and modes, so listed is refused even to a reader.
			return false;
		}
	}

	/** Cannot be built: the guarded member that lists it alone is refused. */
	public abstract static class Unbuildable extends Aspects.ModesDecider {
	}

	/** A non-static member decider, built through its enclosing class. */
	public class Member extends Aspects.ModesDecider {
	}

	public static class Vault {
		@AccessControlled("read")
		public void look() {
		}

		@AccessControlled(value = "read", deciderClasses = Refuser.class)
		public void listed() {
		}

		@AccessControlled(value = "read", deciderClasses = Unbuildable.class)
		public void unbuildable() {
		}

		/**
		 * The tests expect this member to behave like look: granted with read and refused to a
		 * guest.
		 */
		@AccessControlled(value = "read", deciderClasses = Bank.Member.class)
		public void member() {
		}

		@AccessControlled(value = "read", deciderClasses = { Unbuildable.class, Aspects.ModesDecider.class })
		public void partlyBuildable() {
		}

		@AccessControlled("write")
		public void write() {
		}

		@Forced
		@AccessControlled("write")
		public void forcedWrite() {
		}

		@Shallow
		@AccessControlled("read")
		public void shallow(boolean forced) {
			// write runs inside the read-guarded call; only a true argument also reaches
			// forcedWrite.
			write();
			if (forced)
				forcedWrite();
		}

		@Deep
		@AccessControlled("read")
		public void deep() {
			// Same inner call as shallow, but here a reader without write is expected to be
			// refused.
			write();
		}

		@Privileged
		public void privileged() {
			// Called with no modes at all, this inner write is still expected to pass.
			write();
		}

		@Subject("write")
		public void asWriter() {
			write();
		}

		@Subject("write")
		public void asWriter(Runnable inside) {
			inside.run();
		}

		@Shallow
		@AccessControlled("read")
		public void shallowly(Runnable inside) {
			inside.run();
		}

		@Subject("read")
		@Deep
		@AccessControlled("read")
		public void asDeepReader(Runnable inside) {
			// The other thread waits here, inside the read subject and the deep guard, until it is
			// released.
			inside.run();
		}

		/** zas.xml names it with a qualified parameter type and gives it the modes "read". */
		@AccessControlled("admin")
		public void overridden(String note) {
		}

		/**
		 * With zas.xml loaded a reader is refused here, while without the file read is enough.
		 */
		@AccessControlled("read")
		public void refusedByFile() {
		}

		@Deep
		@AccessControlled("read")
		public void shallowByFile() {
			// The file marks this member shallow, so this write passes while zas.xml is loaded and
			// is refused without it.
			write();
		}

		@Trusts(Teller.class)
		@AccessControlled("write")
		public void deposit() {
		}

		/**
		 * Only these two Teller methods may call withdraw unchecked; serveTwice shows that the
		 * grant holds for each call.
		 */
		@AllowedInvokers({ "demo.Bank.Teller.serveTwice", "demo.Bank.Teller.serveWhile" })
		@AccessControlled("write")
		public void withdraw() {
		}
	}

	public static class Teller {
		public void serve(Vault vault) {
			vault.deposit();
		}

		public void serveTwice(Vault vault) {
			vault.withdraw();
			vault.withdraw();
		}

		public void serveWhile(Runnable first, Vault vault) {
			// first runs before either guarded call, so a test can start a thread from inside this
			// trusted, allowed invoker.
			first.run();
			vault.deposit();
			vault.withdraw();
		}
	}

	/** Each level lets the level below override its requirement. */
	public static class Branch {
		/**
		 * CAN_OVERRIDE lets the subclass's requirement take the place of this one; down the chain,
		 * Desk's open asks only read.
		 */
		@AccessControlPolicy(AccessControlPolicyType.CAN_OVERRIDE)
		@AccessControlled("head")
		public Branch() {
		}

		@AccessControlPolicy(AccessControlPolicyType.CAN_OVERRIDE)
		@AccessControlled("head")
		public void open() {
		}
	}

	public static class Office extends Branch {
		@AccessControlPolicy(AccessControlPolicyType.CAN_OVERRIDE)
		@AccessControlled("office")
		public Office() {
		}

		@Override
		@AccessControlPolicy(AccessControlPolicyType.CAN_OVERRIDE)
		@AccessControlled("office")
		public void open() {
		}
	}

	public static class Desk extends Office {
		@AccessControlled("read")
		public Desk() {
		}

		@Override
		@AccessControlled("read")
		public void open() {
		}
	}

	/** Turns the switched aspects on inside a call that began while they were off. */
	public static void switchOn() {
		// Sets the flag that the switched aspects' if() pointcut reads, while this call is
		// running.
		Aspects.switchedOn = true;
	}

	@AccessControlled("teller")
	public static class Counter {
		public Counter() {
		}

		public void serve() {
		}

		/**
		 * Opts this method out of the type-level teller requirement, so a guest may call it.
		 */
		@NotAccessControlled
		public void browse() {
		}
	}

	public static class Probe {
		/**
		 * The logger test expects this constructor to be reported when a Probe is built.
		 */
		@ZasInitializer
		protected Probe() {
		}

		public void ping() {
		}
	}
}
