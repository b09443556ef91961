/*
 * Looks up the running user's access modes in a fixed table; BankEnforcer names this class as its
 * default decider.
 */
package bank;

import java.util.Map;
import java.util.Set;

import net.sourceforge.bridalio.aop.bridge.extension.BasicDecider;

/**
 * Gives each user its access modes.
 */
public class UserDecider extends BasicDecider<Object> {

	private static final Map<String, Set<String>> MODES = Map.of(
			"alice", Set.of("read", "write"),
			"bob", Set.of("read"));

	@Override
	public Set<String> currentSubjectAccessModes(Object user) {
		// Any other name gets no modes.
		return MODES.getOrDefault(user, Set.of());
	}
}
