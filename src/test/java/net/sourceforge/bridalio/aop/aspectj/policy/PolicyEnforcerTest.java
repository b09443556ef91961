/*
 * Compiles a source with conflicting access-control annotations using ajc, with the library's
 * classes on the aspect path. It expects one error for each conflict: both annotations on a
 * method, both on a type, and the inherited marker used alone.
 */
package net.sourceforge.bridalio.aop.aspectj.policy;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.aspectj.bridge.IMessage;
import org.aspectj.bridge.MessageHandler;
import org.aspectj.lang.JoinPoint;
import org.aspectj.tools.ajc.Main;
import org.junit.Test;

public class PolicyEnforcerTest {

	@Test
	public void ajcRefusesConflictingAnnotations() throws Exception {
		File dir = Files.createDirectories(new File("target/policy").toPath()).toFile();
		File source = new File(dir, "Conflicts.java");
		Files.write(source.toPath(), ("import net.sourceforge.bridalio.metainfo.*;\n"
				+ "@AccessControlled @NotAccessControlled class BothOnType { }\n"
				+ "class Conflicts {\n"
				+ "  @AccessControlled @NotAccessControlled public void both() { }\n"
				+ "  @AccessControlledInherited public void inheritedAlone() { }\n"
				+ "}\n").getBytes());
		// ajc needs the AspectJ runtime on its classpath, and its jar or directory is found from
		// where JoinPoint was loaded.
		String runtime = new File(JoinPoint.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		MessageHandler handler = new MessageHandler();
		// The library's compiled aspects on the aspect path are applied to Conflicts.java, at Java
		// level 17.
		new Main().run(new String[] { "-17", "-classpath", "target/classes" + File.pathSeparator + runtime,
				"-aspectpath", "target/classes", "-d", dir.getPath(), source.getPath() }, handler);

		// true also collects messages graver than ERROR, such as aborts.
		String errors = Arrays.toString(handler.getMessages(IMessage.ERROR, true));
		assertTrue(errors, errors.contains("You cannot define this joinpoint as both access controlled and not access controlled."));
		assertTrue(errors, errors.contains("You cannot define this type as both access controlled and not access controlled."));
		assertTrue(errors, errors.contains("You cannot use @AccessControlledInherited without the annotation @AccessControlled."));
	}
}
