package net.sourceforge.bridalio.aop.bridge.extension;

/**
 * This interface is aimed at providing a delegate mechanism for controlling depth of pointcut interception.
 */
public interface IDepthControllerDelegate {
	
}
