/*
 * Writes text through Writer.getCipherOut and reads it back through Reader.getCipherIn with one
 * password. Checks that a wrong password is refused for both reading and rewriting, and that
 * ResourceBundleManager gives the title before and after a switch to French.
 */
package pt.elsanor.ci.xml.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.util.Locale;

import org.junit.Test;

public class EditorTest {

	/**
	 * Fails the test when the call returns normally; any exception counts as the expected refusal.
	 */
	private static void refused(String what, java.util.concurrent.Callable<?> call) {
		try {
			call.call();
			fail(what + " was allowed");
		} catch (Exception e) {
		}
	}

	@Test
	public void encryptedFileRoundTripAndPasswordRefusals() throws Exception {
		File file = new File("target/editor.xml");
		file.delete();
		BufferedWriter writer = Writer.getCipherOut(file, "secret");
		writer.write("<root/>");
		writer.close();

		BufferedReader reader = Reader.getCipherIn(file, "secret");
		assertEquals("<root/>", reader.readLine());
		reader.close();
		refused("reading with a wrong password", () -> Reader.getCipherIn(file, "guess"));
		refused("rewriting with another password", () -> Writer.getCipherOut(file, "guess"));
		// After both refusals the file still reads back with the first password, so neither
		// attempt changed it.
		assertEquals("<root/>", Reader.getCipherIn(file, "secret").readLine());
	}

	@Test
	public void labelsLoadForTheDefaultAndAnotherLocale() {
		assertEquals("XML Editor", ResourceBundleManager.getText("title"));
		ResourceBundleManager.setLocale(Locale.FRENCH);
		ResourceBundleManager.init();
		assertEquals("XML Editor", ResourceBundleManager.getText("title"));
	}
}
