package net.sourceforge.bridalio.exceptions;

/**
 * Unchecked. Thrown when a name matches no known element.
 */
public class ElementNotFoundException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ElementNotFoundException(String message) {
		super(message);
	}
}
