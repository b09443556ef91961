package pt.elsanor.ci.logical;

import java.util.Collection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rewrites access-mode expressions and compares member names.
 */
public class ExpressionParser {

	private static final Pattern OPERAND = Pattern.compile("[^!&|()\\s]+");
	private static final Pattern PARAMETERS = Pattern.compile("\\((.*)\\)");

	private ExpressionParser() {
	}

	/**
	 * @param modes - the access modes held
	 * @param expression - an access-mode expression such as "read && !admin"
	 * @return the expression with each mode name replaced by true where the modes hold it and by
	 *         false otherwise; operators, parentheses and the literals true and false stay
	 */
	public static String convertToBooleanExpression(Collection<String> modes, String expression) {
		Matcher matcher = OPERAND.matcher(expression);
		StringBuffer result = new StringBuffer();
		while (matcher.find()) {
			String operand = matcher.group();
			boolean literal = operand.equals("true") || operand.equals("false");
			matcher.appendReplacement(result, literal ? operand : String.valueOf(modes.contains(operand)));
		}
		matcher.appendTail(result);
		return result.toString();
	}

	/**
	 * @return whether both names denote the same member: equal once white space is dropped and
	 *         each parameter type is reduced to its simple name, so "a.B.m(java.lang.String)"
	 *         and "a.B.m(String)" are equivalent
	 */
	public static boolean areExpressionsEquivalent(String first, String second) {
		return normalize(first).equals(normalize(second));
	}

	private static String normalize(String name) {
		String result = name.replaceAll("\\s", "");
		Matcher matcher = PARAMETERS.matcher(result);
		if (!matcher.find())
			return result;
		StringBuilder parameters = new StringBuilder();
		for (String type : matcher.group(1).split(",", -1))
			parameters.append(parameters.length() == 0 ? "" : ",").append(type.substring(type.lastIndexOf('.') + 1));
		return result.substring(0, matcher.start()) + "(" + parameters + ")";
	}
}
