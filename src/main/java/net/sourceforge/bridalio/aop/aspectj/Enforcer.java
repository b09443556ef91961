package net.sourceforge.bridalio.aop.aspectj;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.sourceforge.bridalio.aop.aspectj.accessinfo.AOPMetaData;
import net.sourceforge.bridalio.aop.aspectj.utils.BaseZas;
import net.sourceforge.bridalio.aop.bridge.Decider;
import net.sourceforge.bridalio.aop.bridge.EnforcerAdvise;
import net.sourceforge.bridalio.aop.bridge.IAOPMetaData;
import net.sourceforge.bridalio.aop.bridge.IJoinPoint;
import net.sourceforge.bridalio.aop.bridge.ZasInitializer;
import net.sourceforge.bridalio.configuration.Configuration;
import net.sourceforge.bridalio.exceptions.AccessControlException;
import net.sourceforge.bridalio.exceptions.IllegalCallerException;
import net.sourceforge.bridalio.exceptions.NoAccessControlInheritedAllowedException;
import net.sourceforge.bridalio.metainfo.AccessControlled;
import net.sourceforge.bridalio.metainfo.Forced;
import net.sourceforge.bridalio.metainfo.dto.AccessControlInheritedRequirement;
import net.sourceforge.bridalio.metainfo.dto.AccessControlledRequirement;
import net.sourceforge.bridalio.metainfo.dto.ForcedRequirement;
import net.sourceforge.bridalio.metainfo.dto.ZasBaseRequirement;
import net.sourceforge.bridalio.utils.ReflectionUtils;
import net.sourceforge.bridalio.utils.ZasUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.DeclarePrecedence;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.annotation.SuppressAjWarnings;

/**
 * The injector aspect and all its subtypes take precedence over every Enforcer subtype, so where
 * both advise one join point the injector's advice runs first.
 */
@Aspect
@DeclarePrecedence ( "net.sourceforge.bridalio.aop.aspectj.AccessControlAnnotationsInjector+, net.sourceforge.bridalio.aop.aspectj.Enforcer+" )
public abstract class Enforcer extends BaseZas {
	
	@ZasInitializer
	protected Enforcer( ) {
		super( );
	}
	
	// --- POINTCUTS
	
	@Pointcut ( value = "( accessToControlledMethods ( accessControlled ) || accessToControlledConstructors ( accessControlled ) ) ", argNames = "accessControlled" )
	public final void accessToControlledObjects ( AccessControlled accessControlled ) { }	

    @Pointcut ( value = "accessToControlledObjects ( accessControlled ) && @ annotation ( forced ) ", argNames = "accessControlled,forced" )
    public final void forcedProtectedObjects ( AccessControlled accessControlled, Forced forced ) { }

	// Only non-private methods carrying @AccessControlled match, and that annotation is bound, so
	// private methods are never checked through this pointcut.
	@Pointcut ( value = "(execution(@net.sourceforge.bridalio.metainfo.AccessControlled  !private * *..*(..)) && @annotation(accessControlled))", argNames = "accessControlled" )
	private void accessToControlledMethods ( AccessControlled accessControlled ) {}

	// This is the constructor counterpart of the method pointcut; private constructors never
	// match.
	@Pointcut ( value = "(execution(@net.sourceforge.bridalio.metainfo.AccessControlled  !private *..new(..)) && @annotation(accessControlled))", argNames = "accessControlled" )
	private void accessToControlledConstructors ( AccessControlled accessControlled ) {}
	
	/** 
	 * Corresponds to privileged code.
	 */
	@Pointcut( "(cflowbelow(execution(* (@net.sourceforge.bridalio.metainfo.Privileged *..*).*(..))) || " +
		           "(cflowbelow(execution((@net.sourceforge.bridalio.metainfo.Privileged *..*).new(..))) || " +
		             "(cflowbelow(execution(@net.sourceforge.bridalio.metainfo.Privileged * *..*.*(..))) || " +
		               "cflowbelow(execution(@net.sourceforge.bridalio.metainfo.Privileged *..*.new(..))))))" )
	 protected void privilegedAccess( ) { }
	 
