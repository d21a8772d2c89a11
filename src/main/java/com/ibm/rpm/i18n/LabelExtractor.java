package com.ibm.rpm.i18n;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Gives the localized text of the web UI labels and REST messages. The texts come from the
 * resource bundle com.ibm.rpm.i18n.Labels; a message id is looked up under the key
 * ErrorCodes.TMX_KEY_PREFIX + id. A key with no text gives the key itself, an id with no text the
 * id itself as a string.
 */
public class LabelExtractor {

	private static Log log = LogFactory.getLog(LabelExtractor.class);

	public static final String BUNDLE_NAME = "com.ibm.rpm.i18n.Labels"; //$NON-NLS-1$

	/**
	 * A key with no text yields the key itself, so a caller always gets something to display. A
	 * null key returns null.
	 */
	public static String get(String key, Locale locale) {
		String text = lookup(key, locale);
		return text == null ? key : text;
	}

	public static String get(int id, Locale locale) {
		// For example, id 42 is looked up as TMX_KEY_PREFIX followed by "42", and with no text the
		// result is "42".
		String text = lookup(ErrorCodes.TMX_KEY_PREFIX + id, locale);
		return text == null ? String.valueOf(id) : text;
	}

	public static String get(int id, Object[] parameters, Locale locale) {
		return insertParameters(get(id, locale), parameters);
	}

	/**
	 * Puts the parameters into the {0}, {1}, ... places of the text; without parameters the text
	 * is returned as it is.
	 */
	public static String insertParameters(String text, Object[] parameters) {
		// With null parameters the text is returned untouched, braces included. Otherwise
		// MessageFormat rules apply, so a single quote in the text starts a quoted section and is
		// dropped.
		if (text == null || parameters == null) {
			return text;
		}
		return MessageFormat.format(text, parameters);
	}

	private static String lookup(String key, Locale locale) {
		if (key == null) {
			return null;
		}
		try {
			// A missing bundle and a missing key both raise MissingResourceException and are
			// treated alike as no text.
			ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE_NAME,
					locale == null ? Locale.getDefault() : locale);
			return bundle.getString(key);
		} catch (MissingResourceException e) {
			if (log.isDebugEnabled()) {
				log.debug("No label for " + key); //$NON-NLS-1$
			}
			return null;
		}
	}
}
