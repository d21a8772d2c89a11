/*
 * Supplies localized messages. When the class loads, the WorkplaceForms bundle, read with the US
 * locale, gives the language and country that set the locale used to load I18n/MessagesBundle.
 * getMessage looks a key up in that bundle and returns the text with a trailing space, or an empty
 * string when the bundle or the key is missing.
 */
package com.ibm.rpm.forms.util;

import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Provides means to use internationalized/localized Messages.</p>
 * <p>Language and country are read from the WorkplaceForms bundle;
 * messages are read from the I18n/MessagesBundle bundle for that locale.</p>
 */

public class I18nUtil {
    private static Log logger =
        LogFactory.getLog(I18nUtil.class);

    private static ResourceBundle labels = null;
    private static String language = "";
    private static String country = "";
    private static java.util.Locale currentLocale = null;

    private static ResourceBundle messages = null;

    public I18nUtil() {
    }

    static {
        // A missing WorkplaceForms bundle or key throws out of this static block and leaves the
        // class unable to initialize; only the messages lookup below is guarded.
        labels = ResourceBundle.getBundle("WorkplaceForms", Locale.US);
        language = labels.getString("language");
        country = labels.getString("country");
        currentLocale = new java.util.Locale(language, country);
        try {
            messages =
                    ResourceBundle.getBundle("I18n/MessagesBundle",
                                             currentLocale);
        } catch (Exception e) {
            String errMsg = "MessageBundle for language:"+language+", country:"+country+" not available.";
            System.out.println(errMsg);
            logger.error(errMsg);
        }
    }

    public static String getMessage(String key) {
        String mesg = "";
        try {
            mesg = messages.getString(key);
            // The trailing space lets callers append text directly, as RPMFormHTTPClient does with
            // the HTTP status line.
            mesg = mesg + " ";
        } catch (Exception e) {
            String errMsg = "Message for key:"+key+" not available.";
            System.out.println(errMsg);
            logger.error(errMsg);
        }
        return mesg;
    }

    public static void main(String[] args) {
        System.out.println(getMessage("greeting"));
    }
}
