package net.sourceforge.bridalio.aop.aspectj.utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import net.sourceforge.bridalio.aop.bridge.Decider;
import net.sourceforge.bridalio.aop.bridge.JoinPointKind;
import net.sourceforge.bridalio.configuration.Configuration;
import net.sourceforge.bridalio.metainfo.dto.ZasBaseRequirement;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads the access control requirements file, validates it against the schema and fills a
 * name-keyed map of requirements. All state is static, so one load at a time must be assumed.
 */
public class ZasXmlFileRequirementProcessor {

	private static final String YOU_HAVE_NO_ACCESS_TO_THE_POLICY_FILE_DOCUMENT = "You have no access to the policy file document.";
	private static final String PROCESSING_XML_FILE = "Processing XML file...";

	public static final String // XML file elements
	PROTECTED_OBJECT = "protected-object",
			NAME = "name",
			TYPE = "type";

	private static ZasXmlFileRequirementProcessor instance = new ZasXmlFileRequirementProcessor();
	/**
	 * Zero means no file has been processed yet.
	 */
	private static long lastModifiedDate = 0L;
	private static Document doc;
	private static Map<String, ZasBaseRequirement> externalRequirementsSpecification = new LinkedHashMap<String, ZasBaseRequirement>();

	private static final String JAXP_SCHEMA_LANGUAGE = "http://java.sun.com/xml/jaxp/properties/schemaLanguage";
	private static final String JAXP_SCHEMA_SOURCE = "http://java.sun.com/xml/jaxp/properties/schemaSource";
	private static final String W3C_XML_SCHEMA = "http://www.w3.org/2001/XMLSchema";
	private static final String ZAS_PERMISSIONS_SCHEMA = ZasXmlFileRequirementProcessor.class.getResource("/zas-acr.xsd").toString();

	private static final String[] SCHEMA_SOURCES = {
			ZAS_PERMISSIONS_SCHEMA
	};

	// end of xml file constants


	private static String protectedObjectName;
	private static String abstractAccessModes;
	private static JoinPointKind protectedObjectKind;
	private static List<Class<? extends Decider>> deciderClasses = new ArrayList<Class<? extends Decider>>();
	private static boolean isAccessControlInherited = false;
	private static boolean isForced = false;
	private static Set<String> setOfInvokers = new HashSet<String>();
	private static boolean isInvokersInherited = false;
	private static List<Class> trustedClasses = new ArrayList<Class>();
	private static Boolean isShallow = null;

	/**
	 * Tells whether the requirements file is processed for the first time or
	 * was modified since the last processing.
	 *
	 * @param fileLastModifiedDate the requirements file's last modified date
	 *
	 * @return
	 */
	private boolean isInitialTimeOrFileHasChanged(long fileLastModifiedDate) {

	    // A stored date of zero always counts as changed, so the first call parses even a file
	    // whose timestamp is zero.
	    if(lastModifiedDate != 0 && lastModifiedDate == fileLastModifiedDate)
	    	return false;
	    else
	    	return true;
	}

	/**
	 * Loads the file .acr with an access control requirements specification.
	 *
	 * @param filename
	 *            the default requirements file's name
	 *
	 * @return
	 */
	private File loadFile(String filename)
	{
		try {

			URL url;
			// A configured filename found on the classpath wins over the default name passed in.
			if ( getClass().getClassLoader().getResource( Configuration.getAccessControlRequirementsFilename() ) != null )
				url = getClass().getClassLoader().getResource( Configuration.getAccessControlRequirementsFilename() );
			else
				// Load associated to the default-path-file
				url = getClass().getClassLoader().getResource(filename);

			// A resource inside a jar cannot become a File. The exception, and the null-pointer
			// failure when neither name is found, are caught below, so the caller gets null.
			if( url.getProtocol().equals("jar") ) {
				throw new UnsupportedOperationException("zas-acr.in.jar.not.supported.yet");
			}
			else {
				return new File(url.toURI());
			}

		}
		catch (URISyntaxException e)
		{
			e.printStackTrace();

		}
		catch (Exception e)
		{
				System.out.println("It was not possible to load the XML file: "+e);
		}



		return null;
	}

