package net.sourceforge.bridalio.aop.aspectj.accessinfo;

import net.sourceforge.bridalio.aop.bridge.ISourceLocation;

/**
 * Source location of a join point, by delegation to AspectJ.
 * 
 */
public class SourceLocation
			implements	ISourceLocation {

	public SourceLocation(org.aspectj.lang.reflect.SourceLocation originSourceLocation) {
		this.delegate = originSourceLocation;
	}

	// -----------------------------------------------------------------------
	// ISourceLocation
	// -----------------------------------------------------------------------
	/**
	 * See AspectJ method api - delegation
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Class<Object> getWithinType() {
		return delegate.getWithinType();
	}

	/**
	 * See AspectJ method api - delegation
	 */
	@Override
	public String getFileName() {
		return delegate.getFileName();
	}

	/**
	 * See AspectJ method api - delegation
	 */
	@Override
	public int getLine() {
		return delegate.getLine();
	}

	/**
	 * See AspectJ method api - delegation
	 */
	@SuppressWarnings("deprecation")
	@Override
	public int getColumn() {
		return delegate.getColumn();
	}

	// -----------------------------------------------------------------------
	// Private Attributes
	// -----------------------------------------------------------------------
	// -- delegation
	private org.aspectj.lang.reflect.SourceLocation delegate;

}
