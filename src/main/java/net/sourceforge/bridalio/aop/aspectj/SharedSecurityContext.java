package net.sourceforge.bridalio.aop.aspectj;

import java.util.Stack;

import net.sourceforge.bridalio.aop.bridge.IJoinPoint;
import net.sourceforge.bridalio.utils.Pair;

/**
 * The Shared Security context is available for the
 * Enforcer, AccessControlProcessor, and TrustsProcessor
 * Aspects so that they can share the current joinpoint
 * the result of a any of them checking (true of false)
 *  
 */
public final class SharedSecurityContext {
    
	/**
	 * The current joinpoint and the result
	 */    
	private static InheritableThreadLocal<CurrentJoinPointBooleanResult> currentThreadForJoinPointTrusts = 
		new InheritableThreadLocal<CurrentJoinPointBooleanResult>();
	
	/**
	 * The current joinpoint and the result
	 */
	private static InheritableThreadLocal<CurrentJoinPointBooleanResult> currentThreadForJoinPointInvokers = 
		new InheritableThreadLocal<CurrentJoinPointBooleanResult>();
	
	/**
	 * The stack of depth
	 */
	private static InheritableThreadLocal<Stack<DepthForJoinpoint>> currentThreadDepthAccessStack = 
		newInheritableStack();
	
	/**
	 * The forced ointcut 
	 */
	private static InheritableThreadLocal<Pair<IJoinPoint,Boolean>> currentThreadJoinPointForced = 
		new InheritableThreadLocal<Pair<IJoinPoint,Boolean>>();

	
	/**
	 * No instance should be possible
	 *
	 */
    private SharedSecurityContext(){
    	super();
    }

    /**
     * A per-thread stack that a child thread inherits as a copy taken when it is created, so the
     * two threads never push and pop the same Stack
     * @return InheritableThreadLocal<Stack<T>>
     */
    static <T> InheritableThreadLocal<Stack<T>> newInheritableStack(){
    	return new InheritableThreadLocal<Stack<T>>(){
    		@Override
    		protected Stack<T> childValue(final Stack<T> parentStack){
    			if(parentStack == null){
    				return null;
    			}
    			final Stack<T> copy = new Stack<T>();
    			copy.addAll(parentStack);
    			return copy;
    		}
    	};
    }

    /**
     * JoingPoint trust result
     * @return CurrentJoinPointBooleanResult
     */
    static CurrentJoinPointBooleanResult getCurrentJoinPointTrustResult(){
    	// This is null until a result is set on this thread. Threads started afterwards begin with
    	// the parent's value.
    	return currentThreadForJoinPointTrusts.get();
    }
    
    /**
     * Set the joinpoint trust result
     * @param currentJoinPointTrustResult
     */
    static void setCurrentJoinPointTrustResult(final CurrentJoinPointBooleanResult currentJoinPointTrustResult){
    	currentThreadForJoinPointTrusts.set(currentJoinPointTrustResult);
    }
    
    /**
     * JoinPoint AllowedInvoker result
     * @return CurrentJoinPointResult
     */
    static CurrentJoinPointBooleanResult getCurrentJoinPointAllowedInvokersResult(){
    	return currentThreadForJoinPointInvokers.get();
    }

    /**
     * Set the joinpoint AllowedInvoker result
     * @param currentJoinPointAllowedInvokerResult
     */
    static void setCurrentJoinPointAllowedInvokersResult(final CurrentJoinPointBooleanResult currentJoinPointAllowedInvokerResult){
    	currentThreadForJoinPointInvokers.set(currentJoinPointAllowedInvokerResult);
    }

    
    /**
     * The stack of depth
     * @return Stack<DepthForJoinpoint>
     */
    static Stack<DepthForJoinpoint> getCurrentThreadDepthAccessStack(){
    	return currentThreadDepthAccessStack.get();
    }

    
    /**
     * Set the stack of depth
     * @param stack
     */
    static void setCurrentThreadDepthAccessStack(final Stack<DepthForJoinpoint> stack){
    	currentThreadDepthAccessStack.set(stack);
    }
    
    /**
     * Create and Init the depth access
     */
    static void createAndInitializeDepthAccess(){
    	Stack<DepthForJoinpoint> stack = new Stack<DepthForJoinpoint>();
    	// The bottom entry has shallow flag FALSE and no join point.
    	// removeElementFromStackDepthAccess only pops entries with a non-null join point, so this
    	// entry is never removed there.
    	stack.push(new DepthForJoinpoint(Boolean.FALSE,null));
    	
    	currentThreadDepthAccessStack.set(stack);
    }

    
    /**
     * Add element to the stack
     * @param bool
     * @param joinpoint
     */
    static void addElementToStackDepthAccess(final Boolean bool, final IJoinPoint joinpoint){
    	// A missing or empty stack is replaced by a new one before the push. Unlike
    	// createAndInitializeDepthAccess, no bottom entry is added here.
    	if(currentThreadDepthAccessStack.get()==null || currentThreadDepthAccessStack.get().empty()){
    		currentThreadDepthAccessStack.set(new Stack<DepthForJoinpoint>());
    	}

    	currentThreadDepthAccessStack.get().push(new DepthForJoinpoint(bool, joinpoint));
    }

