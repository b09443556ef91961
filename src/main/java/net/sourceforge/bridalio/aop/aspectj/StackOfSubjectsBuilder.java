package net.sourceforge.bridalio.aop.aspectj;

import net.sourceforge.bridalio.aop.aspectj.utils.BaseZas;
import net.sourceforge.bridalio.aop.bridge.StackOfSubjectsBuilderAdvise;
import net.sourceforge.bridalio.aop.bridge.ZasInitializer;
import net.sourceforge.bridalio.configuration.Configuration;
import net.sourceforge.bridalio.metainfo.Subject;

import org.aspectj.lang.annotation.After;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.annotation.SuppressAjWarnings;

/**
 * This aspect will inject into each subject calls to {@link StackOfSubjectsContext}
 * so as the stack of called subjects can be built and maintained successfully :)
 * 
 */
@Aspect
public abstract class StackOfSubjectsBuilder extends BaseZas{
    
    /**
     * Constructor
     */
    @ZasInitializer
    protected StackOfSubjectsBuilder(){
        super();
    }
    
    /**
     * Pointcut
     * @param subject
     */
    @Pointcut(value = "((execution(@net.sourceforge.bridalio.metainfo.Subject * *..*(..)) || execution(@net.sourceforge.bridalio.metainfo.Subject *..new(..))) && @annotation(subject))", argNames = "subject")
    public final void subjects(final Subject subject){}

    
    /**
     * Pointcut
     */
    @Pointcut(value = "(net.sourceforge.bridalio.aop.aspectj.utils.BaseZas.enabled() && stackOfCodeSubjectsEnabled())", argNames = "")
    public void enabled(){}

    
    /**
     * Advice
     * @param subject
     */
    @StackOfSubjectsBuilderAdvise
    @SuppressAjWarnings(value = { "adviceDidNotMatch" })
    @Before(value = "(enabled() && (subjects(subject) && weavingContext()))", argNames = "subject")
    public void addSubject(final Subject subject) {
    	// The subject is pushed before the annotated method or constructor body runs, so nested
    	// subjects stack up in call order.
    	StackOfSubjectsContext.addSubjectToStack(subject);
    }

    
    /**
     * Advice
     * @param subject
     */
    @StackOfSubjectsBuilderAdvise
    @SuppressAjWarnings(value = { "adviceDidNotMatch" })
    @After(value = "(enabled() && (subjects(subject) && weavingContext()))", argNames = "subject")
    public void removeSubject(final Subject subject) {
    	// @After advice runs on both normal and exceptional exit, so the subject is also removed
    	// when the body throws. It is removed only if it is still on top.
    	StackOfSubjectsContext.removeSubjectFromStack(subject);
    }

    
    /**
     * Whether the stack of code subjects can be used
     * @return boolean
     */
    @Pointcut("if()")
    public static boolean stackOfCodeSubjectsEnabled(){
        return Configuration.canUseStackOfCodeSubjects();
    }
    
}
