/*
 * Prints a line to standard output before two kinds of join point: the execution of protected
 * constructors marked @ZasInitializer, and the execution of advice marked with one of four bridge
 * annotations (enforcer, stack of subjects builder, truster, invoker controller). Each advice
 * binds its annotation only to narrow the match and never reads its value. The aspect is abstract,
 * so its advice takes effect only through a concrete sub-aspect.
 */
package net.sourceforge.bridalio.aop.aspectj.logging;

import net.sourceforge.bridalio.aop.bridge.EnforcerAdvise;
import net.sourceforge.bridalio.aop.bridge.InvokerControllerAdvise;
import net.sourceforge.bridalio.aop.bridge.StackOfSubjectsBuilderAdvise;
import net.sourceforge.bridalio.aop.bridge.TrusterAdvise;
import net.sourceforge.bridalio.aop.bridge.ZasInitializer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.SuppressAjWarnings;

@Aspect
public abstract class Logger
{
    /**
     * The argNames entry must equal the parameter name for the annotation binding to resolve; a
     * static part suffices because only the declaring type name is printed, so PolicyEnforcer's
     * annotated constructor prints its fully qualified class name.
     */
    @Before(
        value = "(execution(@net.sourceforge.bridalio.aop.bridge.ZasInitializer protected *..*.*.new(..)) && @annotation(zasInitializer))",
        argNames = "zasInitializer")
    public void beforeInitializing(
        ZasInitializer zasInitializer,
        JoinPoint.StaticPart thisJoinPointStaticPart)
    {
        System.out.println(
            "Initializing " +
            thisJoinPointStaticPart.getSignature().getDeclaringTypeName());
    }

    @SuppressAjWarnings("adviceDidNotMatch")
    @Before(
        value = "(adviceexecution() && @annotation(enforcerAdvise))",
        argNames = "enforcerAdvise")
    public void beforeEnforcerAdvice(
        EnforcerAdvise enforcerAdvise,
        JoinPoint thisJoinPoint)
    {
        System.out.println(
            "Before executing advice on enforcer " + thisJoinPoint);
    }

    @SuppressAjWarnings("adviceDidNotMatch")
    @Before(
        value = "(adviceexecution() && @annotation(stackOfSubjectsBuilderAdvise))",
        argNames = "stackOfSubjectsBuilderAdvise")
    public void beforeStackOfSubjectsBuilderAdvice(
        StackOfSubjectsBuilderAdvise stackOfSubjectsBuilderAdvise,
        JoinPoint thisJoinPoint)
    {
        System.out.println(
            "Before executing advice on stack of subjects builder " +
            thisJoinPoint);
    }

    @SuppressAjWarnings("adviceDidNotMatch")
    @Before(
        value = "(adviceexecution() && @annotation(trusterAdvise))",
        argNames = "trusterAdvise")
    public void beforeTrusterAdvice(
        TrusterAdvise trusterAdvise,
        JoinPoint thisJoinPoint)
    {
        System.out.println(
            "Before executing advice on truster " + thisJoinPoint);
    }

    @SuppressAjWarnings("adviceDidNotMatch")
    @Before(
        value = "(adviceexecution() && @annotation(invokerControllerAdvise))",
        argNames = "invokerControllerAdvise")
    public void beforeInvokerControllerAdvice(
        InvokerControllerAdvise invokerControllerAdvise,
        JoinPoint thisJoinPoint)
    {
        System.out.println(
            "Before executing advice on invoker controller " + thisJoinPoint);
    }
}
