/*
 * Checks that the two subject setters named in the pointcut are reached only from the Enforcer.
 * Before either setter runs, the advice calls the static check, which reads the current thread's
 * stack from the innermost frame outwards. It skips frames until one whose class is exactly
 * Decider, then skips frames whose class is Decider or a subtype, and requires the first other
 * frame to be Enforcer. A single instance, built by the static initializer, is handed out by
 * aspectOf.
 */
package net.sourceforge.bridalio.aop.aspectj;

import net.sourceforge.bridalio.aop.aspectj.utils.BaseZas;
import net.sourceforge.bridalio.aop.bridge.Decider;
import net.sourceforge.bridalio.aop.bridge.ZasInitializer;
import net.sourceforge.bridalio.exceptions.IllegalCallerException;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class DeciderAccessRulesEnforcer extends BaseZas
{
	@ZasInitializer
	protected DeciderAccessRulesEnforcer()
	{
		
	}
	
	@Pointcut(value = "(execution(public void setCurrentSubjec(java.lang.Object))" +
"						|| execution(public void setSubjects(java.util.Stack)))", argNames = "")
	private void settingDeciderProperties() {};
	
	@Before(value = ("settingDeciderProperties()"), argNames = "")
	public void beforeSettingDeciderProperties() throws IllegalCallerException
	{
		ensureAccessToEnforcerOnly();
	}
	
	public static void ensureAccessToEnforcerOnly() throws IllegalCallerException
	{
		StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
		boolean checkNextElementClass = false; // set once the Decider is found in the stack; the following non-Decider caller is then checked
		
		for(StackTraceElement element : stackTraceElements)
		{
			if(!checkNextElementClass) // search until the Decider is found
			{
				if(isClassNameEqualToClass(element.getClassName(), Decider.class)) 
					checkNextElementClass = true;
			}
			else // the previous element was a Decider, the first non-Decider caller must be the enforcer
			{
				try
				{
					// Loads the class without initializing it, through Decider's loader, so that a
					// frame from a Decider subclass is recognised and skipped; if loading fails,
					// the exception is only printed and the scan moves on to the next frame.
					Class currentClass = Class.forName(element.getClassName(), false, Decider.class.getClassLoader());
					
					if(Decider.class.isAssignableFrom(currentClass))
						continue;
					
					if(!isClassNameEqualToClass(element.getClassName(), Enforcer.class))
						throw new IllegalCallerException(); // the only next caller is Enforcer
					
					// Only the first non-Decider caller is checked; if no Decider frame is found
					// at all, the loop ends and the call goes ahead.
					return;
				}
				catch(ClassNotFoundException e)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	public static boolean isClassNameEqualToClass(String className, Class<?> clazz)
	{
		return clazz.getName().equals(className);
	}
	
	// singleton
	public static DeciderAccessRulesEnforcer perSingletonInstance;
	
	private static Throwable initFailureCause;
	
	public static DeciderAccessRulesEnforcer aspectOf() 
	{
		if (perSingletonInstance == null) 
		{
			// A failure in the static initializer is passed along as the cause.
			throw new NoAspectBoundException("net_sourceforge_bridalio_aop_aspectj_DeciderAccessRulesEnforcer", initFailureCause);
		}
		return perSingletonInstance;
	}

	public static boolean hasAspect() 
	{
		return perSingletonInstance != null;
	}

	private static void postClinit() 
	{
		if (perSingletonInstance == null)
			perSingletonInstance = new DeciderAccessRulesEnforcer();
	}
	
	static
	{
		try 
		{
			postClinit();
		} 
		catch (Throwable t) 
		{
			initFailureCause = t;
		}
	}
}
