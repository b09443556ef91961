/*
 * Holds the framework's settings in static fields. Each field starts with a hard-coded default and
 * is overwritten once, when the class initializes, by values read through PropertiesManager. For
 * every key, a private String overload parses the raw property and passes the result to a typed
 * setter. A null property keeps the default, and a value that fails to parse prints a message and
 * also keeps it. Callers read settings through the static getters, and the typed setters can
 * change them later. The private constructor prevents instances.
 */
package net.sourceforge.bridalio.configuration;

import net.sourceforge.bridalio.utils.PropertiesManager;

/**
 * Static container of the ZAS properties.
 */
 public class Configuration {
	
	/**
	 * Defaults used when a property is absent or rejected. Static initializers run in textual
	 * order, so these declarations must stay above the static block; placed below it, they would
	 * overwrite the loaded values.
	 */
	private static String accessControlRequirementsFilename = "zas.xml";
	
	private static AOPLanguage language = AOPLanguage.ASPECTJ;
	
	private static AccessRequirementSpecificationMode accessRequirementSpecificationMode = AccessRequirementSpecificationMode.IN_CODE;
	
	private static boolean canUseStackOfCodeSubjects = false;
	
	private static boolean isDepthControlEnabled = true;
	
	private static boolean isInvokerControlEnabled = true;

	private static boolean isForcedEnabled = true;
	
	private static final String ZAS_ACCESS_CONTROL_REQUIREMENTS_FILENAME_KEY = "zas.access.control.requirements.filename";
	
	private static final String ZAS_LANGUAGE_KEY = "zas.language";
	
	private static final String ZAS_ACCESS_CONTROL_REQUIREMENT_SPECIFICATION_MODE_KEY = "zas.access.control.requirement.specification.mode";
	
	private static final String ZAS_CAN_USE_STACK_OF_CODE_SUBJECTS_KEY = "zas.can.use.stack.of.code.subjects";
	
	private static final String ZAS_DEPTH_CONTROL_ENABLED_KEY = "zas.depth.control.enabled";
	
	private static final String ZAS_INVOKER_CONTROL_ENABLED_KEY = "zas.invoker.control.enabled";

	private static final String ZAS_FORCED_ENABLED_KEY = "zas.forced.enabled";
	
	
	private Configuration() {
		//Empty constructor
	}

	static {
		// Each call passes the raw property, possibly null, to the matching String overload, which
		// catches its own parse failure, so a rejected value for one key does not stop the others.
		setAccessControlRequirementsFilename(PropertiesManager.getProperty(ZAS_ACCESS_CONTROL_REQUIREMENTS_FILENAME_KEY));
		setLanguage(PropertiesManager.getProperty(ZAS_LANGUAGE_KEY));
		setAccessControlRequirementSpecificationMode(PropertiesManager.getProperty(ZAS_ACCESS_CONTROL_REQUIREMENT_SPECIFICATION_MODE_KEY));
		setCanUseStackOfCodeSubjects(PropertiesManager.getProperty(ZAS_CAN_USE_STACK_OF_CODE_SUBJECTS_KEY));
		setDepthControlEnabled(PropertiesManager.getProperty(ZAS_DEPTH_CONTROL_ENABLED_KEY));
		setInvokerControlEnabled(PropertiesManager.getProperty(ZAS_INVOKER_CONTROL_ENABLED_KEY));
		setForcedEnabled(PropertiesManager.getProperty(ZAS_FORCED_ENABLED_KEY));
	}
	
	public static String getAccessControlRequirementsFilename() {
		return accessControlRequirementsFilename;
	}

	/**
	 * A null filename keeps the current one; any non-null string replaces it as is, with no
	 * validation.
	 */
	public static void setAccessControlRequirementsFilename(
			String accessControlRequirementsFilename) {
		try {
			if (accessControlRequirementsFilename != null)
				Configuration.accessControlRequirementsFilename = accessControlRequirementsFilename;
		} catch (Exception e) {
			System.out.println("Problem configuring property " + ZAS_ACCESS_CONTROL_REQUIREMENTS_FILENAME_KEY +
					". Default was used");
		}
	}

	public static AccessRequirementSpecificationMode getAccessRequirementSpecificationMode() {
		return accessRequirementSpecificationMode;
	}

	protected static void setAccessRequirementSpecificationMode(
			AccessRequirementSpecificationMode accessRequirementSpecificationMode) {
		Configuration.accessRequirementSpecificationMode = accessRequirementSpecificationMode;
	}
	
	/**
	 * Enum.valueOf needs the exact constant name: IN_EXTERNAL_FILE is accepted, while
	 * in_external_file throws, is caught, and leaves the current mode in place.
	 */
	private static void setAccessControlRequirementSpecificationMode(String accessControlRequirementSpecificationModeProperty) {
		if (accessControlRequirementSpecificationModeProperty != null) {
			try {
				setAccessRequirementSpecificationMode(AccessRequirementSpecificationMode.valueOf(accessControlRequirementSpecificationModeProperty));
			} catch (Exception e) {
				System.out.println("Problem configuring property " + ZAS_ACCESS_CONTROL_REQUIREMENT_SPECIFICATION_MODE_KEY +
						". Default was used");
			}
		}
	}

	public static boolean canUseStackOfCodeSubjects() {
		return canUseStackOfCodeSubjects;
	}

	protected static void setCanUseStackOfCodeSubjects(
			boolean canUseStackOfCodeSubjects) {
		Configuration.canUseStackOfCodeSubjects = canUseStackOfCodeSubjects;
	}

	private static void setCanUseStackOfCodeSubjects(
			String canUseStackOfCodeSubjectsProperty) {
		if (canUseStackOfCodeSubjectsProperty != null) {
			try {
				// Boolean.valueOf never throws and yields true only for "true" in any letter case,
				// so "TRUE" enables the flag while "yes" or "1" sets it to false rather than
				// keeping the default.
				setCanUseStackOfCodeSubjects(Boolean.valueOf(canUseStackOfCodeSubjectsProperty));
			} catch (Exception e) {
				System.out.println("Problem configuring property " + ZAS_CAN_USE_STACK_OF_CODE_SUBJECTS_KEY +
						". Default was used");
			}
		}
	}

	public static AOPLanguage getLanguage() {
		return language;
	}

	protected static void setLanguage(AOPLanguage language) {
		Configuration.language = language;
	}
	
	private static void setLanguage(String languageProperty) {
		if (languageProperty != null) {
			try {
				// Case-sensitive like the mode lookup: JBOSS_AOP selects that language, but
				// jboss_aop fails and ASPECTJ stays.
				setLanguage(AOPLanguage.valueOf(languageProperty));
			} catch (Exception e) {
				System.out.println("Problem configuring property " + ZAS_LANGUAGE_KEY +
						". Default was used");
			}
		}
	}
	
	public static boolean isLanguageActive(AOPLanguage language) {
		// Identity comparison is enough for enum constants; true only when the argument is the
		// configured language.
		if (getLanguage() == language) {
			return true;
		}
		return false;
	}
	
	public static boolean isDepthControlEnabled() {
		return isDepthControlEnabled;
	}

	protected static void setDepthControlEnabled(boolean isDepthControlEnabled) {
		Configuration.isDepthControlEnabled = isDepthControlEnabled;
	}

	private static void setDepthControlEnabled(String depthControlEnabledProperty) {
		if (depthControlEnabledProperty != null) {
			try {
				// Same parsing as above, so this default of true becomes false for any non-null
				// value other than "true".
				setDepthControlEnabled(Boolean.valueOf(depthControlEnabledProperty));
			} catch (Exception e) {
				System.out.println("Problem configuring property " + ZAS_DEPTH_CONTROL_ENABLED_KEY +
						". Default was used");
			}
		}
	}
	
	public static boolean isInvokerControlEnabled() {
		return isInvokerControlEnabled;
	}
	
	protected static void setInvokerControlEnabled(boolean isInvokerControlEnabled) {
		Configuration.isInvokerControlEnabled = isInvokerControlEnabled;
	}
	
	private static void setInvokerControlEnabled(String invokerControlEnabledProperty) {
		if (invokerControlEnabledProperty != null) {
			try {
				setInvokerControlEnabled(Boolean.valueOf(invokerControlEnabledProperty));
			} catch (Exception e) {
				System.out.println("Problem configuring property " + ZAS_INVOKER_CONTROL_ENABLED_KEY +
						". Default was used");
			}
		}
	}

	public static boolean isForcedEnabled() {
		return isForcedEnabled;
	}

	/**
	 * Public, unlike the other boolean setters, so code outside the package and its subclasses can
	 * switch forced mode at runtime.
	 */
	public static void setForcedEnabled(boolean isForcedEnabled) {
		Configuration.isForcedEnabled = isForcedEnabled;
	}
	
	private static void setForcedEnabled(String forcedEnabledProperty) {
		if (forcedEnabledProperty != null) {
			try {
				setForcedEnabled(Boolean.valueOf(forcedEnabledProperty));
			} catch (Exception e) {
				System.out.println("Problem configuring property " + ZAS_FORCED_ENABLED_KEY +
						". Default was used");
			}
		}
	}

}
