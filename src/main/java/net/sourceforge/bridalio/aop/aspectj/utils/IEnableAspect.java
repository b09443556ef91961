package net.sourceforge.bridalio.aop.aspectj.utils;

public interface IEnableAspect
{
    /**
     * Implementers declare it as the pointcut that switches their advice on; BaseZas declares
     * it as the configured AOP language being AspectJ.
     */
    void enabled();
}