	 /** 
	 * Corresponds to code not to be access controlled. Consider private method or constructor of
	 *  classes to be access controlled; they represent use of field and methods in different fashion
	 *  so as do not configure this pointcut to avoid them.Alternatively, and ideally, do not isolate
	 *  code in classes to be managed by AOP aspects. 
	 */
	@Pointcut(" ( execution(@net.sourceforge.bridalio.metainfo.NotAccessControlled * *..*(..)) || " +
	                "(execution(@net.sourceforge.bridalio.metainfo.NotAccessControlled *..*.new(..)) || " +
	                "(get(@net.sourceforge.bridalio.metainfo.NotAccessControlled * *..*.*) || " +
	                   " set(@net.sourceforge.bridalio.metainfo.NotAccessControlled * *..*.*)))) ")
	private void notAccessControlledAccess( ) { }
 
	// Unlike the controlled-object pointcuts, this also matches private members and field reads
	// and writes, and it binds nothing.
	@Pointcut(value = "("+
			                "execution(@net.sourceforge.bridalio.metainfo.Forced * *..*(..)) ||"+
			                " ("+
			                "execution(@net.sourceforge.bridalio.metainfo.Forced *..*.new(..)) || "+
			                "(get(@net.sourceforge.bridalio.metainfo.Forced * *..*.*) || "+
			                "set(@net.sourceforge.bridalio.metainfo.Forced * *..*.*)))) ",
			  argNames = "" )
	private void forcedContext( ) { }
	
	// The annotation is bound from the executing object through @this, so static members, which
	// have no this, never match here.
	@Pointcut ( "("+
				"within(@net.sourceforge.bridalio.metainfo.AccessControlled *) && "+
			     " @this(accessControlled)"+
			     ")")
	  private void accessControlledTypes ( AccessControlled accessControlled ){ }
	 
	  /**
	   * Join points where access to protected code, information, etc. may occur, and whose 
	   * protection is inherited from the declaring class.
	   */
	  @Pointcut (" ( execution(@net.sourceforge.bridalio.metainfo.AccessControlledInherited * *..*(..)) || " +
	                "(execution(@net.sourceforge.bridalio.metainfo.AccessControlledInherited *..*.new(..)) || " +
	                "(get(@net.sourceforge.bridalio.metainfo.AccessControlledInherited * *..*.*) || " +
	                " set(@net.sourceforge.bridalio.metainfo.AccessControlledInherited * *..*.*)))) ") 
	  private void accessControlledInheritedAccess( ) {}

	  // Marks the join point as forced before it runs, so checkAuthorization performs the full
	  // check even when a trust, allowed-invoker or shallow result would skip it.
	  @SuppressAjWarnings ( "adviceDidNotMatch" )
	  @Before ( "enabled( ) && (forcedContext( )) && weavingContext( ) && forcedEnabled( )" )
	  public void registerForcedJoinPoint( JoinPoint thisJoinPoint ) { 
			IJoinPoint joinPoint = new net.sourceforge.bridalio.aop.aspectj.accessinfo.JoinPoint( thisJoinPoint );
			// When file reading is enabled and an external requirement exists for this signature,
			// it replaces the default built with true and can turn forcing off.
			ZasBaseRequirement r = buildForcedRequirement( joinPoint, true );
			if ( r.isForced( ) ) {
				SharedSecurityContext.registerForcedJoinPoint( joinPoint );
			}
	  } 

