/*
 * Per-request page bean: setRequest copies the application version and build number from the web
 * application's dependencies.properties, works out the user name from request or session, and
 * moves a pending message and error code into the session. Getters expose these values afterwards,
 * so setRequest must be called first or they stay empty. The static helpers check a role flag
 * stored as a session attribute and derive the language and Locale from the session or the
 * request.
 */
package com.ibm.rpm;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RPMUtilityBean implements WebUIConstants {

    /**
     * Empty String.
     */
    private static final String EMPTY = "";

    /**
     * Location of the dependencies file.
     */
    private static final String RESOURCE_PATH = "/dependencies.properties";

    /**
     * Shared by all instances; used only to report problems reading the dependencies resource.
     */
    private static Log log = LogFactory.getLog(RPMUtilityBean.class);

    /**
     * Both stay empty until setRequest reads them, and keep their empty value if a key is missing.
     */
    private String version = EMPTY;

    private String build = EMPTY;

    private String username = EMPTY;

    private HttpServletRequest request = null;

    /**
     * Session attribute name holding the user's chosen language id.
     */
    public static final String LANGUAGE_ID = "lang";

    /**
     * Returns the build.
     * 
     * @return the build.
     */
    public String getBuild() {
        return build;
    }

    /**
     * Returns the version.
     * 
     * @return the version.
     */
    public String getVersion() {
        return version;
    }

    public String getUsername() {
        return username;
    }

    public HttpServletRequest getRequest() {
        return request;
    }

    /**
     * A null request only clears the stored reference; nothing is read and the earlier values are
     * kept.
     */
    public void setRequest(HttpServletRequest request) {
        this.request = request;
        if (request != null) {
            HttpSession session = request.getSession();
            if (session != null) {
                ServletContext servletContext = session.getServletContext();
                if (servletContext != null) {
                    try {
                        // getResource returns null when the file is absent; the call on the next
                        // line then throws, and the general catch logs it as a missing resource.
                        URL dependencies = servletContext.getResource(RESOURCE_PATH);

                        InputStream is = dependencies.openStream();
                        PropertyResourceBundle buildInfo;
                        try {
                            buildInfo = new PropertyResourceBundle(is);
                        } finally {
                            // The stream is closed even when the bundle cannot be parsed.
                            is.close();
                        }
                        try {
                            this.version = buildInfo.getString("dependency.rpm.rpm-web-ui.version");
                        } catch (MissingResourceException resourceException) {
                            log.info("The entry 'version.name' cannot be found in file: " + RESOURCE_PATH);
                        }
                        try {
                            this.build = buildInfo.getString("dependency.rpm.rpm-web-ui.build");
                            if (this.build.indexOf("build.name") < 0) {
                                this.build = this.build.substring(this.build.lastIndexOf('.') + 1);
                            }
                        } catch (MissingResourceException resourceException) {
                            log.info("The entry 'label' cannot be found in file: " + RESOURCE_PATH);
                        }

                    } catch (MalformedURLException malformedException) {
                        log.error("Invalid URL to the file: " + RESOURCE_PATH);
                    } catch (Exception exception) {
                        log.info("Missing resource file: " + RESOURCE_PATH);
                    }
                }

                // A non-empty request attribute wins and is also saved to the session for later
                // requests; otherwise the session value is used, and EMPTY when the session has
                // none.
                username = (String) request.getAttribute("username");
                if (null != username && 0 < username.length()) {
                    session.setAttribute("username", username);
                } else {
                    username = (String) session.getAttribute("username");
                    if (null == username) {
                        username = EMPTY;
                    }
                }

                // Message coming in from the page doesn't get replaced in the
                // session.
                if (null == session.getAttribute("message")) {
                    // Request attributes are tried first, then request parameters of the same
                    // name. A message is stored only if it is non-empty; with an error code it is
                    // joined, so "Saved" and "E12" become "Saved &mdash; E12".
                    String errorCode = (String) request.getAttribute("errorCode");
                    String message = (String) request.getAttribute("message");
                    if (null == message || 0 == message.length()) {
                        message = request.getParameter("message");
                    }

                    if (null == errorCode || 0 == errorCode.length()) {
                        errorCode = request.getParameter("errorCode");
                    }

                    if (null != message && 0 < message.length()) {
                        if (null == errorCode || 0 == errorCode.length()) {
                            session.setAttribute("message", message);
                        } else {
                            session.setAttribute("message", message + " &mdash; " + errorCode);
                        }
                    }
                }
            }
        }
    }

    /**
     * Gets whether a user is in a role
     * 
     * @param session
     *            The session from which to get the roles
     * @param roleName
     *            The role name to look for in the current user
     * @return True if the user is in the role. False otherwise.
     */
    public static boolean isUserInRole(HttpSession session, String roleName) {
        // The attribute must be a String and non-blank after trimming; a role flag stored as any
        // other type throws ClassCastException.
        return ((session.getAttribute(roleName) != null) && (0 < ((String) session.getAttribute(roleName)).trim()
                .length()));
    }

    public static boolean hasDebugConsole() {
        return false;
    }

    /**
     * Gets the language id.
     * 
     * @param request
     *            The request from which to read the language id.
     * @return
     */
    public static String getLanguageId(HttpServletRequest request) {
        // Falls back from the session attribute to the request's locale language, then to "en", so
        // the result is never null or empty.
        String languageId = (String) request.getSession().getAttribute(LANGUAGE_ID);
        if (null == languageId || 0 == languageId.length()) {
            // Fall back to the request locale
        	languageId = request.getLocale().getLanguage();
        }
        
        if (null == languageId || 0 == languageId.length()) {
            languageId = "en";
        }
        
        return languageId;
    }

    /**
     * @param request
     * @return
     */
    public static Locale getLocale(HttpServletRequest request) {
        String languageId = getLanguageId(request);
        // Ids longer than two characters are split as language and country, skipping the separator
        // at index 2, so "pt_BR" gives Locale("pt", "BR"); shorter ids become a language-only
        // Locale.
        if (2 < languageId.length()) {
            return new Locale(languageId.substring(0, 2), languageId.substring(3));
        }
        return new Locale(languageId);
    }

}