	/**
	 * Loads the Access Control requirements for the classes mapped on <code>resource</code> and loads those specifications on the specifications' map using the
	 * {@link BaseZas#externalRequirementsSpecification} as such map.
	 *
	 * The file's extension is '.acr' that means "access control requirements", it can be located on the Classpath as a resource or on the
	 * "working directory" of the app (the ".acr" file is searched firstly on the Classpath)
	 *
	 */
	private void loadExternalRequirementsSpecification(String filename) throws ParserConfigurationException, SAXException, IOException, ClassNotFoundException {

		// getting a instance for Document using the zasfilename
		File file = loadFile(filename);

	    // If the document not exists or wasn't modified since the last parsing, returns
	    if(file == null || !file.exists() || !isInitialTimeOrFileHasChanged( file.lastModified() )) {
	      return;
	    }

	    // The date is recorded before parsing, so a file that fails to parse is not parsed again
	    // until its timestamp changes.
	    lastModifiedDate=file.lastModified();
	    System.out.println(PROCESSING_XML_FILE);

	    // Obtain an input buffer reader to pass to the xml reader
	    BufferedReader br = new BufferedReader(new FileReader(file));

	    if(br != null){
	        String line = null;
	        StringBuffer content = new StringBuffer("");

	        // readLine drops line terminators, so each line gets a newline back; attributes on
	        // separate lines stay apart. FileReader and getBytes both use the platform default
	        // charset.
	        while((line=br.readLine()) != null){
	          content.append(line).append('\n');
	        }
	        br.close();
	        parseDocument( new ByteArrayInputStream(content.toString().getBytes() ) );
	    }else{
	        System.err.println(YOU_HAVE_NO_ACCESS_TO_THE_POLICY_FILE_DOCUMENT);
	    }

	}

	private static void parseDocument(InputStream inputStream) throws ParserConfigurationException, SAXException, IOException, ClassNotFoundException {

		// creating a new instance of the DocumentBuilderFactory class
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

		// setting namespace awareness
		factory.setNamespaceAware(true);

		// setting validation
		factory.setValidating(true);

		// external entities are not resolved
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		// Any IllegalArgumentException raised in this block ends processing with a message.
		// This includes setAttribute when the parser lacks schema support. Objects added before it
		// stay in the map.
		try {
			// setting the schema used for validation
			factory.setAttribute(JAXP_SCHEMA_LANGUAGE, W3C_XML_SCHEMA);
			// The property takes an array of schema sources. Here it is the single schema URI.
			factory.setAttribute(JAXP_SCHEMA_SOURCE, SCHEMA_SOURCES);

			// create a document builder
			DocumentBuilder builder = factory.newDocumentBuilder();

			// parsing the XML document
			doc = builder.parse(inputStream);

			Node protectedObject = null;


			// iterating over protected objects
			for(protectedObject = doc.getDocumentElement().getFirstChild(); protectedObject != null; protectedObject = protectedObject.getNextSibling())
			{
				// Only direct children of the root with this local name count. Text and whitespace
				// nodes have no local name and are skipped.
				if( (protectedObject.getLocalName() != null) && ( protectedObject.getLocalName().equals(PROTECTED_OBJECT) ) )
				{
					// Each protected object starts from the defaults, whatever an object left out
					// below or a failed load left behind.
					resetAccessControlRequirementsValues();

					//  Getting all the attributes for this protected-object
					if(protectedObject.getAttributes() != null)
					{
						// A missing name or type attribute fails here as a runtime exception,
						// which stops all further objects.
						protectedObjectName = protectedObject.getAttributes().getNamedItem(NAME).getNodeValue();
						protectedObjectKind = JoinPointKind.fromDescription(protectedObject.getAttributes().getNamedItem(TYPE).getNodeValue());
					}


					// iterates over protected object's possible values content
					// (like DECIDERS, TRUSTED_CLASSES...)
					NodeList resourceChildNodes = protectedObject.getChildNodes();
					for( int i=0 ; i!=  resourceChildNodes.getLength() ; i++ ) {
						// if, inside the resource, this entry has possible values,
						// iterates over these values
						processEntryLine( resourceChildNodes.item(i) );
					}

					// Including the required data for the protected object in the Access Control
					// Requirements Specification
					if(protectedObjectName.length() > 0)
						addEntryToAccessControlRequirements(protectedObjectName, abstractAccessModes, deciderClasses, trustedClasses, isAccessControlInherited, isForced, protectedObjectKind, setOfInvokers, isInvokersInherited, isShallow);

				}
			}
		}
		catch(IllegalArgumentException iae) {
			// reported, nothing more is processed
			iae.printStackTrace();
			System.out.println("It was not possible to process the xml file.");
		}
		catch(RuntimeException re) {
			// Objects added before the failure remain in the map.
			re.printStackTrace();
			System.out.println("It was not possible to process the xml file.");
		}
	}

