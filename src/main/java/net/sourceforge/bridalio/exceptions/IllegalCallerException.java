/*
 * Checked exception, so callers must declare or catch it; its message is the fixed Enforcer-only
 * text, optionally followed by a colon and the given join point description.
 */
package net.sourceforge.bridalio.exceptions;

public class IllegalCallerException extends Exception {

	private static final long serialVersionUID = 1L;
	private static final String DEFAULT_MESSAGE = "You cannot call this method from outside Enforcer";
	
	public IllegalCallerException() {
		super(DEFAULT_MESSAGE);
	}

	public IllegalCallerException(String joinPointStaticPart) {
		super(DEFAULT_MESSAGE + ": " + joinPointStaticPart);
	}
	
	public IllegalCallerException(Exception cause) {
		super(cause);
	}
	
}
