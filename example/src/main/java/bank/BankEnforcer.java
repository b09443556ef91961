package bank;

import net.sourceforge.bridalio.aop.aspectj.Enforcer;
import net.sourceforge.bridalio.aop.bridge.Decider;

import org.aspectj.lang.annotation.Aspect;

/**
 * Guards every @AccessControlled member; the subject is the running user.
 */
@Aspect
public class BankEnforcer extends Enforcer {

	@Override
	public Object currentSubject() {
		return Main.user;
	}

	@Override
	public Class<? extends Decider> defaultDeciderClass() {
		return UserDecider.class;
	}
}
