package jboolexpr;

/**
 * Stand-in for jboolexpr's BooleanExpression. Reads true, false, !, &&, || and parentheses from
 * left to right, all binary operators at one level: "!true&&false||true" reads as
 * "(((!true)&&false)||true)". White space between tokens is skipped; any other text throws
 * MalformedBooleanException.
 */
public class BooleanExpression {

	private final String text;
	private int position;
	private final boolean value;

	private BooleanExpression(String text) throws MalformedBooleanException {
		this.text = text;
		this.value = readSequence();
		skipBlanks();
		if (position != text.length())
			throw malformed();
	}

	public static BooleanExpression readLeftToRight(String expression) throws MalformedBooleanException {
		return new BooleanExpression(expression);
	}

	public boolean booleanValue() {
		return value;
	}

	private boolean readSequence() throws MalformedBooleanException {
		boolean result = readOperand();
		while (true) {
			skipBlanks();
			if (text.startsWith("&&", position)) {
				position += 2;
				boolean right = readOperand();
				result = result && right;
			} else if (text.startsWith("||", position)) {
				position += 2;
				boolean right = readOperand();
				result = result || right;
			} else
				return result;
		}
	}

	private boolean readOperand() throws MalformedBooleanException {
		skipBlanks();
		if (text.startsWith("!", position)) {
			position++;
			return !readOperand();
		}
		if (text.startsWith("(", position)) {
			position++;
			boolean inner = readSequence();
			skipBlanks();
			if (!text.startsWith(")", position))
				throw malformed();
			position++;
			return inner;
		}
		if (text.startsWith("true", position)) {
			position += 4;
			return true;
		}
		if (text.startsWith("false", position)) {
			position += 5;
			return false;
		}
		throw malformed();
	}

	private void skipBlanks() {
		while (position < text.length() && Character.isWhitespace(text.charAt(position)))
			position++;
	}

	private MalformedBooleanException malformed() {
		return new MalformedBooleanException("Malformed boolean expression at " + position + ": " + text);
	}
}
