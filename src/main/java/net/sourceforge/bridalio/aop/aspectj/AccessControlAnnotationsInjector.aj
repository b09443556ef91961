package net.sourceforge.bridalio.aop.aspectj;

import net.sourceforge.bridalio.aop.aspectj.utils.BaseZas;
import net.sourceforge.bridalio.aop.bridge.ZasInitializer;
import net.sourceforge.bridalio.metainfo.AccessControlled;
import net.sourceforge.bridalio.metainfo.AccessControlledInherited;
import net.sourceforge.bridalio.metainfo.Deep;
import net.sourceforge.bridalio.metainfo.NotAccessControlled;
import net.sourceforge.bridalio.metainfo.NotAccessControlledInherited;
import net.sourceforge.bridalio.metainfo.Shallow;

/**
 * Each declaration below selects constructors, methods or fields by its pattern and adds its
 * annotation to every match. The "+" in each type pattern makes members of subtypes match as well.
 */
public abstract aspect AccessControlAnnotationsInjector extends BaseZas
{
	@ZasInitializer
	protected AccessControlAnnotationsInjector()
	{
		
	}
	
	// non-private members of an @AccessControlled type are controlled unless marked @NotAccessControlled

	declare @constructor : !@net.sourceforge.bridalio.metainfo.NotAccessControlled  !private (@net.sourceforge.bridalio.metainfo.AccessControlled *..*.*+).new(..) : @AccessControlledInherited;
	
	declare @method : !@net.sourceforge.bridalio.metainfo.NotAccessControlled  !private * (@net.sourceforge.bridalio.metainfo.AccessControlled *..*+).*(..) : @AccessControlledInherited;
	
	declare @field : !@net.sourceforge.bridalio.metainfo.NotAccessControlled  !private * (@net.sourceforge.bridalio.metainfo.AccessControlled *..*+).* : @AccessControlledInherited;
	
	declare @constructor : !@net.sourceforge.bridalio.metainfo.AccessControlled !@net.sourceforge.bridalio.metainfo.NotAccessControlled  !private (@net.sourceforge.bridalio.metainfo.NotAccessControlled *..*.*+).new(..) : @NotAccessControlledInherited;
	
	declare @method : !@net.sourceforge.bridalio.metainfo.AccessControlled !@net.sourceforge.bridalio.metainfo.NotAccessControlled  !private * (@net.sourceforge.bridalio.metainfo.NotAccessControlled *..*+).*(..) : @NotAccessControlledInherited;
	
	declare @field : !@net.sourceforge.bridalio.metainfo.AccessControlled !@net.sourceforge.bridalio.metainfo.NotAccessControlled  !private * (@net.sourceforge.bridalio.metainfo.NotAccessControlled *..*+).* : @NotAccessControlledInherited;

	declare @constructor : !@net.sourceforge.bridalio.metainfo.AccessControlled !@net.sourceforge.bridalio.metainfo.NotAccessControlled  !private (@net.sourceforge.bridalio.metainfo.AccessControlled *..*.*+).new(..) : @AccessControlled;
	
	declare @method : !@net.sourceforge.bridalio.metainfo.AccessControlled !@net.sourceforge.bridalio.metainfo.NotAccessControlled  !private * (@net.sourceforge.bridalio.metainfo.AccessControlled *..*+).*(..) : @AccessControlled;
	
	declare @field : !@net.sourceforge.bridalio.metainfo.AccessControlled !@net.sourceforge.bridalio.metainfo.NotAccessControlled  !private * (@net.sourceforge.bridalio.metainfo.AccessControlled *..*+).* : @AccessControlled;
	
	/**
	 * Unlike the groups above, these three patterns do not exclude private members.
	 */
	declare @constructor : !@net.sourceforge.bridalio.metainfo.AccessControlled !@net.sourceforge.bridalio.metainfo.NotAccessControlled (@net.sourceforge.bridalio.metainfo.NotAccessControlled *..*.*+).new(..) : @NotAccessControlled;
	
	declare @method : !@net.sourceforge.bridalio.metainfo.AccessControlled !@net.sourceforge.bridalio.metainfo.NotAccessControlled * (@net.sourceforge.bridalio.metainfo.NotAccessControlled *..*+).*(..) : @NotAccessControlled;
	
	declare @field : !@net.sourceforge.bridalio.metainfo.AccessControlled !@net.sourceforge.bridalio.metainfo.NotAccessControlled * (@net.sourceforge.bridalio.metainfo.NotAccessControlled *..*+).* : @NotAccessControlled;
	
	declare @constructor : @net.sourceforge.bridalio.metainfo.AccessControlledInherited (@net.sourceforge.bridalio.metainfo.Deep *..*+).new(..) : @Deep;
	
	declare @method : @net.sourceforge.bridalio.metainfo.AccessControlledInherited * (@net.sourceforge.bridalio.metainfo.Deep *..*+).*(..) : @Deep;
	
	declare @field : @net.sourceforge.bridalio.metainfo.AccessControlledInherited * (@net.sourceforge.bridalio.metainfo.Deep *..*+).* : @Deep;
	
	declare @constructor : @net.sourceforge.bridalio.metainfo.AccessControlledInherited (@net.sourceforge.bridalio.metainfo.Shallow *..*+).new(..) : @Shallow;
	
	declare @method : @net.sourceforge.bridalio.metainfo.AccessControlledInherited * (@net.sourceforge.bridalio.metainfo.Shallow *..*+).*(..) : @Shallow;
	
	declare @field : @net.sourceforge.bridalio.metainfo.AccessControlledInherited * (@net.sourceforge.bridalio.metainfo.Shallow *..*+).* : @Shallow;
}
