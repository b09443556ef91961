package net.sourceforge.bridalio.aop.aspectj.accessinfo;

import net.sourceforge.bridalio.aop.bridge.IAOPMetaData;
import net.sourceforge.bridalio.aop.bridge.IJoinPoint;
import net.sourceforge.bridalio.aop.bridge.ISignature;
import net.sourceforge.bridalio.aop.bridge.ISourceLocation;

/**
 * AOP meta-data labels data related to AspectJ. An extra object instantiation on each pointcut on target object.
 * 
 */
public class AOPMetaData implements IAOPMetaData {

	/**
	 * Hidden and only invoked by factory
	 */
	private AOPMetaData(org.aspectj.lang.JoinPoint originThisJoinPoint, org.aspectj.lang.JoinPoint.StaticPart originStaticPart) {
		// The join point must be non-null: its source location and signature are read right here,
		// so a null one fails at creation. The static part is only stored and is wrapped on first
		// request.
		joinPointValue = originThisJoinPoint;
		sourceLocationValue = originThisJoinPoint.getSourceLocation();
		signatureValue = originThisJoinPoint.getSignature();
		enclosingStaticPartValue = originStaticPart;
	}
	
	/**
	 * Factory method to build up the instance
	 */
	public static AOPMetaData create(org.aspectj.lang.JoinPoint originThisJoinPoint, org.aspectj.lang.JoinPoint.StaticPart originStaticPart) {
		return new AOPMetaData(originThisJoinPoint, originStaticPart);
	}

	/**
	 * Delay load
	 */
	public IJoinPoint getJoinPoint() {
		if (joinPoint == null) {
			// Built at most once per instance. The wrapper caches its own signature, location and
			// static part, so later calls reuse them. The first-call check is not synchronized.
			joinPoint = new JoinPoint(joinPointValue);
		}
		return joinPoint;
	}

	/**
	 * Delegate to join point 
	 */
	public ISignature getSignature() {
		// Taken from the join point wrapper, so the signature type follows the join point kind:
		// method, constructor, field or general.
		return getJoinPoint().getSignature();
	}

	/**
	 * Delay load
	 */
	public ISourceLocation getSourceLocation() {
		if (sourceLocation == null) {
			sourceLocation = new SourceLocation(sourceLocationValue);
		}
		return sourceLocation;
	}

	/**
	 * Delay load
	 */
	public IJoinPoint.IEnclosingStaticPart getEnclosingStaticPart() {
		if (enclosingStaticPart == null) {
			enclosingStaticPart = new EnclosingStaticPart(enclosingStaticPartValue);
		}
		return enclosingStaticPart;
	}

	@Override
	public int hashCode() {
		return getJoinPoint().hashCode();
	}

	/**
	 * Equality rests on the wrapped AspectJ join point alone. Two meta-data objects over the same
	 * join point are equal even if their enclosing static parts differ. A null argument fails the
	 * instanceof test and gives false.
	 */
	@Override
	public boolean equals(Object o) {
		if (!(o instanceof AOPMetaData)) {
			return false;
		}
		AOPMetaData other = (AOPMetaData) o;
		if (other.getJoinPoint().equals(getJoinPoint())) {
			return true;
		}
		return false;
	}

	// -----------------------------------------------------------------------
	// Private Attributes
	// -----------------------------------------------------------------------
	// -- direct store, set attributes on creation
	private org.aspectj.lang.JoinPoint joinPointValue;
	private org.aspectj.lang.reflect.SourceLocation sourceLocationValue;
	private org.aspectj.lang.Signature signatureValue;
	private org.aspectj.lang.JoinPoint.StaticPart enclosingStaticPartValue;

	// -- access get values
	private ISourceLocation sourceLocation;
	private ISignature signature;

	// -- hierarchical get values
	private IJoinPoint joinPoint;
	private IJoinPoint.IEnclosingStaticPart enclosingStaticPart;

}
