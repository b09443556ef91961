/*
 * Turns one weaving message into its join point kind, signature, advice type and advising aspect,
 * always recording Enforcer's class name as the abstract aspect. Instances equal and hash by
 * signature alone, so a set keeps one entry per signature.
 */
package pt.elsanor.ci;

import net.sourceforge.bridalio.aop.aspectj.Enforcer;

public class MessageLine {
	private static final String ADVICE_FROM = "advice from '";
	private static final String ADVISED_BY = "advised by";
	private static final String JOIN_POINT = "Join point '";
	private static final String ENFORCER_JAVA = "(Enforcer.java:";
	private static final String ENFORCER_CLASS = "(from Enforcer.java)";
	private String signature;
	private String type;
	private String adviceType;
	private String advisorAspect;
	private String abstractAdvisorAspect;

	/**
	 * @param signature
	 * @param type
	 * @param adviceType
	 * @param advisorAspect
	 * @param abstractAdvisorAspect
	 */
	private MessageLine(final String signature, final String type,
			final String adviceType, final String advisorAspect,
			final String abstractAdvisorAspect) {
		this.signature = signature;
		this.type = type;
		this.adviceType = adviceType;
		this.advisorAspect = advisorAspect;
		this.abstractAdvisorAspect = abstractAdvisorAspect;
	}

	/**
	 * static method to parse the input string, creating a {@link MessageLine}
	 * obj
	 *
	 * @param line
	 *            - WeaveInfo message
	 * @return a MessageLineObj
	 */
	public static MessageLine parse(String line) {
		// Only lines naming Enforcer.java yield an object; others give null, and a null line
		// throws here.
		if (!line.contains(ENFORCER_JAVA) && !line.contains(ENFORCER_CLASS))
			return null;
		String signature = "";
		String type = "";
		String adviceType = "";
		String advisorAspect = "";
		// Enforcer lines without the join point prefix still yield an object whose parsed fields
		// are all empty.
		if (line.startsWith(JOIN_POINT)) {
			line = line.substring(JOIN_POINT.length());
			// Example: for "Join point 'method-call(void a.B.c())' ... advised by before advice
			// from 'p.Asp' (Enforcer.java:10)" the text before the first parenthesis gives type
			// "method-call".
			type = line.substring(0, line.indexOf("("));
			line = line.substring(line.indexOf(" ") + 1);
			// Skipping the first space drops the return type; stopping one character before the
			// quote drops the trailing parenthesis, giving "a.B.c()".
			signature = line.substring(0, line.indexOf("'") - 1);
			final int indexOfAdvisedBy = line.indexOf(ADVISED_BY);
			line = line.substring(indexOfAdvisedBy);
			// Skipping the marker and its space leaves "before advice from 'p.Asp' ...", whose
			// first word is the advice type; a line without the marker makes substring throw.
			line = line.substring(ADVISED_BY.length() + 1);
			adviceType = line.substring(0, line.indexOf(" "));
			line = line.substring(adviceType.length());
			// The extra character covers the space after the advice type, leaving "p.Asp' ..." up
			// to the closing quote.
			line = line.substring(ADVICE_FROM.length() + 1);
			advisorAspect = line.substring(0, line.indexOf("'"));
		}
		return new MessageLine(signature, type, adviceType, advisorAspect,
				Enforcer.class.getName());
	}

	/**
	 * @return abstractAdvisorAspect
	 */
	public String getAbstractAdvisorAspect() {
		return this.abstractAdvisorAspect;
	}

	/**
	 * getAdviceType
	 *
	 * @return adviceType
	 */
	public String getAdviceType() {
		return this.adviceType;
	}

	/**
	 * @return advisorAspect
	 */
	public String getAdvisorAspect() {
		return this.advisorAspect;
	}

	/**
	 * method to get signature
	 *
	 * @return signature
	 */
	public String getSignature() {
		return this.signature;
	}

	/**
	 * method to get type
	 *
	 * @return type
	 */
	public String getType() {
		return this.type;
	}

	/**
	 * to string method
	 */
	@Override
	public String toString() {
		return this.adviceType + ":" + this.signature + ":" + this.advisorAspect
				+ ":" + this.abstractAdvisorAspect;
	}

	/**
	 * override method to hashcode
	 */
	@Override
	public int hashCode() {
		return this.signature.hashCode();
	}

	/**
	 * override method equals
	 */
	@Override
	public boolean equals(final Object other) {
		if (!(other instanceof MessageLine))
			return false;
		return this.signature.equals(((MessageLine) other).signature);
	}
}
