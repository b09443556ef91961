package net.sourceforge.bridalio.aop.jboss.accessinfo;

import net.sourceforge.bridalio.aop.bridge.ISourceLocation;

import org.jboss.aop.joinpoint.Invocation;

/**
 * Source location of intercepted join point.
 */
public class SourceLocation implements ISourceLocation {

	/**
	 * Intercepted invocation (used to get targets and to try to build file names).
	 */
	private Invocation invocation = null;

	/**
	 * Constructor.
	 * 
	 * @param invocation Initialized invocation.
	 */
	public SourceLocation(Invocation invocation) {
		super();
		this.invocation = invocation;
	}

	/**
	 * Column and line are not available from the invocation, so both are always -1.
	 */
	public int getColumn() {
		return -1;
	}

	/**
	 * The file path comes from the target's binary name, cut at the first '$' with dots turned
	 * into slashes. For example, "a.b.C$Proxy" gives "a/b/C.java".
	 */
	public String getFileName() {
		// extract base class name
		String classNameOfTarget = invocation.getTargetObject().getClass()
				.getName();
		String fileNameBase = classNameOfTarget;
		if (classNameOfTarget.contains("$"))
			fileNameBase = classNameOfTarget.substring(0, classNameOfTarget
					.indexOf("$"));
		return (fileNameBase.replace(".", "/") + ".java");
	}

	public int getLine() {
		return -1;
	}

	/**
	 * The same base name as getFileName is loaded by name, and null is returned when no such class
	 * can be found.
	 */
	public Class getWithinType() {
		String classNameOfTarget = invocation.getTargetObject().getClass()
				.getName();
		String baseClassName = classNameOfTarget;
		if (classNameOfTarget.contains("$"))
			baseClassName = classNameOfTarget.substring(0, classNameOfTarget
					.indexOf("$"));
		try {
			return Class.forName(baseClassName);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

}