	/**
	 * Loads the parsed XML file's requirements specification.
	 *
	 * @param filename the default requirements file's name
	 */
	public static void load(String filename) {

		// A ClassNotFoundException from a decider or trusted class escapes parsing. In that case
		// registration below is skipped. The map is never cleared, so objects dropped from the
		// file stay registered across reloads.
		try {
			// Loading the requirements from the .acr file
			instance.loadExternalRequirementsSpecification(filename);

			// Using an external map in the BaseZas class to store the externally loaded requirements
			BaseZas.registerExternalRequirements(externalRequirementsSpecification);

		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

	}

	private static void processEntryLine(Node node) throws ClassNotFoundException
	{
		/**
		 * As long as there is possible values inside the entry, these values
		 * are processed through this method, so the method itself must start
		 * with a verification, which consists of testing if we have more values
		 * inside this entry line
		 */
		if(node.getLocalName() != null)
		{
			// node.getLocalName() is checked first because text children reach here too and must
			// be ignored.
			ZasXmlFileRequirementElement zasXmlFileRequirementElement = ZasXmlFileRequirementElement.convertToEnum(node.getNodeName());

			// Trimmed so that indentation around class names and flags does not break
			// Class.forName or the comparisons below.
			String nodeValue = (node.getTextContent() != null) ? node.getTextContent().trim() : node.getTextContent();


			switch(zasXmlFileRequirementElement)
			{
				case ABSTRACT_ACCESS_MODES:
					abstractAccessModes = nodeValue;
				break;

				case DECIDER_CLASSES:
					/*
					 * Getting all "values" for the given entry for the actual
					 * line If there is more than one value, iterates over
					 * the list of values
					 */
					NodeList protectedObjectChildNodes = node.getChildNodes();

					// Container elements recurse into their children. Whitespace children fall
					// through the local-name check.
					for (int i = 0; i != protectedObjectChildNodes.getLength(); i++)
						processEntryLine(protectedObjectChildNodes.item(i));

				break;
				case DECIDER_CLASS:
					// Class.forName loads and initialises the class. Nothing checks here that it
					// implements Decider.
					Class<? extends Decider> deciderClass =  (Class<? extends Decider>) Class.forName(nodeValue);

					deciderClasses.add(deciderClass);

	            break;

				case TRUSTS:
					/*
					 * Getting all "values" for the given entry for the actual
					 * line If there is more than one value, iterates over
					 * the list of values
					 */
					protectedObjectChildNodes = node.getChildNodes();
					for (int i = 0; i != protectedObjectChildNodes.getLength(); i++)
						processEntryLine(protectedObjectChildNodes.item(i));

				break;

				case TRUSTED_CLASS:
					trustedClasses.add( Class.forName(nodeValue));
				break;


				case ACCESS_CONTROL_INHERITED:
					// Boolean.valueOf gives true only for "true", ignoring case. Any other text
					// gives false.
					isAccessControlInherited = Boolean.valueOf(nodeValue);
				break;

    			case FORCED:
    				isForced = Boolean.valueOf(nodeValue);
    			break;


    			case INVOKERS:
					/*
					 * Getting all "values" for the given entry for the actual
					 * line If there is more than one value, iterates over
					 * the list of values
					 */
					protectedObjectChildNodes = node.getChildNodes();
					for (int i = 0; i != protectedObjectChildNodes.getLength(); i++)
						processEntryLine(protectedObjectChildNodes.item(i));
    			break;

    			case INVOKERS_INHERITED:
    				isInvokersInherited = Boolean.valueOf(nodeValue);
    			break;

    			case INVOKER:
    				// Duplicate invokers collapse into one entry.
    				setOfInvokers.add(nodeValue);
    			break;

    			case DEPTH:
    				// Only the exact text "shallow" gives true. If no depth element is present,
    				// the value stays null.
    				isShallow = nodeValue.equals("shallow");
    			break;
			}
		}
	}

	/**
	 * Add the protected object and its requirements in the access control
	 * requirements specification
	 *
	 * @param protectedObject the protected object's name
	 * @param abstractAccessMode
	 * @param deciderClasses
	 * @param trustedClasses
	 * @param isAccessControlInherited
	 * @param isForced
	 * @param protectedObjectKind
	 * @param setOfInvokers
	 * @param isInvokersInherited
	 * @param isShallow
	 */
	private static void addEntryToAccessControlRequirements(String protectedObject, String abstractAccessMode, List<Class<? extends Decider>> deciderClasses, List<Class> trustedClasses, boolean isAccessControlInherited, boolean isForced, JoinPointKind protectedObjectKind, Set<String> setOfInvokers, boolean isInvokersInherited, Boolean isShallow) {

		ZasBaseRequirement accessControlRequirements = new ZasBaseRequirement(abstractAccessMode, deciderClasses, trustedClasses, isAccessControlInherited, isForced, protectedObjectKind, setOfInvokers, isInvokersInherited, isShallow);
		// A repeated name replaces the earlier requirement but keeps its original position in the
		// map.
		externalRequirementsSpecification.put(protectedObject, accessControlRequirements);

		// Must follow the put so the next protected object starts from defaults.
		resetAccessControlRequirementsValues();
	}

	/**
	 * Resets the requirement values between add operations.
	 * If these values are not reset, they're
	 * misplaced in the next protected objects' entries
	 */
	private static void resetAccessControlRequirementsValues() {

		// Reinitialise the access control requirements values
		protectedObjectName = "";
		abstractAccessModes = "";
		protectedObjectKind = null;
		// Fresh collections are created rather than cleared, so the lists just passed to the new
		// requirement are not emptied here.
		deciderClasses = new ArrayList<Class<? extends Decider>>();
		isAccessControlInherited = false;
		isForced = false;
		trustedClasses = new ArrayList<Class>();
		setOfInvokers = new HashSet<String>();
		isInvokersInherited = false;
		isShallow = null;
	}

	/**
	 * Returns the extern requirements specification loaded.
	 * @return externalRequirementsSpecification
	 */
	public static Map<String, ZasBaseRequirement> getExternalRequirementsSpecification() {
		return externalRequirementsSpecification;
	}

	/**
	 * Sets the extern requirements specification.
	 * @param externalRequirementsSpecification
	 */
	public static void setExternalRequirementsSpecification(Map<String, ZasBaseRequirement> externalRequirementsSpecification)
	{
		// Later loads add to whatever map is set here.
		ZasXmlFileRequirementProcessor.externalRequirementsSpecification = externalRequirementsSpecification;
	}

	/**
	 * Return the doc variable associated to the xml file.
	 * @return doc
	 */
	public static Document getDoc() {
		// Null until a file has been parsed. After that, the last parsed document.
		return doc;
	}

	public static String printRequirements() {

		String result="";

		for (String key: externalRequirementsSpecification.keySet())
			result+="object "+key+"'s requirements:"+externalRequirementsSpecification.get(key)+"\n";

		// Trimming removes the final newline. An empty map gives an empty string.
		return result.trim();
	}
}
