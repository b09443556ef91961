/*
 * Unchecked exception whose message names the protected object that must not have its access
 * control inherited element set to true.
 */
package net.sourceforge.bridalio.exceptions;

public class NoAccessControlInheritedAllowedException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public NoAccessControlInheritedAllowedException(String joinPointStaticPart) {
		super("Protected object : " + joinPointStaticPart + " cannot have access control inherited element as true");
	}
		
}
