/*
 * Unchecked exception for a denied operation; its message is the fixed permission text, optionally
 * followed by a colon and the given join point description, or comes from a wrapped cause.
 */
package net.sourceforge.bridalio.exceptions;

public class AccessControlException extends RuntimeException {

	private static final long serialVersionUID = 1L;
	private static final String DEFAULT_MESSAGE = "You don't have permission to do the operation";
	
	public AccessControlException() {
		super(DEFAULT_MESSAGE);
	}

	public AccessControlException(String joinPointStaticPart) {
		super(DEFAULT_MESSAGE + ": " + joinPointStaticPart);
	}
	
	public AccessControlException(Exception cause) {
		super(cause);
	}
	
}
