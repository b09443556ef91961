package pt.elsanor.ci.logical;

import jboolexpr.BooleanExpression;
import jboolexpr.MalformedBooleanException;

/**
 * Evaluates boolean expressions of the literals true and false.
 */
public class ExpressionValidator {

	private ExpressionValidator() {
	}

	/**
	 * @param expression - true, false, !, &&, || and parentheses, read from left to right
	 * @return the expression's value
	 * @throws MalformedBooleanException - if it is not such an expression
	 */
	public static boolean validate(String expression) throws MalformedBooleanException {
		return BooleanExpression.readLeftToRight(expression).booleanValue();
	}
}
