/*
 * Groups the join point, its signature, source location and enclosing static part for deciders.
 */
package net.sourceforge.bridalio.aop.bridge;

public interface IAOPMetaData {
	public ISourceLocation getSourceLocation();
	
	public IJoinPoint getJoinPoint();
	
	public ISignature getSignature();
	
	public IJoinPoint.IEnclosingStaticPart getEnclosingStaticPart();
	
}
