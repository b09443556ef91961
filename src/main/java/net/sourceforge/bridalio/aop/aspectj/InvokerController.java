package net.sourceforge.bridalio.aop.aspectj;

import java.util.Stack;

import net.sourceforge.bridalio.aop.aspectj.accessinfo.AOPMetaData;
import net.sourceforge.bridalio.aop.aspectj.utils.BaseZas;
import net.sourceforge.bridalio.aop.bridge.IAOPMetaData;
import net.sourceforge.bridalio.aop.bridge.IJoinPoint;
import net.sourceforge.bridalio.aop.bridge.InvokerControllerAdvise;
import net.sourceforge.bridalio.aop.bridge.PseudoStackElement;
import net.sourceforge.bridalio.aop.bridge.ZasInitializer;
import net.sourceforge.bridalio.configuration.Configuration;
import net.sourceforge.bridalio.metainfo.AllowedInvokers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.annotation.SuppressAjWarnings;

@Aspect
public abstract class InvokerController extends BaseZas {

	/**
	 * A thread started after the stack exists starts from a copy of the parent's stack rather than
	 * sharing its Stack instance.
	 */
	private InheritableThreadLocal<Stack<PseudoStackElement<IJoinPoint>>> pseudoStackTrace = SharedSecurityContext.newInheritableStack( );
	
	@ZasInitializer 
	protected InvokerController( ) {
		super( );
	}
	
	//--- POINTCUTS
	
	@Pointcut ("(within(net.sourceforge.bridalio.aop.aspectj.InvokerController+) || (within(net.sourceforge.bridalio.aop.aspectj.Enforcer+) || " +
			    "(within(net.sourceforge.bridalio.aop.aspectj.Truster+) || " +
			       "within(net.sourceforge.bridalio.aop.bridge.extension.IInvokerControllerDelegate))))" )
	private void exceptionJoinPoints( ) { }
	
	@Pointcut ( "(net.sourceforge.bridalio.aop.aspectj.utils.BaseZas.enabled() && invokerControlEnabled( ))" )
	public void enabled( ) { }
	
	// --- ADVICES
	@InvokerControllerAdvise
	@SuppressAjWarnings( "adviceDidNotMatch" )
	@Before( "enabled() && (!exceptionJoinPoints()) && " + 
			 "(execution(* *..*.*(..)) || (execution(*..*.new(..)) && weavingContext()))" )
	public void stackElementRegistration( JoinPoint thisJoinPoint, JoinPoint.StaticPart thisEnclosingJoinPointStaticPart ) {
		// The current Java stack depth is recorded with the join point so a later callee can tell
		// whether this frame is its direct caller.
		addPseudoStackElement( new PseudoStackElement< IJoinPoint>( AOPMetaData.create( thisJoinPoint, thisEnclosingJoinPointStaticPart ).getJoinPoint( ),
				                                                    Thread.currentThread( ).getStackTrace( ).length ) );
	}

