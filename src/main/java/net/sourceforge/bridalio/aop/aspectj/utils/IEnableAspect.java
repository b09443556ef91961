package net.sourceforge.bridalio.aop.aspectj.utils;

import org.aspectj.lang.annotation.Pointcut;

public interface IEnableAspect
{
    /**
     * Default keeps advice always on; implementers may narrow it.
     */
    @Pointcut(
        "if(true)")
    void enabled();
}