	  // This advice and the next share accessToControlledObjects but split on
	  // accessControlledInheritedAccess, so at most one of them runs per join point; privileged
	  // control flow skips both.
	  @SuppressWarnings ( "unchecked" )
	  @EnforcerAdvise
	  @SuppressAjWarnings ( "adviceDidNotMatch" )
	  @Before ( "enabled( ) && (accessControlledTypes(accessControlledOnType)) && (accessToControlledObjects( accessControlledOnObject )) " +
	            "&& (!privilegedAccess()) && (accessControlledInheritedAccess( )) && weavingContext( )" )
	  public void accessControlledObjectsAccessPermittedByAnnotatedType( AccessControlled accessControlledOnType,
	                                                                     AccessControlled accessControlledOnObject,
	                                                                     JoinPoint thisJoinPoint, 
	                                                                     JoinPoint.StaticPart thisEnclosingJoinPointStaticPart ) {
		
		  IJoinPoint joinPoint = new net.sourceforge.bridalio.aop.aspectj.accessinfo.JoinPoint( thisJoinPoint );
		
		  ZasBaseRequirement r = buildAccessControlInheritedRequirement( joinPoint, true );
	      // With inheritance on, a member annotation with value "false" and no deciders defers to
	      // the type's annotation.
	      AccessControlled accessControlled = getAccessControlledAnnotationInObjectOrType( r.isAccessControlInherited(),
	                                                                                       accessControlledOnObject,
	                                                                                       accessControlledOnType,
	                                                                                       joinPoint );		      
	      checkAuthorization( AOPMetaData.create( thisJoinPoint, thisEnclosingJoinPointStaticPart ),
	                          accessControlled );
		
	  }
	  
	  // Members not marked @AccessControlledInherited are checked against their own annotation
	  // only.
	  @EnforcerAdvise
	  @SuppressAjWarnings ( "adviceDidNotMatch" )
	  @Before ( "enabled( ) && accessToControlledObjects( accessControlledOnObject ) && (!privilegedAccess( )) && " +
				"(! accessControlledInheritedAccess( )) && weavingContext( )" )
	  public void accessControlledObjectsAccessPermittedByAnnotatedObject( AccessControlled accessControlledOnObject,
			                                                               JoinPoint thisJoinPoint,
			                                                               JoinPoint.StaticPart thisEnclosingJoinPointStaticPart ) {
		  
		  IJoinPoint joinPoint = new net.sourceforge.bridalio.aop.aspectj.accessinfo.JoinPoint( thisJoinPoint );
		  
		  // An external requirement can still switch inheritance on; then the null type annotation
		  // below makes the lookup fall back to reflection on the declaring type.
		  ZasBaseRequirement r = buildAccessControlInheritedRequirement( joinPoint, false );
		  
		  AccessControlled accessControlled = getAccessControlledAnnotationInObjectOrType( r.isAccessControlInherited(),
 		                                                                                   accessControlledOnObject,
 		                                                                                   null,
 		                                                                                   joinPoint );
		  checkAuthorization( AOPMetaData.create( thisJoinPoint, thisEnclosingJoinPointStaticPart ), accessControlled );
	  } 
	  
	  // @After runs whether the join point returns or throws, so the forced mark set before it is
	  // cleared on both paths.
	  @SuppressAjWarnings ( "adviceDidNotMatch" )
	  @After ( "enabled( ) && (forcedContext( )) && weavingContext( ) && forcedEnabled( )" )
	  public void unregisterForcedJoinPoint( JoinPoint thisJoinPoint ){ 
			IJoinPoint joinPoint = new net.sourceforge.bridalio.aop.aspectj.accessinfo.JoinPoint( thisJoinPoint );
			ZasBaseRequirement r = buildForcedRequirement( joinPoint, true );
			if ( r.isForced( ) ) {
				SharedSecurityContext.unregisterForcedJoinPoint( joinPoint );
			} 
	  } 
	  
	  // --- ABSTRACT METHODS
	  
	  /**
	   * Extenders must specify how to reach the identity code of the currently running
	   *  protected resource.
	   * @return An object to identify the acting agent performing actions on pretected resources.
	   */
	  public abstract Object currentSubject( ); 
	  
	  // --- METHODS
	  
