package net.sourceforge.bridalio.aop.bridge.extension;

/**
 * This interface is aimed at providing a delegate mechanism for trusting subjects.
 */
public interface ITrusterDelegate {
	
}