	/**
	 *  Makes use of annotations to build trusted paths on inter-method invocation relationship.
	 *   Access is granted if the code was directly invoked by one of the allowed invokers;
	 *   otherwise a negative trust result is recorded for the join point.
	 *    
	 *  Limitations: In order to work properly, this aspect must be configured to match only 
	 *   code positioned along the path being trusted or untrusted. Otherwise, the behavior 
	 *   may vary. For instance, making it target all code may cause problems for calls
	 *   through overloaded methods.
	 */
	@SuppressWarnings("unused")
	@InvokerControllerAdvise
	@SuppressAjWarnings( "adviceDidNotMatch" )
	@Before( "( enabled() && (!exceptionJoinPoints()) && " +
			   "((execution(@net.sourceforge.bridalio.metainfo.AllowedInvokers * *..*.*(..)) || execution(@net.sourceforge.bridalio.metainfo.AllowedInvokers *..*.new(..))) && " +
			      "(@annotation(allowedInvokers) && weavingContext())))" )
	public void trustBasedOnStackElementRegistration( AllowedInvokers allowedInvokers, JoinPoint thisJoinPoint,
			                                                                      JoinPoint.StaticPart thisEnclosingJoinPointStaticPart ) {
		
		// With nothing recorded there is no caller to compare, and no trust or allowed-invoker
		// result is set.
		if (!isCurrentPseudoStackEmpty( )){
			IAOPMetaData aopMetaData = AOPMetaData.create( thisJoinPoint, thisEnclosingJoinPointStaticPart );
			PseudoStackElement<IJoinPoint> removedTop = removeCurrentPseudoStackElement( );
			PseudoStackElement<IJoinPoint> currentTop = getCurrentPseudoStackElement( );
			
			// A direct call sits exactly one frame deeper than its caller; for example, a caller
			// recorded at depth 12 matches when the callee's advice sees 13.
			if ( currentTop != null && currentTop.getSizeOnJavaStackTrace( ) == ( Thread.currentThread( ).getStackTrace( ).length - 1 ) ){ // tests if code was directly invoked by the current method
		    	// Names are compared as fully qualified names without parameters, so every
		    	// overload of a listed invoker matches.
		    	for ( String signature : allowedInvokers.value( ) ){
		    		if ( signature.equals( currentTop.getResource( ).getSignature( ).getFullyQualifiedName( ).split( "\\(" )[ 0 ] ) ){
		    			// The removed element is pushed back so the stack still holds this join
		    			// point for stackElementUnregistration.
		    			addPseudoStackElement( removedTop );
		    			SharedSecurityContext.setCurrentJoinPointAllowedInvokersResult( SharedSecurityContext.buildCurrentJoinPointBooleanResult( aopMetaData.getJoinPoint( ) , true ) );
		    			return;
		    		}
		    	}
		    }
			SharedSecurityContext.setCurrentJoinPointTrustResult( SharedSecurityContext.buildCurrentJoinPointBooleanResult( aopMetaData.getJoinPoint( ), false ) ); // no trust since none of the listed invokers matched
			addPseudoStackElement( removedTop );
		}
	}
	
	@InvokerControllerAdvise
	@SuppressAjWarnings( "adviceDidNotMatch" )
	@After( "enabled() && (!exceptionJoinPoints()) && " +
			  "(execution(* *..*.*(..)) || (execution(*..*.new(..)) && weavingContext()))" )	
	public void stackElementUnregistration( JoinPoint thisJoinPoint, JoinPoint.StaticPart thisEnclosingJoinPointStaticPart ) {
		// The pop happens only when the top equals the element rebuilt for this join point at the
		// current depth; otherwise the stack is left untouched.
		removePseudoStackElement( new PseudoStackElement<IJoinPoint>( AOPMetaData.create( thisJoinPoint, thisEnclosingJoinPointStaticPart ).getJoinPoint( ),
				                                                   Thread.currentThread( ).getStackTrace( ).length ) );
	} 
	
	// --- METHODS

	private void initPseudoStack( ) {
		// Each thread creates its stack lazily on first use, unless it inherited one.
		if ( pseudoStackTrace.get( ) == null ){
			pseudoStackTrace.set( new Stack< PseudoStackElement<IJoinPoint> >( ) );
		}
	}
	
	private Stack<PseudoStackElement<IJoinPoint>> getPseudoStack( ){
		initPseudoStack( );
		return pseudoStackTrace.get( );
	}
	
	private boolean isCurrentPseudoStackEmpty( ){
		return getPseudoStack( ).isEmpty( );
	}

	/**
	 * @return The top pseudo stack element, left on the stack, or null.
	 */
	private PseudoStackElement<IJoinPoint> getCurrentPseudoStackElement( ){
		if (! getPseudoStack( ).isEmpty( ))  return getPseudoStack( ).peek( );
		return null;
	}
	
	private PseudoStackElement<IJoinPoint> addPseudoStackElement( PseudoStackElement<IJoinPoint> elem ){
		return getPseudoStack( ).push( elem );
	}
	
	/**
	 * @param elem The pseudo stack element to be removed only if it is the top
	 * @return The removed element, or null if it was not the top.
	 */
	private PseudoStackElement<IJoinPoint> removePseudoStackElement( PseudoStackElement<IJoinPoint> elem ){
		// An empty stack, as when the aspect was enabled after this join point began, is left
		// alone, since Stack.peek throws EmptyStackException when it is empty.
		if ( !getPseudoStack( ).isEmpty( ) && getPseudoStack( ).peek( ).equals( elem ) ) {
			return getPseudoStack( ).pop( );
		}
		return null;
	}
	
	private  PseudoStackElement<IJoinPoint> removeCurrentPseudoStackElement( ){
		if (! getPseudoStack( ).isEmpty( ))  return getPseudoStack( ).pop( );
		return null;		
	}
	
	@Pointcut ( "if()" )
	public static boolean invokerControlEnabled() { return Configuration.isInvokerControlEnabled(); }

}
