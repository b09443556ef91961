/*
 * Defines none() with an empty expression, which matches no join point, and all() as its negation,
 * matching every join point.
 */
package net.sourceforge.bridalio.aop.aspectj.utils;

import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class GeneralPointcutDefinitions
{
    @Pointcut(
        "")
    public void none()
    {
        // nothing to do
    }

    @Pointcut(
        "!none()")
    public void all()
    {
        // nothing to do
    }
}
