package com.ibm.rpm;

import com.ibm.rpm.i18n.LabelExtractor;

import java.util.Locale;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class RPMSettingsBean implements WebUIConstants {

    /**
     * Empty String.
     */
    private static final String EMPTY = ""; //$NON-NLS-1$

    /**
     * This is the static RPMSettingsBean
     */
    private static RPMSettingsBean instance = null;

    /**
     * Returns the shared instance, creating it on first use.
     * 
     * This method is not synchronized.
     * 
     * @return the only instance of RPMSettingsBean
     */
    public static RPMSettingsBean getInstance() {
        if (instance == null) {
            instance = new RPMSettingsBean();
        }
        return instance;
    }

    /**
     * The default constructor.
     * 
     * Reads the server display name from JNDI and replaces its spaces with
     * non-breaking spaces.
     */
    protected RPMSettingsBean() {
        // Field initializers run before this body, so the EMPTY default never overwrites the
        // looked-up name; a failed lookup leaves it empty or null.
        try {
            Context context = getApplicationContext();
            if (context != null) {
            	serverDisplayName = (String) context.lookup("java:comp/env/serverDisplayName"); //$NON-NLS-1$
            	if (serverDisplayName!=null) {
            		// Spaces become HTML non-breaking spaces, e.g. "Main Server" becomes
            		// "Main&nbsp;Server".
            		serverDisplayName=serverDisplayName.replaceAll(" ", "&nbsp;"); //$NON-NLS-1$
            	}
            }
        } catch (NamingException exception) {
        }

    }

    /**
     * The display name of the server.
     */
    private String serverDisplayName = EMPTY;

    public String getServerDisplayName(Locale locale) {

    	if (serverDisplayName==null || serverDisplayName.length()==0) {
    		// The label is stored in the field, so the first caller's locale applies to all later
    		// callers.
    		serverDisplayName = LabelExtractor.get("dojo_header_unknownServer", locale); //$NON-NLS-1$
    	}
        return serverDisplayName;
    }

    /**
     * Used to query the resource
     */
    protected static Context context = null;

    /**
     * Reads from the JNDI.
     * 
     * @return
     */
    protected static Context getApplicationContext() {
        if (context == null) {
            try {
                // On failure context stays null, so the next call tries again.
                context = new InitialContext();
            } catch (NamingException exception) {
            }
        }
        return context;
    }

    /**
     * Sets the JNDI.
     * 
     * @param newContext
     */
    protected static void setApplicationContext(Context newContext) {
        context = newContext;
    }
}
