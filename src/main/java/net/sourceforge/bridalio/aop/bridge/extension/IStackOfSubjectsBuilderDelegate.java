package net.sourceforge.bridalio.aop.bridge.extension;

/**
 * This interface is aimed at providing a delegate mechanism for building stack of subjects.
 */
public interface IStackOfSubjectsBuilderDelegate {
	
}
