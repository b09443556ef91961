package pt.elsanor.ci.xml.editor;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * 
 * <i>class ResourceBundleManager </i>
 * 
 * 
 */

public class ResourceBundleManager {

	static {
		new ResourceBundleManager();
		setLocale(Locale.getDefault());
		init();
	}

	private static Locale locale;
	static ResourceBundle labels;

	private ResourceBundleManager() {
		setLocale(Locale.getDefault());
	}

	/**
	 * initialize resource bundle using .properties files
	 */
	public static void init() {
		labels = ResourceBundle.getBundle(
				"pt.elsanor.ci.xml.editor.XmlEditorDialog", locale);
	}

	/**
	 * get text from .properties file
	 * 
	 * @param key
	 *            - tag key to search in file
	 * @return value of tag based on language settings
	 */
	public static String getText(final String key) {
		return labels.getString(key);
	}

	/**
	 * set the locale used to load the resource bundle
	 * 
	 * @param locale
	 *            - locale to use
	 */
	public static void setLocale(final Locale locale) {
		ResourceBundleManager.locale = locale;
	}
}
