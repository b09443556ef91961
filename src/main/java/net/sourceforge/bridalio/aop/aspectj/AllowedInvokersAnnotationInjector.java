package net.sourceforge.bridalio.aop.aspectj;

import net.sourceforge.bridalio.aop.aspectj.utils.BaseZas;
import net.sourceforge.bridalio.aop.bridge.ZasInitializer;
import net.sourceforge.bridalio.metainfo.AllowedInvokers;
import net.sourceforge.bridalio.metainfo.AllowedInvokersInherited;

import org.aspectj.internal.lang.annotation.ajcDeclareAnnotation;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public abstract class AllowedInvokersAnnotationInjector extends BaseZas
{
	@ZasInitializer
	protected AllowedInvokersAnnotationInjector()
	{
		
	}
	
	@AllowedInvokersInherited
	@ajcDeclareAnnotation(pattern = "!@net.sourceforge.bridalio.metainfo.AllowedInvokers (@net.sourceforge.bridalio.metainfo.AllowedInvokers *..*.*+).new(..)", annotation = "@AllowedInvokersInherited", kind = "at_constructor")
	void declareAtConstructor1() {}
	
	@AllowedInvokers
	@ajcDeclareAnnotation(pattern = "!@net.sourceforge.bridalio.metainfo.AllowedInvokers (@net.sourceforge.bridalio.metainfo.AllowedInvokers *..*.*+).new(..)", annotation = "@AllowedInvokers", kind = "at_constructor")
	void declareAtConstructor2() {}
	
	@AllowedInvokersInherited
	@ajcDeclareAnnotation(pattern = "!@net.sourceforge.bridalio.metainfo.AllowedInvokers * (@net.sourceforge.bridalio.metainfo.AllowedInvokers *..*+).*(..)", annotation = "@AllowedInvokersInherited", kind = "at_method")
	void declareAtMethod3() {}
	
	@AllowedInvokers
	@ajcDeclareAnnotation(pattern = "!@net.sourceforge.bridalio.metainfo.AllowedInvokers * (@net.sourceforge.bridalio.metainfo.AllowedInvokers *..*+).*(..)", annotation = "@AllowedInvokers", kind = "at_method")
	void declareAtMethod4() {}
}
