package net.sourceforge.bridalio.aop.aspectj;

import java.util.Stack;

import net.sourceforge.bridalio.aop.aspectj.accessinfo.AOPMetaData;
import net.sourceforge.bridalio.aop.aspectj.utils.BaseZas;
import net.sourceforge.bridalio.aop.bridge.IAOPMetaData;
import net.sourceforge.bridalio.aop.bridge.PseudoStackElement;
import net.sourceforge.bridalio.aop.bridge.TrusterAdvise;
import net.sourceforge.bridalio.aop.bridge.ZasInitializer;
import net.sourceforge.bridalio.metainfo.Trusts;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.annotation.SuppressAjWarnings;

/**
 * 
 * The {@link Truster} is the aspectj's counterpart for the {@link Trusts}
 * annotation.
 * 
 */
@Aspect
public abstract class Truster extends BaseZas{

    /**
     * Constructor
     */
    @ZasInitializer
    protected Truster() {
        super();
    }
    


    /**
     * Pointcut for the jointpoint that should not be secured
     */
    @Pointcut(value = "(within(net.sourceforge.bridalio.aop.aspectj.Truster+) || (within(net.sourceforge.bridalio.aop.aspectj.Enforcer+) || (within(net.sourceforge.bridalio.aop.aspectj.logging.Logger+) || (within(net.sourceforge.bridalio.aop.aspectj.StackOfSubjectsBuilder+) || (within(net.sourceforge.bridalio.aop.aspectj.InvokerController+) || within(net.sourceforge.bridalio.aop.aspectj.utils.ZasXmlFileRequirementProcessor))))))", argNames = "")
    protected void exceptionJoinPoints(){}

    
    /**
     * Records every method or constructor execution on the pseudo stack
     */
    @TrusterAdvise
    @SuppressAjWarnings(value = { "adviceDidNotMatch" })
    @Before(value = "(enabled() && (!exceptionJoinPoints() && (execution(* *..*.*(..)) || (execution(*..*.new(..)) && weavingContext()))))", argNames = "")
    public void pseudoStackElementRegistration(final JoinPoint thisJoinPoint,
            final JoinPoint.StaticPart thisEnclosingJoinPointStaticPart) {
    	
    	/*
    	 * Add this pseudo-"Java" call into the stack
    	 */
        addPseudoStackElement(new PseudoStackElement<Class>(
                AOPMetaData.create(thisJoinPoint, thisEnclosingJoinPointStaticPart).getJoinPoint().getSourceLocation().getWithinType(),
                Thread.currentThread().getStackTrace().length));
    }





    /**
     * All methods annotated with {@link Trusts} will be
     * verified
     * @param trusts the annotation
     */
    @TrusterAdvise
    @SuppressAjWarnings(value = { "adviceDidNotMatch" })
    @Before(value = "(enabled() && (!exceptionJoinPoints() && ((execution(@net.sourceforge.bridalio.metainfo.Trusts * *..*.*(..)) || execution(@net.sourceforge.bridalio.metainfo.Trusts *..*.new(..))) && (@annotation(trusts) && weavingContext()))))", argNames = "trusts")
    public void trustBasedOnPseudoStack(final Trusts trusts, final JoinPoint thisJoinPoint,
            final JoinPoint.StaticPart thisEnclosingJoinPointStaticPart) {
    	
    	// Returning here, before anything is removed, guarantees the pop below always finds an
    	// element. No trust result is stored for this call in that case.
    	if(isCurrentPseudoStackEmpty()){
    		/*
    		 * To ensure no Exception raised in this method
    		 */
    		return;
    	}
    	
    	// The metadata is built before the pseudo stack changes, so the result below is keyed to
    	// this join point.
    	final IAOPMetaData metadata = AOPMetaData.create(thisJoinPoint, thisEnclosingJoinPointStaticPart);
    	
    	/*
    	 * Take the current call off the pseudo stack so that its caller can be inspected
    	 */
    	final PseudoStackElement<Class> currentPseudoStack = removeCurrentPseudoStackElement();

    	// With the current call removed, the top is the most recently recorded caller. It is null
    	// when the current call was the only entry.
    	final PseudoStackElement<Class> currentPseudoStackElement = getCurrentPseudoStackElement();
    	
    	
    	// A caller counts only if it was recorded exactly one frame shallower than the real Java
    	// stack now. Example: a caller recorded at 12 frames matches when this advice sees 13.
    	// With an unadvised method in between, the stack would hold 14 frames and the check fails.
    	if(currentPseudoStackElement != null
    			&& currentPseudoStackElement.getSizeOnJavaStackTrace() == Thread.currentThread().getStackTrace().length - 1){
    		/*
    		 * The previous pseudo stack element is the direct Java caller.
    		 * Several classes may be trusted, so check whether ANY of them
    		 * matches the caller's class.
    		 */
    		for (Class classRepresentingTheTrust : trusts.value()) {
				// Classes are compared with ==, so a subclass of a trusted class does not match.
				if(classRepresentingTheTrust==currentPseudoStackElement.getResource()){
					/*
		             * Push back the current call
		             */
		            addPseudoStackElement(currentPseudoStack);

		            /*
		             * If we reach this point, it means that we passed the security check
		             */
		            SharedSecurityContext.setCurrentJoinPointTrustResult(
		                    SharedSecurityContext.buildCurrentJoinPointBooleanResult(
		                            metadata.getJoinPoint(),Boolean.TRUE));
					// The current call is pushed back before returning, so both paths leave the
					// pseudo stack as it was on entry.
					return;
				}
			}
    	}

        /*
         * Security check failed
         */
        SharedSecurityContext.setCurrentJoinPointTrustResult(
                SharedSecurityContext.buildCurrentJoinPointBooleanResult(
                    metadata.getJoinPoint(),Boolean.FALSE));
        
        /*
         * Push back the pseudo stack
         */
        addPseudoStackElement(currentPseudoStack);
    }

    
    /**
     * Removes the last call stored on the pseudo stack
     */
    @TrusterAdvise
    @SuppressAjWarnings(value = { "adviceDidNotMatch" })
    @After(value = "(enabled() && (!exceptionJoinPoints() && (execution(* *..*.*(..)) || (execution(*..*.new(..)) && weavingContext()))))", argNames = "")
    public void pseudoStackElementUnregistration(final JoinPoint thisJoinPoint,
            final JoinPoint.StaticPart thisEnclosingJoinPointStaticPart) {
        // The element is rebuilt from the enclosing type and the current stack depth. It is popped
        // only if it equals the top entry, so unmatched exits leave the stack alone.
        removePseudoStackElement(new PseudoStackElement<Class>(
                AOPMetaData.create(thisJoinPoint, thisEnclosingJoinPointStaticPart).getJoinPoint().getSourceLocation().getWithinType(),
                Thread.currentThread().getStackTrace().length));
    }