	  /**
	   * This is the decider to be used when the interceptor cannot find one explicitly.
	   *  
	   *  Notice that a "private" member class cannot be instantiated directly by the class enclosing it. 
	   *  Invoking its constructor directly will cause a confusing compilation error to be thrown. On
	   *  the other hand, "private" inner classes can be created just like other classes and that error
	   *  does not apply.
	   *  
	   *  In other words, avoid declaring default deciders as private inner classes. 
	   *  
	   *  Further, notice that a non-static member class used as a decider cannot exist without an
	   *  instance of the class enclosing it, so the enclosing class is instantiated first.
	   * @return the non-"private" default decider.
	   */
	  @SuppressWarnings ( "unchecked" )
	  public abstract Class<? extends Decider> defaultDeciderClass( );
	  
	  /**
	   * Instantiates the list of decider classes specified. In case a decider is of an inner 
	   *  class type, its enclosing class is instantiated first.
	   * @param deciderClasses The decider classes to instantiate.
	   * @return The list of instances of the given decider classes attempted to be instantiated.
	   * @throws IllegalAccessException
	   * @throws NoSuchMethodException 
	   * @throws InvocationTargetException 
	   */
	  @SuppressWarnings({ "unchecked", "rawtypes" })
	private List<Decider> buildDeciders ( List<Class<? extends Decider>> deciderClasses )
		 throws IllegalAccessException, NoSuchMethodException, InvocationTargetException {
	
	    // A decider that cannot be instantiated is logged and dropped, so the result may be
	    // shorter than the input or empty; other reflection failures propagate to the caller.
	    List<Decider> result = new ArrayList<Decider>( deciderClasses.size( ) );
	    for ( Class<? extends Decider> deciderClass : deciderClasses ) {
	    	try {
				Decider decider = ( Decider ) instantiateDeciderClass( deciderClass );
				// When the stack of code subjects is enabled, every decider built here receives it
				// before use.
				if (Configuration.canUseStackOfCodeSubjects( )) 
				    decider.setSubjects( StackOfSubjectsContext.getStackOfSubjects( ) );
				result.add( decider );
			} catch ( InstantiationException e ) {
				System.err.println ( e + ". It was not possible to instantiate the decider class " + deciderClass.getSimpleName( ) );
			} catch ( IllegalCallerException e ) {
				System.out.println ( e + ". You cannot invoke this method from outside Z\ufffds framework." );
			}
	    }
	    
	    return result;
		
	  }

	// A non-static member class needs an enclosing instance as its constructor argument, so the
	// enclosing classes are built recursively from the outermost inward; for inner A.B.C, A is
	// built first, then B with A, then C with B.
	private Object instantiateDeciderClass ( Class<? extends Decider> deciderClass )
			throws InstantiationException, IllegalAccessException, SecurityException, NoSuchMethodException,
			IllegalArgumentException, InvocationTargetException {
		if (deciderClass.isMemberClass() && !Modifier.isStatic(deciderClass.getModifiers())){
			
			Class enclosing = deciderClass.getEnclosingClass();
			Object enclosingObj = instantiateDeciderClass(enclosing); 
			// getConstructor finds only public constructors, so a non-public one raises
			// NoSuchMethodException, which checkAuthorization turns into a denial.
			Constructor<? extends Decider> ctor = deciderClass.getConstructor(enclosing); 
			return ctor.newInstance(enclosingObj);
		} else 
	    return deciderClass.newInstance( );
	}
	
