/*
 * Maps the element names used in the XML requirements file to constants and back.
 */
package net.sourceforge.bridalio.aop.aspectj.utils;

import net.sourceforge.bridalio.exceptions.ElementNotFoundException;

public enum ZasXmlFileRequirementElement
{
    ABSTRACT_ACCESS_MODES("abstract-access-modes"),
    TYPE("type"),
    DECIDER_CLASS("decider-class"),
    DECIDER_CLASSES("decider-classes"),
    TRUSTS("trusts"),
    TRUSTED_CLASS("trusted-class"),
    ACCESS_CONTROL_INHERITED("access-control-inherited"),
    FORCED("forced"),
    INVOKERS("invokers"),
    INVOKERS_INHERITED("invokers-inherited"),
    INVOKER("invoker"),
    DEPTH("depth");

    private String name;

    private ZasXmlFileRequirementElement(String name)
    {
        this.name = name;
    }

    /**
     * Searches values() in declaration order with a case-sensitive equals, so "trusts" yields
     * TRUSTS while "Trusts" or null throws ElementNotFoundException.
     */
    public static ZasXmlFileRequirementElement convertToEnum(String element)
    {
        for(ZasXmlFileRequirementElement requirementElement: values())
        {
            if(requirementElement.name.equals(element))
            {
                return requirementElement;
            }
        }
        throw new ElementNotFoundException("Element " + element + " not found.");
    }

    /**
     * A null element throws NullPointerException here.
     */
    public static String getName(ZasXmlFileRequirementElement element)
    {
        return element.name;
    }
}
