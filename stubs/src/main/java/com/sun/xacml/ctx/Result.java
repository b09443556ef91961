package com.sun.xacml.ctx;

/**
 * Stand-in for Sun's XACML result: one decision.
 */
public class Result {

	public static final int DECISION_PERMIT = 0;
	public static final int DECISION_DENY = 1;
	public static final int DECISION_INDETERMINATE = 2;
	public static final int DECISION_NOT_APPLICABLE = 3;

	static final String[] DECISIONS = { "Permit", "Deny", "Indeterminate", "NotApplicable" };

	private final int decision;

	/**
	 * No range check; Sun's XACML rejects unknown decisions.
	 */
	public Result(int decision) {
		this.decision = decision;
	}

	public int getDecision() {
		return decision;
	}
}