	/**
	 * Checks if the current subject can access the protected resource given deciding meta-information. 
	 * Access is always checked if the join point is registered as currently being in forced mode. Otherwise
	 *  the check is skipped if access has already been granted by a truster or by the allowed invokers,
	 *  or if it is configured only for shallow verification.
	 * @param aopMetaData The meta-data of the accessed join point.
	 * @param accessControlled The access control annotation that applies.
	 */
	  private void checkAuthorization( IAOPMetaData aopMetaData, AccessControlled accessControlled ) {
		IJoinPoint joinPoint = aopMetaData.getJoinPoint( );
		if ( !SharedSecurityContext.isForced( joinPoint )
			  && ( SharedSecurityContext.isTrustResultTrueForJoinPoint( joinPoint )
			   || SharedSecurityContext.isAllowedInvokerResultTrueForJoinPoint( joinPoint )
			    || ( !SharedSecurityContext.isForced( joinPoint ) && ( SharedSecurityContext.shouldBeShallowlyVerified( ) ) ) ) ) return;
		Object codeSubject;
		try {
			codeSubject = currentSubject( );
		
			// Every non-null annotation found across the hierarchy is evaluated and every decider
			// of each must grant; null entries are skipped, so an empty or all-null list grants
			// access.
			List<AccessControlled> decisionMetaInfos = getDecisionMetaInfos( joinPoint );
			for (AccessControlled decisionMetaInfo : decisionMetaInfos) {
				if ( decisionMetaInfo != null ){
					ZasBaseRequirement r = buildAccessControlRequirement( joinPoint, decisionMetaInfo );
					int size = r.getDeciderClasses( ).size();
					List<Class<? extends Decider>> deciderClasses = new ArrayList<Class<? extends Decider>> ( size );
					// No decider classes listed means the default decider is used alone.
					if ( size == 0 ) {
						deciderClasses.add( defaultDeciderClass() );
					} else {
					    deciderClasses.addAll( r.getDeciderClasses() );
					}
					List<Decider> deciders = buildDeciders ( deciderClasses );
					// A shorter list here means a listed decider failed to instantiate; access is
					// refused rather than left to the deciders that remain.
					if ( deciders.size( ) < deciderClasses.size( ) ) {
						denyAccessBecauseOfEmptyDeciders( aopMetaData );
					} else {
						// we have deciders: let's ask them about access to the code
						for ( Decider decider : deciders ) {
							// denyAccess always throws, so the first refusing decider ends the
							// whole check.
							if ( ! decider.checkAccess ( codeSubject, r.getAbstractAccessMode( ), aopMetaData ) ) {
								denyAccess( aopMetaData );
							}
						}
					}
				}
			}
		} catch ( IllegalAccessException e ) {
			// Reflection failures while resolving metadata or building deciders deny access
			// instead of letting the call proceed.
			e.printStackTrace();
			denyAccess( aopMetaData );
		} catch ( SecurityException e ) {
			e.printStackTrace();
			denyAccess( aopMetaData );
		} catch ( NoSuchMethodException e ) {
			e.printStackTrace();
			denyAccess( aopMetaData );
		} catch ( ClassNotFoundException e ) {
			e.printStackTrace();
			denyAccess( aopMetaData );
		} catch ( NoSuchFieldException e ) {
			e.printStackTrace();
			denyAccess( aopMetaData );
		} catch ( InvocationTargetException e ) {
			e.printStackTrace();
			denyAccess( aopMetaData );
		}
	  }
	  
	  private void denyAccess( IAOPMetaData aopMetaData ) {
		  // The hook runs before the throw, so subclasses see every refusal; the exception message
		  // is the signature.
		  doBeforeDenyAccess( aopMetaData );
		  throw new AccessControlException( aopMetaData.getSignature( ).toString( ) );
	  }

	  private void denyAccessBecauseOfEmptyDeciders( IAOPMetaData aopMetaData ) {
		  doBeforeDenyAccess( aopMetaData );
		  throw new AccessControlException( "Deciders were empty " + aopMetaData.getSignature( ).toString( ) );
	  }
	  
	  /**
	   * Callback method triggered before refusing code accesses.
	   */
	  protected void doBeforeDenyAccess( IAOPMetaData aopMetaData ) {
	  }
	  
	// TODO: perhaps we should use a cache here; it would be great for performances
	
