package net.sourceforge.bridalio.aop.aspectj;

import net.sourceforge.bridalio.aop.aspectj.utils.BaseZas;
import net.sourceforge.bridalio.aop.bridge.ZasInitializer;
import net.sourceforge.bridalio.metainfo.AccessControlled;
import net.sourceforge.bridalio.metainfo.AccessControlledInherited;
import net.sourceforge.bridalio.metainfo.Deep;
import net.sourceforge.bridalio.metainfo.NotAccessControlled;
import net.sourceforge.bridalio.metainfo.NotAccessControlledInherited;
import net.sourceforge.bridalio.metainfo.Shallow;

import org.aspectj.internal.lang.annotation.ajcDeclareAnnotation;
import org.aspectj.lang.annotation.Aspect;

/**
 * Each empty method below carries one declare-annotation. Its pattern selects constructors,
 * methods or fields, and the annotation on the method is the one added to every match. The "+" in
 * each type pattern makes members of subtypes match as well.
 */
@Aspect
public abstract class AccessControlAnnotationsInjector extends BaseZas
{
	@ZasInitializer
	protected AccessControlAnnotationsInjector()
	{
		
	}
	
	// non-private members of an @AccessControlled type are controlled unless marked @NotAccessControlled

	@AccessControlledInherited
	@ajcDeclareAnnotation(pattern = "!@net.sourceforge.bridalio.metainfo.NotAccessControlled  !private (@net.sourceforge.bridalio.metainfo.AccessControlled *..*.*+).new(..)", annotation = "@AccessControlledInherited", kind = "at_constructor")
	void declareAtConstructor1() {} 
	
	@AccessControlledInherited
	@ajcDeclareAnnotation(pattern = "!@net.sourceforge.bridalio.metainfo.NotAccessControlled  !private * (@net.sourceforge.bridalio.metainfo.AccessControlled *..*+).*(..)", annotation = "@AccessControlledInherited", kind = "at_method")
	void declareAtMethod2() {}
	
	@AccessControlledInherited
	@ajcDeclareAnnotation(pattern = "!@net.sourceforge.bridalio.metainfo.NotAccessControlled  !private * (@net.sourceforge.bridalio.metainfo.AccessControlled *..*+).*", annotation = "@AccessControlledInherited", kind = "at_field")
	void declareAtField3() {}
	
	@NotAccessControlledInherited
	@ajcDeclareAnnotation(pattern = "!@net.sourceforge.bridalio.metainfo.AccessControlled !@net.sourceforge.bridalio.metainfo.NotAccessControlled  !private (@net.sourceforge.bridalio.metainfo.NotAccessControlled *..*.*+).new(..)", annotation = "@NotAccessControlledInherited", kind = "at_constructor")
	void declareAtConstructor4() {}
	
	@NotAccessControlledInherited
	@ajcDeclareAnnotation(pattern = "!@net.sourceforge.bridalio.metainfo.AccessControlled !@net.sourceforge.bridalio.metainfo.NotAccessControlled  !private * (@net.sourceforge.bridalio.metainfo.NotAccessControlled *..*+).*(..)", annotation = "@NotAccessControlledInherited", kind = "at_method")
	void declareAtMethod5() {}
	
	@NotAccessControlledInherited
	@ajcDeclareAnnotation(pattern = "!@net.sourceforge.bridalio.metainfo.AccessControlled !@net.sourceforge.bridalio.metainfo.NotAccessControlled  !private * (@net.sourceforge.bridalio.metainfo.NotAccessControlled *..*+).*", annotation = "@NotAccessControlledInherited", kind = "at_field")
	void declareAtField6() {}

	@AccessControlled
	@ajcDeclareAnnotation(pattern = "!@net.sourceforge.bridalio.metainfo.AccessControlled !@net.sourceforge.bridalio.metainfo.NotAccessControlled  !private (@net.sourceforge.bridalio.metainfo.AccessControlled *..*.*+).new(..)", annotation = "@AccessControlled", kind = "at_constructor")
	void declareAtConstructor7() {}
	
