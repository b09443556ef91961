package jboolexpr;

/**
 * Stand-in for jboolexpr's exception: the text is not a boolean expression.
 */
public class MalformedBooleanException extends Exception {

	private static final long serialVersionUID = 1L;

	public MalformedBooleanException(String message) {
		super(message);
	}
}
