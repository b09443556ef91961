/*
 * Lists the kinds of join point, each paired with a lowercase text label. toString returns that
 * label, and fromDescription maps a label back to its constant. The three predicates each group
 * one call/execution or get/set pair, so a caller can test the broad kind without listing both
 * constants.
 */
package net.sourceforge.bridalio.aop.bridge;

public enum JoinPointKind {
    ADVICE_EXECUTION("adviceexecution"),
    CONSTRUCTOR_CALL("constructor-call"),
    CONSTRUCTOR_EXECUTION("constructor-execution"),
    EXCEPTION_HANDLER("exception-handler"),
    FIELD_GET("field-get"),
    FIELD_SET("field-set"),
    INITIALIZATION("initialization"),
    METHOD_CALL("method-call"),
    METHOD_EXECUTION("method-execution"),
    PREINITIALIZATION("preinitialization"),
    STATICINITIALIZATION("staticinitialization"),
    SYNCHRONIZATION_LOCK("lock"),
    SYNCHRONIZATION_UNLOCK("unlock");
    
    private String description;

    JoinPointKind(String description) {
        this.description = description;
    }
    
    /**
     * Prints the label, not the constant name: METHOD_CALL prints as method-call, while name()
     * still gives METHOD_CALL.
     */
    @Override
    public String toString() {
        return this.description;
    }
    
    /**
     * Scans every constant with an exact, case-sensitive match. "field-set" gives FIELD_SET, but
     * "Field-Set", an unknown label or null gives null, so callers must handle a null result.
     */
    public static JoinPointKind fromDescription(String description) {
        for (JoinPointKind value : values()) {
            if (value.getDescription().equals(description)) {
                return value;
            }
        }

        return null;
    }

	public String getDescription() {
		return description;
	}
    
    /**
     * Only the call and execution kinds count, so INITIALIZATION and PREINITIALIZATION give false.
     */
    public boolean isConstructor() {
        if ((this.equals(JoinPointKind.CONSTRUCTOR_CALL)) ||
                (this.equals(JoinPointKind.CONSTRUCTOR_EXECUTION))) {
            return true;
        }

        return false;
    }
    
    public boolean isMethod() {
        if ((this.equals(JoinPointKind.METHOD_CALL)) ||
                (this.equals(JoinPointKind.METHOD_EXECUTION))) {
            return true;
        }

        return false;
    }
    
    public boolean isField() {
        if ((this.equals(JoinPointKind.FIELD_GET)) ||
                (this.equals(JoinPointKind.FIELD_SET))) {
            return true;
        }

        return false;
    }
}
