package net.sourceforge.bridalio.metainfo;

public enum AccessControlPolicyType {
	
	/** 
	 * Indicates that a protected entity can not be attached to a different set of access control requirements. 
	 * This is the strictiest stance regarding protected elements' ownershep.
	 * e.g.: When a method is set a requirement using a @AccessControlled annotation and this requirement 
	 * is inherited in a different method in a subclass, the @AccessControlled annotation in the derived method 
	 * is ignored, and the requirement only in the @Inherited annotation is considered. 
	 */
	CANNOT_OVERRIDE, 
	
	/** 
	 * Indicates that a protected entity can be attached to a different set of access control requirements. 
	 * This is the option where the owner destroys previously given requirements to a protected element. 
	 * e.g.: When a method is set to a requirement using a @AccessControlled annotation and this requirement 
	 * is inherited in a different method in a subclass, the @AccessControlled annotation in the derived method 
	 * will override the previous access control requirements defined for that method. 
	 */
	CAN_OVERRIDE,
	
	/** 
	 * Indicates that a protected entity can be attached to a different set of access control requirements. 
	 * This is the option where the owner is cooperative with other previously given requirements to a protected element. 
	 * e.g.: When a method is set to a requirement using a @AccessControlled annotation and this requirement 
	 * is inherited in a different method in a subclass, the @AccessControlled annotation in the derived method 
	 * will be added to the previous access control requirements defined for that method
	 */
	CAN_EXTEND 
}
