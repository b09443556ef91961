/*
 * Tracks, per thread, how deep execution has gone into methods and constructors that are marked
 * Deep or Shallow and also carry AccessControlled. Before such a join point runs, the advice makes
 * sure the thread's depth-access stack exists in SharedSecurityContext, then pushes the join point
 * with a shallow flag. After it runs, whether it returned or threw, the matching entry is removed.
 * The flag comes from an external requirement when file reading is configured and one exists for
 * the signature; otherwise it comes from the mark that matched. All advice applies only inside
 * weavingContext, and only when both the base enablement and the depth-control setting allow it.
 */
package net.sourceforge.bridalio.aop.aspectj;

import net.sourceforge.bridalio.aop.aspectj.utils.BaseZas;
import net.sourceforge.bridalio.aop.bridge.IJoinPoint;
import net.sourceforge.bridalio.configuration.Configuration;
import net.sourceforge.bridalio.metainfo.AccessControlled;
import net.sourceforge.bridalio.metainfo.dto.DepthRequirement;
import net.sourceforge.bridalio.metainfo.dto.ZasBaseRequirement;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public abstract class DepthController extends BaseZas
{
	@Pointcut(value = "((execution(@net.sourceforge.bridalio.metainfo.Deep * *..*.*(..)) || execution(@net.sourceforge.bridalio.metainfo.Deep *..*.*.new(..))) && @annotation(accessControlled))", argNames = "accessControlled")
	public void accessToDeepControlledProtectedObjects(AccessControlled accessControlled) {}
	
	@Pointcut(value = "((execution(@net.sourceforge.bridalio.metainfo.Shallow * *..*.*(..)) || execution(@net.sourceforge.bridalio.metainfo.Shallow *..*.*.new(..))) && @annotation(accessControlled))", argNames = "accessControlled")
	private void accessToShallowControlledProtectedObjects(AccessControlled accessControlled) {}
	
	@Pointcut(value = "(net.sourceforge.bridalio.aop.aspectj.utils.BaseZas.enabled() && depthControlEnabled())", argNames = "")
	public void enabled() {}
	
	@Before(value = ("(accessToDeepControlledProtectedObjects(accessControlled) && (weavingContext() && enabled()))"), argNames = "accessControlled")
	public void beforeAccessToDeepControlledProtectedObjects(AccessControlled accessControlled, JoinPoint thisJoinPoint)
	{
		// The stack is created lazily on the first controlled join point that a thread reaches.
		if(SharedSecurityContext.getCurrentThreadDepthAccessStack() == null)
			SharedSecurityContext.createAndInitializeDepthAccess();

		// For a Deep mark, the entry is pushed with shallow false unless an external requirement
		// says otherwise.
		addElementToStackDepthAccess(new net.sourceforge.bridalio.aop.aspectj.accessinfo.JoinPoint(thisJoinPoint), false);
	}
	
	@Before(value = ("(accessToShallowControlledProtectedObjects(accessControlled) && (weavingContext() && enabled()))"), argNames = "accessControlled")
	public void beforeAccessToShallowControlledProtectedObjects(AccessControlled accessControlled, JoinPoint thisJoinPoint)
	{
		if(SharedSecurityContext.getCurrentThreadDepthAccessStack() == null)
			SharedSecurityContext.createAndInitializeDepthAccess();
		
		addElementToStackDepthAccess(new net.sourceforge.bridalio.aop.aspectj.accessinfo.JoinPoint(thisJoinPoint), true);
	}
	
	@After(value = ("(accessToDeepControlledProtectedObjects(accessControlled) || accessToShallowControlledProtectedObjects(accessControlled))"+
					" && (weavingContext() && enabled())"), argNames = "accessControlled")
	public void afterAccessControlledProtectedObjects(AccessControlled accessControlled, JoinPoint thisJoinPoint)
	{
		// The stack is also created here, so the removal below has a stack to work on even if no
		// before advice ran for this thread.
		if(SharedSecurityContext.getCurrentThreadDepthAccessStack() == null)
			SharedSecurityContext.createAndInitializeDepthAccess();
		
		SharedSecurityContext.removeElementFromStackDepthAccess(new net.sourceforge.bridalio.aop.aspectj.accessinfo.JoinPoint(thisJoinPoint));
	}
	
	// an external requirement for the joinpoint, if configured, takes precedence over the in-code depth
	private ZasBaseRequirement buildAccessControlRequirement(IJoinPoint joinPoint, boolean joinPointIsShallow)
	{
		// An external requirement is looked up, keyed by the fully qualified signature name, when
		// file reading is enabled. When none is found, the in-code Deep or Shallow mark applies.
		if(Configuration.getAccessRequirementSpecificationMode().isFileReadingEnabled())
		{
			ZasBaseRequirement accessControlRequirement = BaseZas.getExternalRequirement(joinPoint.getSignature().getFullyQualifiedName());
			
			if(accessControlRequirement != null)
				return accessControlRequirement;		
		}
		
		// For example, a Shallow-marked constructor with no external entry yields a
		// DepthRequirement of the constructor kind with shallow true.
		return new DepthRequirement(joinPoint.getKind(), joinPointIsShallow);
	}
	
	private void addElementToStackDepthAccess(IJoinPoint joinPoint, boolean joinPointIsShallow)
	{
		ZasBaseRequirement accessControlRequirement = buildAccessControlRequirement(joinPoint, joinPointIsShallow);
		
		// The pushed flag is taken from the requirement, not from the parameter, so an external
		// entry can make a Deep-marked method count as shallow.
		SharedSecurityContext.addElementToStackDepthAccess(accessControlRequirement.getIsShallow(), joinPoint);
	}
	
	// condition of the if() in the enabled() pointcut
	@Pointcut("if()")
	public static boolean depthControlEnabled()
	{
		// This is read each time the pointcut is tested, so a configuration change affects later
		// join points.
		return Configuration.isDepthControlEnabled();
	}
}
