package net.sourceforge.bridalio.aop.bridge;

/**
 * A member is a method, field, or constructor.  JoinPoints
 * that deal with fields or method call/execution join points
 * all use Signatures that implement this interface 
 *
 */
public interface IMemberSignature extends ISignature {

}
