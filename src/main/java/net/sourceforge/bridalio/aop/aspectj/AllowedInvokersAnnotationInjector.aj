package net.sourceforge.bridalio.aop.aspectj;

import net.sourceforge.bridalio.aop.aspectj.utils.BaseZas;
import net.sourceforge.bridalio.aop.bridge.ZasInitializer;
import net.sourceforge.bridalio.metainfo.AllowedInvokers;
import net.sourceforge.bridalio.metainfo.AllowedInvokersInherited;

public abstract aspect AllowedInvokersAnnotationInjector extends BaseZas
{
	@ZasInitializer
	protected AllowedInvokersAnnotationInjector()
	{
		
	}
	
	declare @constructor : !@net.sourceforge.bridalio.metainfo.AllowedInvokers (@net.sourceforge.bridalio.metainfo.AllowedInvokers *..*.*+).new(..) : @AllowedInvokersInherited;
	
	declare @constructor : !@net.sourceforge.bridalio.metainfo.AllowedInvokers (@net.sourceforge.bridalio.metainfo.AllowedInvokers *..*.*+).new(..) : @AllowedInvokers;
	
	declare @method : !@net.sourceforge.bridalio.metainfo.AllowedInvokers * (@net.sourceforge.bridalio.metainfo.AllowedInvokers *..*+).*(..) : @AllowedInvokersInherited;
	
	declare @method : !@net.sourceforge.bridalio.metainfo.AllowedInvokers * (@net.sourceforge.bridalio.metainfo.AllowedInvokers *..*+).*(..) : @AllowedInvokers;
}
