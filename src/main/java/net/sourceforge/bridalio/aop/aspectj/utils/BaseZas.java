package net.sourceforge.bridalio.aop.aspectj.utils;

import java.util.LinkedHashMap;
import java.util.Map;

import net.sourceforge.bridalio.configuration.AOPLanguage;
import net.sourceforge.bridalio.configuration.Configuration;
import net.sourceforge.bridalio.metainfo.dto.ZasBaseRequirement;

import org.aspectj.lang.annotation.Pointcut;

import pt.elsanor.ci.logical.ExpressionParser;

public abstract class BaseZas
    implements IEnableAspect,
               IWeavingContextAspect
{
    /**
     * The initial map keeps insertion order; once registered, the order of the supplied map
     * decides which equivalent key wins.
     */
    private static Map<String, ZasBaseRequirement> externalRequirementsSpecification
        = new LinkedHashMap<String, ZasBaseRequirement>();

    @Pointcut(
        "isAspectJLanguageActive()")
    public void enabled()
    {
        // nothing to do
    }

    @Pointcut(
        "net.sourceforge.bridalio.aop.aspectj.utils.GeneralPointcutDefinitions.all()")
    public void weavingContext()
    {
        // nothing to do
    }

    /**
     * Replaces the whole specification rather than merging, and keeps the given map itself; a null
     * map makes later lookups fail.
     */
    static void registerExternalRequirements(
        Map<String, ZasBaseRequirement> requirements)
    {
        externalRequirementsSpecification = requirements;
    }

    /**
     * Linear scan that returns the first key ExpressionParser deems equivalent, or null when none
     * matches or the map is empty.
     */
    protected static ZasBaseRequirement getExternalRequirement(String protectedObject)
    {
        /*
         * Check if the specification has some object requirements that may be equivalent
         * to the current object requirements.
         */
        for(String key : externalRequirementsSpecification.keySet())
        {
            if(ExpressionParser.areExpressionsEquivalent(key, protectedObject))
            { // Yes, they are equivalent.
                return externalRequirementsSpecification.get(key);
            }
        }
        // No equivalent requirements were found. Simply return null.
        return null;
    }

    /**
     * Every subclass instance reloads the requirements file whenever file reading is enabled.
     */
    protected BaseZas()
    {
        if(Configuration.getAccessRequirementSpecificationMode().isFileReadingEnabled())
        { // Reading from the file is enabled.
            ZasXmlFileRequirementProcessor.load(
                Configuration.getAccessControlRequirementsFilename());
        }
    }

    @Pointcut(
        "if()")
    public final static boolean isAspectJLanguageActive()
    {
        return Configuration.isLanguageActive(AOPLanguage.ASPECTJ);
    }
}
