/*
 * Turns the access control requirements file named by Configuration into AspectJ source. Each
 * protected object's requirement becomes one map of values, and all the maps, together with the
 * aspect name, go into a Velocity context. That context is merged with the template
 * zas-aspectj-itd.vm. The rendered text is printed to standard output and written as
 * ZasAccessControlRequirementsDeclarator.aj under src_gen.
 */
package net.sourceforge.bridalio.aop.bridge;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.sourceforge.bridalio.aop.aspectj.utils.ZasXmlFileRequirementProcessor;
import net.sourceforge.bridalio.configuration.Configuration;
import net.sourceforge.bridalio.metainfo.dto.ZasBaseRequirement;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.VelocityEngine;
import org.apache.velocity.exception.ParseErrorException;
import org.apache.velocity.exception.ResourceNotFoundException;

public class ZasITDGenerator {

	
	private static final String ASPECT_NAME_VAR = "aspectName";
	
	
	public static void generate() throws ResourceNotFoundException, ParseErrorException, Exception {

		// The requirements file is loaded here, before any of its data is read further down.
		ZasXmlFileRequirementProcessor.load(Configuration.getAccessControlRequirementsFilename());	
		
		/*  first, initialize the engine  */
		
		VelocityEngine ve = new VelocityEngine();
		// The engine starts with its default settings, so the template name below is found through
		// Velocity's default resource loading.
		ve.init();

		/*  next, get the Template  */


		Template t = ve.getTemplate( "zas-aspectj-itd.vm" );

		/*  create a context and add data */
        VelocityContext context = new VelocityContext();

        String aspectName = "ZasAccessControlRequirementsDeclarator"; 

        // The template sees the aspect name under the key aspectName, and the same name also names
        // the output file.
        context.put(ASPECT_NAME_VAR, aspectName);

        Map<String, ZasBaseRequirement> externalRequirementsSpecification = ZasXmlFileRequirementProcessor.getExternalRequirementsSpecification(); 		
        
        // A hash set sized to the number of protected objects, so the template gets one map per
        // protected object in no fixed order.
        Set<Map<String, Object>> protectedObjectsWithRequirements = new HashSet<Map<String, Object>>(externalRequirementsSpecification.keySet().size());
        
       for (String protectedObject : externalRequirementsSpecification.keySet()) {
	      
    	   	ZasBaseRequirement accessControlRequirement = externalRequirementsSpecification.get(protectedObject);
	        
	        // The LinkedHashMap keeps these keys in insertion order. The key strings are the names
	        // the template sees, so renaming one changes what the template can read.
	        Map<String, Object> map = new LinkedHashMap<String, Object>();
	        map.put("protectedObject", protectedObject);
	        map.put("abstractAccessMode", accessControlRequirement.getAbstractAccessMode());
	        map.put("deciderClasses", accessControlRequirement.getDeciderClasses());
	        map.put("trusts", accessControlRequirement.getTrustedClasses());
	        map.put("accessControlInherited", accessControlRequirement.isAccessControlInherited());
	        map.put("invokersInherited", accessControlRequirement.isInvokersInherited());
	        map.put("forced", accessControlRequirement.isForced());
	        map.put("joinPointKind", accessControlRequirement.getJoinPointKind());
	        map.put("invokers", accessControlRequirement.getInvokers());
	        map.put("isShallow", accessControlRequirement.getIsShallow());
	        protectedObjectsWithRequirements.add(map);
        }
        

        context.put("protectedObjectsWithRequirements", protectedObjectsWithRequirements);
        
        
        /* now render the template into a StringWriter */

        StringWriter writer = new StringWriter();
        // The whole rendered aspect is held in memory, then echoed to standard output and written
        // to disk.
        t.merge( context, writer );

        System.out.println(writer.toString());
        
        // The relative path is resolved against the working directory. mkdirs creates any missing
        // parent directories, and its result is not checked.
        File myNewClassDirectory = new File("src_gen/net/sourceforge/bridalio/aop/aspectj/itd");
		if(!myNewClassDirectory.exists()) {
			myNewClassDirectory.mkdirs();
		}

		File myNewClass = new File(myNewClassDirectory, aspectName + ".aj");
		if(!myNewClass.exists()) {
			myNewClass.createNewFile();
		}
		
		// FileWriter without append truncates the file, so an existing .aj file is fully replaced
		// by the new output.
		BufferedWriter bw = new BufferedWriter(new FileWriter(myNewClass));
		bw.write(writer.toString());
		bw.flush();
		bw.close();
	
	}

	
	
	
}
