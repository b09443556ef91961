package net.sourceforge.bridalio.aop.bridge.extension;

/**
 * This interface is aimed at providing a delegate mechanism for injecting method annotations used by some AOP engines (e.g. JBoss).
 */
public interface IAccessControlAnnotationsInjectorDelegate {
}
