package net.sourceforge.bridalio.aop.aspectj.utils;

import org.aspectj.lang.annotation.Pointcut;

public interface IWeavingContextAspect
{
    /**
     * Defaults to every join point; implementers can restrict weaving.
     */
    @Pointcut(
        "net.sourceforge.bridalio.aop.aspectj.utils.GeneralPointcutDefinitions.all()")
    void weavingContext();
}
