/*
 * Holds a join point together with a shallow flag; both can be replaced after construction.
 */
package net.sourceforge.bridalio.aop.aspectj;

import net.sourceforge.bridalio.aop.bridge.IJoinPoint;

public class DepthForJoinpoint
{
	private boolean isShallow;
	private IJoinPoint joinPoint;
	
	public DepthForJoinpoint(boolean isShallow, IJoinPoint joinPoint) 
	{
		this.isShallow = isShallow;
		this.joinPoint = joinPoint;
	}
	
	public boolean isShallow()
	{
		return isShallow;
	}
	
	public void setShallow(boolean isShallow)
	{
		this.isShallow = isShallow;
	}
	
	public IJoinPoint getJoinPoint()
	{
		return joinPoint;
	}
	
	public void setJoinPoint(IJoinPoint joinPoint)
	{
		this.joinPoint = joinPoint;
	}
	
	@Override
	public String toString()
	{
		// A null join point is shown as ROOT, so a non-shallow root prints as "ROOT: false".
		return (getJoinPoint() == null ? "ROOT" : getJoinPoint().toString()) + ": " + isShallow();
	}
}
