/*
 * Lists the supported AOP languages, each carrying a flag; ASPECTJ alone is marked as the default.
 */
package net.sourceforge.bridalio.configuration;

public enum AOPLanguage {

	ASPECTJ(true),
	JBOSS_AOP(false);
	
	private boolean isDefault;
	
	private AOPLanguage(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public boolean isDefault() {
		return isDefault;
	}
	
}