	@SuppressWarnings("unchecked") 
	private List <AccessControlled> getDecisionMetaInfos ( IJoinPoint joinPoint ) 
	     	                   throws SecurityException, NoSuchMethodException, ClassNotFoundException, NoSuchFieldException {
		
		// Methods and constructors gather annotations from equivalent members across the type
		// hierarchy, while a field uses only its own; any other kind yields null.
		if ( joinPoint.getKind( ).isMethod( ) ) {
			Method method = ReflectionUtils.getMethodFrom(joinPoint);
			return ZasUtils.buildDecisionMetaInfoForMethods( ReflectionUtils.getEquivalentMethodsInTheHierarchy ( method ) );
		} else if  ( joinPoint.getKind( ).isConstructor( ))  { 
			Constructor<?> constructor = ReflectionUtils.getConstructorFrom ( joinPoint );
			return ZasUtils.buildDecisionMetaInfoForConstructors( ReflectionUtils.getEquivalentConstructorsInTheHierarchy( constructor ) );
		} else if  ( joinPoint.getKind( ).isField( ) ) {
			Field field = ReflectionUtils.getFieldFrom( joinPoint );
			return ZasUtils.buildDecisionMetaInfoForField( field );
		}
		return null;
	}
	
	// All three builders look up the same key, the fully qualified signature name, so one external
	// entry overrides the annotation-derived requirement of every kind for that signature.
	private ZasBaseRequirement buildAccessControlRequirement( IJoinPoint joinPoint, AccessControlled accessControlled ) {
		if (Configuration.getAccessRequirementSpecificationMode( ).isFileReadingEnabled( )) {
			String methodName = joinPoint.getSignature( ).getFullyQualifiedName( ); 
			ZasBaseRequirement r = BaseZas.getExternalRequirement( methodName );
			if(r != null) {
				return r;
			}
		}
		return new AccessControlledRequirement( accessControlled );
	}
	
	private ZasBaseRequirement buildForcedRequirement( IJoinPoint joinPoint, boolean isForced ) {
		if (Configuration.getAccessRequirementSpecificationMode( ).isFileReadingEnabled( )) {
			String methodName = joinPoint.getSignature( ).getFullyQualifiedName( ); 
			ZasBaseRequirement r = BaseZas.getExternalRequirement( methodName );
			if(r != null) {
				return r;
			}
		}
		return new ForcedRequirement( isForced, joinPoint.getKind() );
	}

	private ZasBaseRequirement buildAccessControlInheritedRequirement( IJoinPoint joinPoint, boolean isAccessControlInherited ) {
		if (Configuration.getAccessRequirementSpecificationMode( ).isFileReadingEnabled( )) {
			String methodName = joinPoint.getSignature( ).getFullyQualifiedName( ); 
			ZasBaseRequirement r = BaseZas.getExternalRequirement( methodName );
			if(r != null) {
				return r;
			}
		}
		return new AccessControlInheritedRequirement( isAccessControlInherited, joinPoint.getKind() );
	}
	
	// When check is false, the member annotation is returned unchanged and the type annotation is
	// ignored.
	private AccessControlled getAccessControlledAnnotationInObjectOrType( boolean check,
			                                                                     AccessControlled accessControlledOnObject,
			                                                                     AccessControlled accessControlledOnType,
			                                                                     IJoinPoint joinPoint ) {
		if (!check ){
	      return accessControlledOnObject;
	    }

		// The type annotation bound by the pointcut is used when present; otherwise it is read
		// from the declaring type, and its absence means inheritance was requested with nothing to
		// inherit.
		AccessControlled accessControlled = accessControlledOnType ==  null ? 
		       ( AccessControlled ) ReflectionUtils.getAnnotation( joinPoint.getSignature().getDeclaringType( ), AccessControlled.class )
	           : accessControlledOnType;
		 if ( accessControlled == null ) throw new NoAccessControlInheritedAllowedException( joinPoint.getSignature( ).toString( ) );
		 
		 // The member annotation wins unless it is exactly value "false" with no deciders; for
		 // example, @AccessControlled("false") on a method of a type annotated with deciderClasses
		 // X takes the type's annotation.
		 return ( accessControlledOnObject.value( ).equals( "false" ) && accessControlledOnObject.deciderClasses( ).length == 0 ) ? 
		   		accessControlled : accessControlledOnObject;
	}

	@Pointcut ( "if()" )
	public static boolean forcedEnabled() { return Configuration.isForcedEnabled(); }
	
}
