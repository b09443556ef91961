package net.sourceforge.bridalio.aop.aspectj.utils;

public interface IWeavingContextAspect
{
    /**
     * Implementers declare it as the pointcut that bounds weaving; BaseZas declares it as every
     * join point (GeneralPointcutDefinitions.all()), and sub-aspects can restrict it.
     */
    void weavingContext();
}
