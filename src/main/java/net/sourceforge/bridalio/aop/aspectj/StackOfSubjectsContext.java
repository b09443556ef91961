package net.sourceforge.bridalio.aop.aspectj;

import java.util.Stack;

import net.sourceforge.bridalio.metainfo.Subject;

/**
 * Context for a stack of subjectss
 */
public class StackOfSubjectsContext {

	/**
	 * The collection of subjects
	 */
	private static InheritableThreadLocal<Stack<Subject>> currentThread = 
		SharedSecurityContext.newInheritableStack();

    /**
     * Hide the constructor, it is a static class
     */
    private StackOfSubjectsContext() {
    	super();
    }

    /**
     * Return "The" stack of subjects which is associated with the current Thread
     * @return a not null Stack<Subject>
     */
    static Stack<Subject> getStackOfSubjects(){
    	// The stack is created lazily, so callers never get null. A child thread inherits a copy
    	// of the parent's stack, not the Stack object itself.
    	Stack<Subject> currentStackOfSubjects = currentThread.get();
    	if(currentStackOfSubjects==null){
    		currentStackOfSubjects = new Stack<Subject>();
    		setStackOfSubjects(currentStackOfSubjects);
    	}
    	return currentStackOfSubjects;
    }

    /**
     * Set "The" stack of subjects to the current Thread
     * @param stackOfSubjects
     */
    static void setStackOfSubjects(final Stack<Subject> stackOfSubjects){
        currentThread.set(stackOfSubjects);
    }


    /**
     * Push a new Subject into the stack of subject
     * This should be called BEFORE the invocation of the 
     * corresponding subject (operation, procedure, flow, etc..)
     * @param subject
     * @return Subject
     */
    static Subject addSubjectToStack(final Subject subject){
        return getStackOfSubjects().push(subject);
    }
    
    /**
     * Remove the current Subject from the stack of subject
     * This should be called AFTER the invocation of the 
     * corresponding subject (operation, procedure, flow, etc..)
     * @param subject
     * @return Subject
     */
    static Subject removeSubjectFromStack(final Subject subject){
        // The top is popped only if it equals the given subject. Otherwise the stack is untouched
        // and null is returned, so an unbalanced removal cannot discard another subject.
        if(!getStackOfSubjects().isEmpty() && getStackOfSubjects().peek().equals(subject)){
            return getStackOfSubjects().pop();
        }else{
        	return null;
        }
    }
    /**
     * Get the current subject
     * @return Subject
     */
    static Subject peekSubjectFromStack(){
        if(!getStackOfSubjects().isEmpty()){
            return getStackOfSubjects().peek();
        }else{
        	return null;
        }
    }
    
}
