/*
 * Turns conflicting access-control annotations into compile-time errors. Three pointcuts pick out
 * members or types carrying both @AccessControlled and @NotAccessControlled, or members carrying
 * @AccessControlledInherited without @AccessControlled. Each pointcut is tied to a @DeclareError
 * message. The aspect has no advice, so these checks act only while ajc weaves. Its protected
 * constructor carries @ZasInitializer, which puts it in the scope of Logger's initializing advice.
 */
package net.sourceforge.bridalio.aop.aspectj.policy;

import net.sourceforge.bridalio.aop.bridge.ZasInitializer;

import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.DeclareError;
import org.aspectj.lang.annotation.Pointcut;

@Aspect
public class PolicyEnforcer
{
    @ZasInitializer
    protected PolicyEnforcer()
    {
        // nothing to do
    }

    /**
     * Two annotation patterns in one signature must both be present, so a member annotated with
     * only one of them does not match.
     */
    @Pointcut(
        "(       execution(@net.sourceforge.bridalio.metainfo.AccessControlled @net.sourceforge.bridalio.metainfo.NotAccessControlled * *..*(..))" +
        " || execution(@net.sourceforge.bridalio.metainfo.AccessControlled @net.sourceforge.bridalio.metainfo.NotAccessControlled *..new(..))" +
        " || set(@net.sourceforge.bridalio.metainfo.AccessControlled @net.sourceforge.bridalio.metainfo.NotAccessControlled * *..*)" +
        " || get(@net.sourceforge.bridalio.metainfo.AccessControlled @net.sourceforge.bridalio.metainfo.NotAccessControlled * *..*)" +
        ")")
    private void accessControlledAndNotAccessControlledJoinpoints()
    {
        // nothing to do
    }

    /**
     * within() matches every join point inside such a type, so one conflicting type reports an
     * error at each of its join points.
     */
    @Pointcut(
        "within(@net.sourceforge.bridalio.metainfo.AccessControlled @net.sourceforge.bridalio.metainfo.NotAccessControlled *)")
    private void accessControlledAndNotAccessControlledTypes()
    {
        // nothing to do
    }

    @Pointcut(
        "(       execution(@net.sourceforge.bridalio.metainfo.AccessControlledInherited !@net.sourceforge.bridalio.metainfo.AccessControlled * *..*(..))" +
        " || execution(@net.sourceforge.bridalio.metainfo.AccessControlledInherited !@net.sourceforge.bridalio.metainfo.AccessControlled *..*.new(..))" +
        " || set(@net.sourceforge.bridalio.metainfo.AccessControlledInherited !@net.sourceforge.bridalio.metainfo.AccessControlled * *..*)" +
        " || get(@net.sourceforge.bridalio.metainfo.AccessControlledInherited !@net.sourceforge.bridalio.metainfo.AccessControlled * *..*)" +
        ")")
    private void accessControlledInheritedWithoutAccessControlledJoinpoints()
    {
        // nothing to do
    }

    /**
     * Declared errors make ajc fail compilation at every match instead of only warning.
     */
    @DeclareError(
        "accessControlledAndNotAccessControlledJoinpoints()")
    static final String accessControlledAndNotAccessControlledJoinpointsError =
        "You cannot define this joinpoint as both access controlled and not access controlled.";

    /**
     * The constant's value is the text ajc reports at each match of the named pointcut.
     */
    @DeclareError(
        "accessControlledAndNotAccessControlledTypes()")
    static final String accessControlledAndNotAccessControlledTypesError =
        "You cannot define this type as both access controlled and not access controlled.";

    @DeclareError(
        "accessControlledInheritedWithoutAccessControlledJoinpoints()")
    static final String accessControlledInheritedWithoutAccessControlledError =
        "You cannot use @AccessControlledInherited without the annotation @AccessControlled.";
}
