/*
 * Authenticates users against an LDAP directory through JNDI, using settings held in one static
 * Properties object that every instance shares. At class load, defaults are set first and then
 * overlaid from a classpath resource whose name gets a suffix chosen by the APPENV naming entry.
 * authenticate first binds with the configured environment and searches the search context for the
 * entry whose id attribute equals the escaped user id, then takes that entry's DN. It then binds
 * again as that DN with the password, and this second bind is the actual credential check. lookup
 * repeats only the first bind and search and reports whether any entry matched.
 */
package com.ibm.rpm.auth.jndi;

import com.ibm.rpm.AuthController;
import com.ibm.rpm.auth.AuthControllerException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The JNDIController is an implementation of the 'core' AuthController interface with the role
 * to provide authentication using an LDAP/JNDI infrastructure.
 *
 * It reads its configuration from a 'com.ibm.rpm.auth.jndi.JNDIController.properties'
 * file on the classpath, suffixed with .dev, .test, .uat, .cert or .prod depending on the
 * APPENV naming entry. The corresponding properties are:
 *  * {@link #LDAPCONTEXT};
 *  * {@link #LDAPSEARCHCONTEXT}: containing the context for the authentication user lookup;
 *  * {@link #LDAPUSERIDATTR}: containing the attribute name on which the lookup will be done;
 *  * {@link #LDAPUSERAUTHDN}: containing the attribute name holding the DN used to bind.
 */
public class JNDIController implements AuthController {

    /**
     * Base resource name. loadProperties appends the environment suffix to it once, so after class
     * load it holds the name that was actually tried, such as the base name plus .uat.
     */
    private static String jndiConfigFile =  "com.ibm.rpm.auth.jndi.JNDIController.properties";
    private static final String LDAPCONTEXT = "com.ibm.rpm.auth.jndi.ldapcontext";
    private static final String LDAPSEARCHCONTEXT = "com.ibm.rpm.auth.jndi.ldapsearchcontext";
    private static final String LDAPUSERIDATTR = "com.ibm.rpm.auth.jndi.ldapuseridattr";
    private static final String LDAPUSERAUTHDN = "com.ibm.rpm.auth.jndi.ldapuserauthdn";

    /**
     * Parallel to defPropertyValues: the value at each index is the default for the key at the
     * same index, so both arrays must keep the same length and order.
     */
    private static String[] propertyNames = {LDAPCONTEXT, LDAPSEARCHCONTEXT, LDAPUSERIDATTR, LDAPUSERAUTHDN};
    private static String[] defPropertyValues = {"", "CN=Users,DC=directory,DC=example", "uid", "dn"};
    /**
     * Static and shared by all instances. It is also passed whole as the JNDI environment, so it
     * carries both these custom keys and any standard JNDI keys read from the file.
     */
    private static Properties properties = new Properties();

    private static Log logger = LogFactory.getLog(JNDIController.class);

    static {
        // Runs once per class load, before any instance can authenticate.
        loadProperties(properties);
    }

    private static void loadProperties(Properties props) {
        InputStream in = null;
        // Defaults go in first, so usable values remain when a key is absent from the file or the
        // file cannot be read at all.
        for (int i = 0; i < propertyNames.length; i++) {
            props.setProperty(propertyNames[i], defPropertyValues[i]);
        }
        try {
            String systemEnv = getSystemEnv();
            String systemEnvSuffix = "";
            // Matching ignores case: APPENV "uat" gives ".uat", while a null or unrecognised value
            // leaves the suffix empty, so the base file name is used.
            if(systemEnv != null) {
                if(systemEnv.equalsIgnoreCase("DEV")) {
                    systemEnvSuffix = ".dev";
                } else if(systemEnv.equalsIgnoreCase("TEST")) {
                    systemEnvSuffix = ".test";
                } else if(systemEnv.equalsIgnoreCase("UAT")) {
                    systemEnvSuffix = ".uat";
                } else if(systemEnv.equalsIgnoreCase("CERT")) {
                    systemEnvSuffix = ".cert";
                } else if(systemEnv.equalsIgnoreCase("PROD")) {
                    systemEnvSuffix = ".prod";
                }
            }
            jndiConfigFile = jndiConfigFile + systemEnvSuffix;
            System.out.println("Loading prorperties from " + jndiConfigFile);
            // Prefers this class's loader. A null loader stands for the bootstrap loader, so the
            // system loader is asked instead.
            ClassLoader cl = JNDIController.class.getClassLoader();
            if (cl != null) {
                in = cl.getResourceAsStream(jndiConfigFile);
            } else {
                in = ClassLoader.getSystemResourceAsStream(jndiConfigFile);
            }
            // When the resource is missing, the stream is null and load throws, and the catch
            // below leaves the defaults in place. Values read here override the defaults.
            props.load(in);
        } catch (Exception ex) {
            logger.error("Unable to load " + jndiConfigFile + " property file for JNDIController, using defaults. ");
        } finally {
            if (in != null) {
                try {
                    // Close failures are ignored because the properties have already been read.
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }
    
    /**
     * Returns the APPENV entry, trying the global name first and the component environment name
     * second, or null when neither lookup succeeds.
     */
    private static String getSystemEnv() {
        String systemEnv = null;
        InitialContext ctx = null;
        try {
            ctx = new InitialContext();
        } catch (NamingException e) {
            logger.error("Naming exception in creating initial context");
        }
        try {
            systemEnv = (String)ctx.lookup("APPENV");
        } catch (NamingException e) {
            // fall back to the component environment entry
            if(systemEnv == null) {
                try {
                    systemEnv = (String)ctx.lookup("java:comp/env/APPENV");
                } catch (NamingException e1) {
                    logger.error("Naming exception in loookup of system enviroment variables");
                }
            }
        }
        return systemEnv;
    }

    /**
     * Escapes the special characters of a value used in an LDAP search filter.
     */
    private static String escapeFilterValue(String value) {
        if (value == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Each filter metacharacter becomes a backslash followed by its two-digit hex code, so
            // a user id cannot widen or alter the search filter. For example, "a*b" becomes
            // "a\2ab" and "x)(" becomes "x\29\28".
            switch (c) {
                case '\\': sb.append("\\5c"); break;
                case '*': sb.append("\\2a"); break;
                case '(': sb.append("\\28"); break;
                case ')': sb.append("\\29"); break;
                case '\0': sb.append("\\00"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Gets all the properties
     *
     * @return the properties
     */
    public Properties getProperties() {
        // Returns the live shared object, so any change made through it affects every instance and
        // all later calls.
        return properties;
    }

    /**
     * Sets the properties.
     *
     * @param aProperties <code>java.util.Properties</code>
     */
    public void setProperties(java.util.Properties aProperties) {
        // Replaces the static configuration for all instances. The new object is used directly as
        // the bind environment, so it must hold the JNDI settings as well as the keys above.
        properties = aProperties;
    }

    /*
     *
     * @see com.ibm.rpm.AuthController#authenticate(java.lang.String, java.lang.String)
     */
    public String authenticate(String userid, String passwd) throws
            AuthControllerException {
        // The result is the user id that was passed in, returned only after a bind as the user's
        // DN succeeds. Failures throw AuthControllerException: code 100010 when the configured
        // bind fails, 200005 when the user cannot be found, and 100009 when the password bind or
        // the second search fails.
        DirContext ic = null;
        Attributes attributes = null;
        Attribute attr = null;
        SearchControls ctls = null;
        NamingEnumeration results = null;



        Properties authprops = new Properties();
        SearchResult sr = null;
        String attprop = null;
        try {
            try {
                // This first bind uses the configured environment unchanged and serves only to
                // find the user's entry.
                ic = new InitialDirContext((java.util.Hashtable) properties);
            } catch (NamingException ex) {
                logger.error("Unable to authenticate for lookup using current configuration!", ex);
                throw new AuthControllerException("User:" + userid + " not found!", 100010);
            }
            ctls = new SearchControls();
            // Scope 2 is SUBTREE_SCOPE, so entries anywhere below the search context match. Count
            // and time limits of 0 mean no limit.
            ctls.setSearchScope(2);
            ctls.setCountLimit(0);
            ctls.setTimeLimit(0);
            // Only the attribute named by LDAPUSERAUTHDN is requested, because that is the only
            // value read from the entry.
            ctls.setReturningAttributes(new String[]{(properties.getProperty(LDAPUSERAUTHDN))});

            logger.debug("Trying LDAP lookup using context: " + properties.getProperty(LDAPSEARCHCONTEXT) + " and " + properties.getProperty(LDAPUSERIDATTR) + "=" + userid);
            try {
                // The filter is the id attribute name, an equals sign and the escaped user id, for
                // example uid=user1 with the defaults.
                results = ic.search(properties.getProperty(LDAPSEARCHCONTEXT), properties.getProperty(LDAPUSERIDATTR) + "=" + escapeFilterValue(userid), ctls);
            } catch (NamingException ex2) {
                logger.error("User:" + userid + " not found!", ex2);
                throw new AuthControllerException("User:" + userid + " not found!", 200005);
            }
            try {
                if (results == null || !results.hasMore()) {
                    throw new AuthControllerException("User:" + userid + " not found!", 200005);
                } else {
                    // Only the first matching entry is used, and any further matches are not read.
                    sr = (SearchResult) results.next();
                    attributes = sr.getAttributes();
                    attprop = properties.getProperty(LDAPUSERAUTHDN);
                    // When no attribute name is configured, attr stays null and the DN is built
                    // from the entry name further down.
                    if(attprop!=null){
                        attr = attributes.get(properties.getProperty(LDAPUSERAUTHDN));
                    }  
                    if (attr == null) {
                        logger.error("Cannot find the: " + LDAPUSERAUTHDN + " attibute. Trying getName()");
                    }
                }
            } catch (NamingException ex3) {
                logger.error("User:" + userid + " not found due to LDAP Exception while getting " + properties.getProperty(LDAPUSERAUTHDN) + "!", ex3);
                throw new AuthControllerException("User:" + userid + " not found!", 200005);
            }
            // Copied so that the principal and password set next go into a private environment and
            // never into the shared properties.
            authprops = (Properties)properties.clone();
            String ctx = null;
            String dn = null;
            try {
                ctx = properties.getProperty(LDAPSEARCHCONTEXT);
                if (attr != null) {
                    // The first value of the DN attribute is taken as the full DN.
                    dn = (String) attr.get();
                } else {
                    // getName is relative to the search context, so the context is appended. For
                    // example, uid=user1 under the default context gives
                    // uid=user1,CN=Users,DC=directory,DC=example, while an empty context leaves
                    // the name as it is.
                    dn = sr.getName();
                    if(ctx != null && !ctx.equals("")) {
                        dn = dn + "," + properties.getProperty(LDAPSEARCHCONTEXT);
                    }
                }
                logger.debug("DN: " + dn);
                authprops.setProperty(Context.SECURITY_PRINCIPAL, dn);
            } catch (NamingException ex4) {
                logger.error("User:" + userid + " not found due to LDAP Exception while getting " + properties.getProperty(LDAPUSERAUTHDN) + "!", ex4);
                throw new AuthControllerException("User:" + userid + " not found!", 200005);
            }
        } finally {
            try {
                // Closes the lookup connection before the password bind. Any exception here,
                // including when no context was created, is ignored so the outcome of the try
                // block propagates.
                ic.close();
            } catch (Exception e) {
            }
            ic = null;
        }
        try {
            // An empty password is refused before binding, because many LDAP servers treat a
            // simple bind with an empty password as an unauthenticated bind, which could succeed.
            if (passwd == null || passwd.length() == 0) {
                logger.error("User:" + userid + " not authenticated, no password supplied!");
                throw new AuthControllerException("User:" + userid + " not authenticated, no password supplied!", 100009);
            }
            authprops.setProperty(Context.SECURITY_CREDENTIALS, passwd);
            authprops.setProperty(Context.SECURITY_AUTHENTICATION,"simple");
            try {
                // This bind is the credential check: a wrong password makes the constructor throw,
                // which is reported with code 100009.
                ic = new InitialDirContext((java.util.Hashtable) authprops);
            } catch (NamingException ex) {
                logger.error("Cannot authenticate user, Reason:"+ex.getMessage(),ex);
                throw new AuthControllerException(ex.getMessage(), 100009);
            }
            ctls = new SearchControls();
            ctls.setSearchScope(2);
            ctls.setCountLimit(0);
            ctls.setTimeLimit(0);
            // No attributes are requested, since the search only has to complete under the user's
            // own bind.
            ctls.setReturningAttributes(new String[0]);

            logger.debug("Trying LDAP lookup using context: " + properties.getProperty(LDAPSEARCHCONTEXT) + " and " + properties.getProperty(LDAPUSERIDATTR) + "=" + userid);
            try {
                results = ic.search(properties.getProperty(LDAPSEARCHCONTEXT), properties.getProperty(LDAPUSERIDATTR) + "=" + escapeFilterValue(userid), ctls);
            } catch (NamingException ex1) {
                logger.error("User:" + userid + " not authenticated due to lookup failure!", ex1);
                throw new AuthControllerException(ex1.getMessage(), 100009);
            }
            if(results==null) {
                logger.error("User:" + userid + " not authenticated due to lookup failure!");
                throw new AuthControllerException("User:" + userid + " not authenticated due to lookup failure!", 100009);
            }
        } finally {
            attributes = null;
            attr = null;
            ctls = null;
            results = null;
            // Drops the local reference to the copy that holds the password.
            authprops = new Properties();
            sr = null;
            try {
                // ic is null when the password check or the second bind failed, hence the guard.
                if (ic != null)
                    ic.close();
            } catch (NamingException ex5) {

            }
            ic = null;
        }
        // Returns the caller's user id unchanged, not the DN.
        return userid;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.rpm.AuthController#lookup(java.lang.String)
     */
    public boolean lookup(String userid) throws AuthControllerException{
        // Follows the first half of authenticate: it binds with the configured environment and
        // searches by the escaped user id, with no password involved.
        DirContext ic = null;
        Attributes attributes = null;
        Attribute attr = null;
        SearchControls ctls = null;
        NamingEnumeration results = null;

        try {
            try {
                ic = new InitialDirContext((java.util.Hashtable) properties);
            } catch (NamingException ex) {
                logger.error("Unable to authenticate for lookup using current configuration!");
                throw new AuthControllerException("User:" + userid + " not found!", 100010);
            }
            ctls = new SearchControls();
            ctls.setSearchScope(2);
            ctls.setCountLimit(0);
            ctls.setTimeLimit(0);
            ctls.setReturningAttributes(new String[0]);

            logger.debug("Trying LDAP lookup using context: " + properties.getProperty(LDAPSEARCHCONTEXT) + " and " + properties.getProperty(LDAPUSERIDATTR) + "=" + userid);
            try {
                // A failing search is reported as false rather than thrown, unlike a failure of
                // the configured bind above, which throws code 100010.
                results = ic.search(properties.getProperty(LDAPSEARCHCONTEXT), properties.getProperty(LDAPUSERIDATTR) + "=" + escapeFilterValue(userid), ctls);
            } catch (NamingException ex2) {
                logger.error("User:" + userid + " not found due to exception!");
                return false;
            }
            try {
                // Any entry counts as found, so several matches still give true.
                if (results == null || !results.hasMore()) {
                    logger.error("User:" + userid + " not found!");
                    return false;
                } else {
                    logger.debug("User:" + userid + " found!");
                    return true;
                }
            } catch (NamingException ex3) {
                logger.error("User:" + userid + " not found due to LDAP Exception while getting " + properties.getProperty(LDAPUSERAUTHDN) + "!");
                // Errors while reading the results throw code 200005 instead of returning false.
                throw new AuthControllerException("User:" + userid + " not found!", 200005);
            }
        } finally {
            attributes = null;
            attr = null;
            ctls = null;
            try {
                // Guarded because the first bind may have failed before any context existed.
                if (ic != null)
                    ic.close();
            } catch (NamingException ex5) {

            }
            ic = null;
        }
    }
}