	@AccessControlled
	@ajcDeclareAnnotation(pattern = "!@net.sourceforge.bridalio.metainfo.AccessControlled !@net.sourceforge.bridalio.metainfo.NotAccessControlled  !private * (@net.sourceforge.bridalio.metainfo.AccessControlled *..*+).*(..)", annotation = "@AccessControlled", kind = "at_method")
	void declareAtMethod8() {}
	
	@AccessControlled
	@ajcDeclareAnnotation(pattern = "!@net.sourceforge.bridalio.metainfo.AccessControlled !@net.sourceforge.bridalio.metainfo.NotAccessControlled  !private * (@net.sourceforge.bridalio.metainfo.AccessControlled *..*+).*", annotation = "@AccessControlled", kind = "at_field")
	void declareAtField9() {}
	
	/**
	 * Unlike the groups above, these three patterns do not exclude private members.
	 */
	@NotAccessControlled
	@ajcDeclareAnnotation(pattern = "!@net.sourceforge.bridalio.metainfo.AccessControlled !@net.sourceforge.bridalio.metainfo.NotAccessControlled (@net.sourceforge.bridalio.metainfo.NotAccessControlled *..*.*+).new(..)", annotation = "@NotAccessControlled", kind = "at_constructor")
	void declareAtConstructor10() {}
	
	@NotAccessControlled
	@ajcDeclareAnnotation(pattern = "!@net.sourceforge.bridalio.metainfo.AccessControlled !@net.sourceforge.bridalio.metainfo.NotAccessControlled * (@net.sourceforge.bridalio.metainfo.NotAccessControlled *..*+).*(..)", annotation = "@NotAccessControlled", kind = "at_method")
	void declareAtMethod11() {}
	
	@NotAccessControlled
	@ajcDeclareAnnotation(pattern = "!@net.sourceforge.bridalio.metainfo.AccessControlled !@net.sourceforge.bridalio.metainfo.NotAccessControlled * (@net.sourceforge.bridalio.metainfo.NotAccessControlled *..*+).*", annotation = "@NotAccessControlled", kind = "at_field")
	void declareAtField12() {}
	
	@Deep
	@ajcDeclareAnnotation(pattern = "@net.sourceforge.bridalio.metainfo.AccessControlledInherited (@net.sourceforge.bridalio.metainfo.Deep *..*+).new(..)", annotation = "@Deep", kind = "at_constructor")
	void declareAtConstructor13() {}
	
	@Deep
	@ajcDeclareAnnotation(pattern = "@net.sourceforge.bridalio.metainfo.AccessControlledInherited * (@net.sourceforge.bridalio.metainfo.Deep *..*+).*(..)", annotation = "@Deep", kind = "at_method")
	void declareAtMethod14() {}
	
	@Deep
	@ajcDeclareAnnotation(pattern = "@net.sourceforge.bridalio.metainfo.AccessControlledInherited * (@net.sourceforge.bridalio.metainfo.Deep *..*+).*", annotation = "@Deep", kind = "at_field")
	void declareAtField15() {}
	
	@Shallow
	@ajcDeclareAnnotation(pattern = "@net.sourceforge.bridalio.metainfo.AccessControlledInherited (@net.sourceforge.bridalio.metainfo.Shallow *..*+).new(..)", annotation = "@Shallow", kind = "at_constructor")
	void declareAtConstructor16() {}
	
	@Shallow
	@ajcDeclareAnnotation(pattern = "@net.sourceforge.bridalio.metainfo.AccessControlledInherited * (@net.sourceforge.bridalio.metainfo.Shallow *..*+).*(..)", annotation = "@Shallow", kind = "at_method")
	void declareAtMethod17() {}
	
	@Shallow
	@ajcDeclareAnnotation(pattern = "@net.sourceforge.bridalio.metainfo.AccessControlledInherited * (@net.sourceforge.bridalio.metainfo.Shallow *..*+).*", annotation = "@Shallow", kind = "at_field")
	void declareAtField18() {}
}
