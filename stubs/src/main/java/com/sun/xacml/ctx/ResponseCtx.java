package com.sun.xacml.ctx;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.Set;

/**
 * Stand-in for Sun's XACML response: its results, and their XML form.
 */
public class ResponseCtx {

	private final Set<Result> results;

	public ResponseCtx(Result result) {
		this.results = Collections.singleton(result);
	}

	public Set<Result> getResults() {
		return results;
	}

	/**
	 * Writes decisions only; Sun's XACML also encodes each result's status.
	 */
	public void encode(OutputStream output) {
		PrintStream out = new PrintStream(output);
		out.println("<Response>");
		for (Result result : results)
			out.println("  <Result><Decision>" + Result.DECISIONS[result.getDecision()] + "</Decision></Result>");
		out.println("</Response>");
		out.flush();
	}
}
