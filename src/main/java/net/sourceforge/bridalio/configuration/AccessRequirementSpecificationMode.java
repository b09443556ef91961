/*
 * Names where access requirements are specified; only the two modes involving an external file
 * report file reading as enabled.
 */
package net.sourceforge.bridalio.configuration;

public enum AccessRequirementSpecificationMode {

	IN_CODE,
	IN_EXTERNAL_FILE,
	IN_CODE_AND_EXTERNAL_FILE;
	
	public boolean isFileReadingEnabled() {
		if (this == IN_CODE_AND_EXTERNAL_FILE || this == IN_EXTERNAL_FILE) {
			return true;
		}
		return false;
	}
	
}
