package net.sourceforge.bridalio.aop.bridge.extension;

/**
 * Mock subject. This interface is used only by classes extending
 * {@link BasicDecider} and {@link IEnforcerDelegate} classes and should not be
 * used otherwise.
 */
public interface MockSubject {

}