    /**
     * Remove element from the stack
     * @param joinpoint
     */
    static void removeElementFromStackDepthAccess(final IJoinPoint joinpoint){
    	// The top entry is popped only when its join point equals the given one. Null, empty or
    	// mismatched cases leave the stack unchanged, so an unmatched removal cannot drop another
    	// call's entry.
    	if(currentThreadDepthAccessStack.get()!=null && !currentThreadDepthAccessStack.get().empty() && 
    			currentThreadDepthAccessStack.get().peek().getJoinPoint()!=null && joinpoint!=null && 
    			currentThreadDepthAccessStack.get().peek().getJoinPoint().equals(joinpoint)){
    		currentThreadDepthAccessStack.get().pop();
    	}
    }

    /**
     * Build teh JoinPoint with its result
     * @param currentJoinPoint
     * @param currentResult
     * @return CurrentJoinPointBooleanResult
     */
    static CurrentJoinPointBooleanResult buildCurrentJoinPointBooleanResult(final IJoinPoint currentJoinPoint,final boolean currentResult){
    	return new CurrentJoinPointBooleanResult(currentJoinPoint, currentResult);
    }

    
    /**
     * Check if a Truster invocation succeed
     * @param currentJoinPoint
     * @return boolean
     */
    static boolean isTrustResultTrueForJoinPoint(final IJoinPoint currentJoinPoint){
    	CurrentJoinPointBooleanResult currentResult = currentThreadForJoinPointTrusts.get();
    	// A stored result for a different join point counts as false, so a result left by an
    	// earlier call is not reused for this one.
    	if(currentResult!=null && currentResult.getJoinPoint().equals(currentJoinPoint)){
    		return currentResult.getBooleanResult();
    	}
    	return false;
    }
    
    /**
     * Check if a AllowedInvoker invocation succeed
     * @param currentJoinPoint
     * @return boolean
     */
    static boolean isAllowedInvokerResultTrueForJoinPoint(final IJoinPoint currentJoinPoint){
    	// This uses the same rule as the trust check: the result is read only when it belongs to
    	// this join point, and otherwise it is false.
    	CurrentJoinPointBooleanResult currentResult = currentThreadForJoinPointInvokers.get();
    	if(currentResult!=null && currentResult.getJoinPoint().equals(currentJoinPoint)){
    		return currentResult.getBooleanResult();
    	}
    	return false;
    }

    
    /**
     * Check if the top of the depth stack asks for a shallow verification
     * @return boolean, false if the stack is missing or empty
     */
    static boolean shouldBeShallowlyVerified(){
    	// A missing or empty stack means no shallow verification is requested.
    	if(currentThreadDepthAccessStack.get()==null || currentThreadDepthAccessStack.get().empty()){
    		return false;
    	}else{
    		return currentThreadDepthAccessStack.get().peek().isShallow();
    	}
    }
    
    
    /**
     *  A joinpoint gets forced so that the next invocation 
     * of it should be executed only once
     * @param jp
     */
    static void registerForcedJoinPoint(final IJoinPoint jp){
    	// Only one forced join point is kept per thread, so registering another replaces the
    	// previous one.
    	currentThreadJoinPointForced.set(new Pair<IJoinPoint, Boolean>(jp,Boolean.TRUE));
    }
    
    /**
     * A joinpoint got invoked so the forced state shold be unregistered
     * @param jp
     */
    static void unregisterForcedJoinPoint(final IJoinPoint jp){
    	// The value is cleared only for the join point that was registered. Any other join point
    	// leaves it in place.
    	if(currentThreadJoinPointForced.get()!=null && currentThreadJoinPointForced.get().getKey().equals(jp)){
    		currentThreadJoinPointForced.remove();
    	}
    }
    
    /**
     * Check if a joinpoint si forced
     * @param jp
     * @return boolean
     */
    static boolean isForced(final IJoinPoint jp){
    	// registerForcedJoinPoint is the only setter and it always stores TRUE, so this is true
    	// exactly when jp matches the registered join point.
    	if(currentThreadJoinPointForced.get()!=null && currentThreadJoinPointForced.get().getKey().equals(jp)){
    		return currentThreadJoinPointForced.get().getValue();
    	}
    	return false;
    }
    
    
    /**
     * A JoinPoint result
     *
     */
    private static class CurrentJoinPointBooleanResult{
        
    	/**
    	 * THe JoinPoint
    	 */
        private IJoinPoint joinPoint;
        
        /**
         * Thre result
         */
        private boolean booleanResult;
        
        
        /**
         * Constructor
         * @param non null IJoinPoint
         * @param result
         */
        public CurrentJoinPointBooleanResult(final IJoinPoint jp,final boolean result){
            super();
            this.joinPoint = jp;
            this.booleanResult = result;
        }

        /**
         * Get the JoinPoint
         * @return IJoinPoint
         */
        IJoinPoint getJoinPoint(){
            return this.joinPoint;
        }
        
        /**
         * Set the JoinPoint
         * @param joinPoint to set
         */
        void setJoinPoint(final IJoinPoint joinPoint){
            this.joinPoint = joinPoint;
        }

        /**
         * Get the result
         * @return boolean
         */
        boolean getBooleanResult(){
            return this.booleanResult;
        }
        
        /**
         * Set the result
         * @param bool
         */
        void setBooleanResult(final boolean bool){
            this.booleanResult = bool;
        }
    }
}
