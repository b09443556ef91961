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
	
	/**
	 * Equal when both the resource and the stack depth are equal, so an element rebuilt on exit
	 * matches the one recorded on entry.
	 */
	@Override
	public boolean equals(Object other) {
		if (!(other instanceof PseudoStackElement))
			return false;
		PseudoStackElement<?> element = (PseudoStackElement<?>) other;
		return sizeOnJavaStackTrace == element.sizeOnJavaStackTrace
				&& (resource == null ? element.resource == null : resource.equals(element.resource));
	}

	@Override
	public int hashCode() {
		return (resource == null ? 0 : resource.hashCode()) + sizeOnJavaStackTrace;
	}

	@Override
	public String toString() {
		return resource + " at " + sizeOnJavaStackTrace + " in the Java stack";
	}
	
}
