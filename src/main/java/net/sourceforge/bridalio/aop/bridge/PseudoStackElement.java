package net.sourceforge.bridalio.aop.bridge;

/**
 * Pairs a resource with a Java stack depth. For example, toString gives "r at 12 in the Java
 * stack".
 */
public class PseudoStackElement<Resource> {
	
	private Resource resource; 
	private int sizeOnJavaStackTrace;
	
	
	public PseudoStackElement(Resource resource, int sizeOnJavaStackTrace) {
		this.resource = resource;
		this.sizeOnJavaStackTrace = sizeOnJavaStackTrace;
	}
	
	public Resource getResource() {
		return resource;
	}
	
	public int getSizeOnJavaStackTrace() {
		return sizeOnJavaStackTrace;
	}
	
	@Override
	public String toString() {
		return resource + " at " + sizeOnJavaStackTrace + " in the Java stack";
	}
	
}