    ///////////////////////////////
    //////// PSEUDO STACK /////////
    ///////////////////////////////

    /**
     * A local pseudo stack, it hold the different pseudo java calls coming from zas
     */
    private InheritableThreadLocal<Stack<PseudoStackElement<Class>>> pseudoStackTrace = 
        SharedSecurityContext.newInheritableStack();

    /**
     * Initialize the PseudoStackTrace
     */
    private void initPseudoStack(){
        // There is one stack per thread for each Truster instance, created on first use.
        if(this.pseudoStackTrace.get()==null){
            this.pseudoStackTrace.set(new Stack<PseudoStackElement<Class>>());
        }
    }
    /**
     * Get the pseudo stack of the current thread, creating it if needed
     * @return Stack<PseudoStackElement<Class>>
     */
    private Stack<PseudoStackElement<Class>> getPseudoStack(){
        // Every pseudo stack access goes through here, so no caller sees a null stack.
        initPseudoStack();
        return this.pseudoStackTrace.get();
    }

    /**
     * Check if the stack is empty
     * @return boolean
     */
    private boolean isCurrentPseudoStackEmpty(){
    	return getPseudoStack().isEmpty();
    }
    /**
     * Get the last element of the pseudo stack without removing it
     * @return PseudoStackElement<Class> | null if empty
     */
    private PseudoStackElement<Class> getCurrentPseudoStackElement(){
        if(!getPseudoStack().isEmpty()){
            return getPseudoStack().peek();
        }else{
            return null;
        }
    }

    /**
     * Add this pseudo java stack element to the stack
     * @param pseudoStackElement
     * @return PseudoStackElement<Class>
     */
    private PseudoStackElement<Class> addPseudoStackElement(final PseudoStackElement<Class> pseudoStackElement){
        return getPseudoStack().push(pseudoStackElement);
    }
    /**
     * Remove the element from the pseudo java stack (not the java one)
     * @param pseudoStackElement
     * @return PseudoStackElement<Class>
     */
    private PseudoStackElement<Class> removePseudoStackElement(final PseudoStackElement<Class> pseudoStackElement){
        // An empty stack is left alone, since peek throws EmptyStackException on it.
        if(!getPseudoStack().isEmpty() && getPseudoStack().peek().equals(pseudoStackElement)){
            return getPseudoStack().pop();
        }else{
            return  null;
        }
    }
    /**
     * Remove the current pseudo java stack element from the stack (not the java one)
     * @return PseudoStackElement<Class>
     */
    private PseudoStackElement<Class> removeCurrentPseudoStackElement(){
        // This returns null on an empty stack instead of throwing.
        if(!getPseudoStack().isEmpty()){
            return getPseudoStack().pop();
        }else{
            return  null;
        }
    }
}
