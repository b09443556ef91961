package net.sourceforge.bridalio.utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the ZAS properties file, zas.properties, from the classpath.
 */
public class PropertiesManager {

	private static final String ZAS_PROPERTIES = "zas.properties";

	private PropertiesManager() {
	}

	/**
	 * @return the key's value, or null when the file or the key is absent.
	 */
	public static String getProperty(String key) {
		Properties properties = new Properties();
		try (InputStream in = PropertiesManager.class.getClassLoader().getResourceAsStream(ZAS_PROPERTIES)) {
			if (in == null)
				return null;
			properties.load(in);
		} catch (IOException e) {
			System.out.println("It was not possible to read " + ZAS_PROPERTIES + ": " + e);
			return null;
		}
		return properties.getProperty(key);
	}
}
