/*
 * Checks how requirements from an external XML file combine with those in code: members that
 * zas.xml overrides, the printed listing of loaded entries, a file with an unknown element, a
 * missing file, and the aspect source generated from the entries. loadAlone swaps in an empty
 * table and a new filename. restore puts back the saved table and reloads zas.xml, so later tests
 * see the usual entries.
 */
package demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import net.sourceforge.bridalio.aop.aspectj.utils.ZasXmlFileRequirementProcessor;
import net.sourceforge.bridalio.aop.bridge.ZasITDGenerator;
import net.sourceforge.bridalio.configuration.Configuration;
import net.sourceforge.bridalio.metainfo.dto.ZasBaseRequirement;

import org.junit.After;
import org.junit.Test;

import demo.Bank.Vault;

/**
 * zas.properties on the test classpath turns on IN_CODE_AND_EXTERNAL_FILE, and zas.xml there
 * overrides some members of Vault.
 */
public class RequirementsFileTest {

	private final Vault vault = new Vault();
	/**
	 * The table saved before loadAlone replaces it; null means there is nothing to restore.
	 */
	private Map<String, ZasBaseRequirement> loaded;

	/**
	 * Loads the file alone and returns what the processor printed. The processor skips a file
	 * whose timestamp equals the last one parsed, so the file first gets a timestamp of its own.
	 */
	private String loadAlone(String filename) throws Exception {
		URL url = getClass().getClassLoader().getResource(filename);
		// Backdating by a minute gives the file a fresh timestamp; a missing file has no URL and
		// is loaded as is.
		if (url != null)
			new File(url.toURI()).setLastModified(System.currentTimeMillis() - 60000);
		loaded = ZasXmlFileRequirementProcessor.getExternalRequirementsSpecification();
		// Starting from an empty table shows afterwards exactly which entries this file loaded.
		ZasXmlFileRequirementProcessor.setExternalRequirementsSpecification(new LinkedHashMap<String, ZasBaseRequirement>());
		Configuration.setAccessControlRequirementsFilename(filename);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out, stderr = System.err;
		System.setOut(new PrintStream(out, true));
		// Both streams go into the buffer, so messages on either one are returned; the finally
		// restores them even if load throws.
		System.setErr(new PrintStream(out, true));
		try {
			ZasXmlFileRequirementProcessor.load(filename);
		} finally {
			System.setOut(stdout);
			System.setErr(stderr);
		}
		return out.toString();
	}

	@After
	public void restore() {
		Aspects.modes = Collections.emptySet();
		if (loaded != null) {
			Configuration.setAccessControlRequirementsFilename("zas.xml");
			ZasXmlFileRequirementProcessor.setExternalRequirementsSpecification(loaded);
			// Reloading after the table is put back makes zas.xml the requirements file again for
			// the tests that follow.
			ZasXmlFileRequirementProcessor.load("zas.xml");
		}
	}

	@Test
	public void fileEntriesOverrideModesDecidersAndDepth() {
		Aspects.modes = new HashSet<String>(Arrays.asList("read"));
		// With read alone, overridden passes because the file gives it read in place of admin,
		// refusedByFile is refused, and shallowByFile passes because the file makes it shallow.
		vault.overridden("");
		AspectsTest.refusal(vault::refusedByFile);
		vault.shallowByFile();
	}

	@Test
	public void printRequirementsListsTheEntriesLoaded() {
		String printed = ZasXmlFileRequirementProcessor.printRequirements();
		assertTrue(printed, printed.contains("object demo.Bank.Vault.overridden(java.lang.String)'s requirements:<mode=read,decider=[],"));
		assertTrue(printed, printed.contains("object demo.Bank.Vault.shallowByFile()'s requirements:<mode=read,"
				+ "decider=[],trusts=[],access-control-inherited=false,forced=false,invokers=[],invokers-inherited=false,"
				+ "shallow=true,kind=method-execution>"));
		// The listing is expected to hold exactly six lines.
		assertEquals(6, printed.split("\n").length);
	}

	@Test
	public void anUnknownElementStopsProcessing() throws Exception {
		String printed = loadAlone("unknown-element.xml");
		assertTrue(printed, printed.contains("Element colour not found."));
		// Only the entry before the unknown colour element is expected in the table, so processing
		// stops at that element instead of skipping it.
		assertEquals("[demo.Bank.Vault.look()]", ZasXmlFileRequirementProcessor.getExternalRequirementsSpecification().keySet().toString());
	}

	@Test
	public void aMissingFileLeavesTheInCodeRequirements() throws Exception {
		assertTrue(loadAlone("missing.xml").contains("It was not possible to load the XML file"));
		Aspects.modes = new HashSet<String>(Arrays.asList("read"));
		// Without the file the in-code requirements apply: overridden needs admin, refusedByFile
		// needs only read, and shallowByFile stays deep, so its inner write is refused.
		AspectsTest.refusal(() -> vault.overridden(""));
		vault.refusedByFile();
		AspectsTest.refusal(vault::shallowByFile);
	}

	@Test
	public void generateDeclaresTheRequirementsOntoTheMembers() throws Exception {
		// generate writes the aspect under src_gen, and the test reads it back as text.
		ZasITDGenerator.generate();
		String aspect = new String(Files.readAllBytes(Paths.get(
				"src_gen/net/sourceforge/bridalio/aop/aspectj/itd/ZasAccessControlRequirementsDeclarator.aj")));
		String method = "\tdeclare @method : * demo.Bank.Teller.audit(java.lang.String, int) : ";
		// Each expected line is one declare statement; requiring the trailing newline keeps a
		// longer line with the same prefix from matching.
		for (String declaration : new String[] {
				method + "@AccessControlled(value = \"audit\", deciderClasses = {});",
				method + "@Trusts({demo.Bank.Teller.class});",
				method + "@Forced;",
				method + "@AllowedInvokers({\"demo.Bank.Teller.serve\"});",
				method + "@AllowedInvokersInherited;",
				method + "@Deep;",
				"\tdeclare @constructor : demo.Bank.Teller.new(java.lang.String) : @AccessControlled(value = \"hire\", deciderClasses = {demo.Bank.Refuser.class});",
				"\tdeclare @field : * demo.Bank.Counter.queue : @AccessControlled(value = \"read\", deciderClasses = {});",
				"\tdeclare @field : * demo.Bank.Counter.queue : @AccessControlledInherited;" })
			assertTrue(aspect, aspect.contains(declaration + "\n"));
		assertTrue(aspect, aspect.contains("public aspect ZasAccessControlRequirementsDeclarator {"));
	}
}
