package com.ibm.rpm.authentication;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RpmOptions;
import com.ibm.rpm.framework.constants.ErrorCodes;

import java.util.Properties;

import javax.naming.AuthenticationException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class support LDAP authentication. The LDAP properties are passed in as
 * part of a properties object. Porperty values are:
 * 
 * <pre>
 * 
 *  java.naming.provider.url            : LDAP url such as: ldaps://MyLdapServer:636
 *  java.naming.factory.initial         : always com.sun.jndi.ldap.LdapCtxFactory
 *  java.naming.security.authentication : 'simple' for Simple Bind option or 'none' for Simple Lookup Option
 *  ldapsearchcontext                   : The context to perform search against.  Such as ou=people,o=myorg.
 *  ldapuseridattr                      : The unique ldap attribute that represents the user id. Such as uid or mail
 *  
 *  Additionally valid values for any env variable that the JNDI provider supports may also be included.
 * </pre>
 */
public class LdapAuthenticationController {
  /**
   * Ldap property value identifying search context
   */
  public static final String LDAPSEARCHCONTEXT = "ldapsearchcontext";

  /**
   * Ldap property value identifying user id ldap attribute that represents the
   * user id.
   */
  public static final String LDAPUSERIDATTR = "ldapuseridattr";

  /**
   * Starts empty, so a controller whose configuration string has no equal sign ends up with no
   * properties and fails validation later in authenticate.
   */
  private Properties properties = new Properties();
  private RpmOptions currentOptions;

  private static Log logger = LogFactory
      .getLog(LdapAuthenticationController.class);

  /**
   * Create an ldap authenticator controller using properties specified in
   * RPMOPTIONS. By default the class attempts to read the single string
   * specified by the option name. That string is parsed into the appropriate
   * ldap settings (specified above).
   * 
   * @param options
   *          The options controlling this instance
   */
  public LdapAuthenticationController(RpmOptions options) {
    // The options must not be null, and their configuration string must not be null either, or
    // parsing throws a NullPointerException.
    currentOptions = options;
    String ldapConfiguration = currentOptions.getLdapConfiguration();
    parseSingleStringConfiguration(ldapConfiguration, properties);
  }

  /**
   * Create an Ldap authenticator with default options controlled by the passed Properties
   * 
   * @param ldapProperties
   *          The ldap properties to use (a copy is kept)
   */
  public LdapAuthenticationController(Properties ldapProperties) {
    // The passed Properties is cloned, so later changes by the caller do not reach this
    // controller.
    setProperties(ldapProperties);
  }
  /**
	 * Parsing of the property LDAP configuration string. The syntax is:
	 * {propertyName}={propertyValue} {propertyName}={propertyValue} ... For
	 * example: java.naming.provider.url="ldaps://MyLdapServer:636"
	 * java.naming.factory.initial="com.sun.jndi.ldap.LdapCtxFactory"
	 * java.naming.security.authentication="simple"
	 * 
	 * @param configurationString -
	 *            the property LDAP configuration string. The syntax is:
	 *            {propertyName}={propertyValue}
	 *            {propertyName}={propertyValue} ... For example:
	 *            java.naming.provider.url="ldaps://MyLdapServer:636"
	 *            java.naming.factory.initial="com.sun.jndi.ldap.LdapCtxFactory"
	 *            java.naming.security.authentication="simple"
	 * @param propertiesToFill - properties object that receives the
	 *            properties parsed from the configuration string.
	 */
  public static void parseSingleStringConfiguration(String configurationString, Properties propertiesToFill) {
    int currentPosition = 0;
    int equalSignPosition = 0;
    int valueDelimiterStartPosition = 0;
    int valueDelimiterEndPosition = 0;
    
    // A string with no equal sign adds nothing and raises no error.
    equalSignPosition = configurationString.indexOf('=');
    
    if (equalSignPosition != -1) {
    	// Next parsed parameter name starts at the beginning of the configuration 

      // Parse parameter name
    	String parameterName = configurationString.substring(currentPosition, equalSignPosition);
    	// Only the first name is cleaned of tabs and line breaks here; later names go through
    	// deleteWhitespace alone.
    	String cleanedName  = cleanParameterName(parameterName);
      
      
      // Parse name/value pairs as long as another equal sign is found
      while(equalSignPosition != -1) {
    	  

        // Parse parameter value
    	  valueDelimiterStartPosition = configurationString.indexOf('"', equalSignPosition);
    	  // Searching from one past the opening quote finds the closing quote. Example: in a="x",
    	  // the quotes sit at 2 and 4, so the value is index 3, "x".
    	  valueDelimiterEndPosition = configurationString.indexOf('"', valueDelimiterStartPosition + 1);
      
        // The opening quote is checked before the closing one. When it is missing, the closing
        // search starts at index 0 and its result is not used.
        if(valueDelimiterStartPosition == -1){
        	throw new IllegalArgumentException("Missing opening quote for argument : " + cleanedName);
        }
        else if(valueDelimiterEndPosition == -1 || valueDelimiterStartPosition == valueDelimiterEndPosition){ 
        	throw new IllegalArgumentException("Missing closing quote for argument : " + cleanedName);
        }
        
        // Values cannot hold a quote character, because the first quote after the opening one
        // always ends the value.
        String parameterValue = configurationString.substring(valueDelimiterStartPosition + 1, valueDelimiterEndPosition);
        
        // Fill properties object with values parsed from this input parameter
        propertiesToFill.put(cleanedName, parameterValue);
        
        // The next search starts at the closing quote, so an equal sign inside a value is never
        // taken as a separator.
        equalSignPosition = configurationString.indexOf('=', valueDelimiterEndPosition);
        
        // No further equal sign: the loop ends
        if(equalSignPosition == -1) {
          
        	// With equalSignPosition at -1 the loop condition fails, so continue leaves the loop.
        	continue;
        }
        // The next name lies between the closing quote of the previous value and the equal sign
        String nextParameterName = configurationString.substring(valueDelimiterEndPosition + 1, equalSignPosition);
        
        cleanedName = StringUtils.deleteWhitespace(nextParameterName);        	
      } // End of while  
      //Check for legacy properties and convert them if necessary
      convertLegacyPropertyName(propertiesToFill, LDAPSEARCHCONTEXT);
      convertLegacyPropertyName(propertiesToFill, LDAPUSERIDATTR);
  
    }
    
  }
  /**
	 * Legacy properties are prefixed with "com.ibm.rpm.auth.jndi.".
	 * If a Legacy property includes a propertyName value, then put
	 * that property into Properties with new the property name.
	 * 
	 * @param propertiesToFill - Properties object that contains 
	 * properties configured as a result of this method call.
	 * @param propertyName current version of the property. (no prefix)
	 */
	private static void convertLegacyPropertyName(Properties propertiesToFill, String  propertyName) {
		// Only a legacy value that is a non-empty String is copied, and only when the new name
		// lacks such a value. The legacy entry itself stays in place.
		String legacyPropertyName = "com.ibm.rpm.auth.jndi."+propertyName;
		if (!isPropertyValueValid(propertiesToFill, propertyName) && isPropertyValueValid(propertiesToFill, legacyPropertyName) ){
			Object propertyValue = propertiesToFill.get(legacyPropertyName);
			propertiesToFill.put(propertyName, propertyValue);
		}
	}
  
  /**
   * In case the property name that is defined by the user as part of the LDAP 
   * authentication configuration string contains new lines or white spaces, the 
   * new lines and any white spaces are removed from that name before saving it
   *  in a Java Properties object. This method is used to clean one property name. 
   * 
   * @param parameterName - a property name to clean.
   * @return cleaned version of a property name. 
   */
  private static String cleanParameterName(String parameterName){
	  // Tabs and line breaks become spaces first; deleteWhitespace then removes every whitespace
	  // character.
	  parameterName = parameterName.replace('\n',' ');
	  parameterName = parameterName.replace('\t',' ');
	  parameterName = parameterName.replace('\r',' ');
	  parameterName = StringUtils.deleteWhitespace(parameterName);
	  return parameterName;
  }

  /**
   * Use ldap authentication controller to authenticate user.
   * 
   * @param userid
   *          The user name or substitute
   * @param passwd
   *          The users password
   * @return The passed user id
   * @throws com.ibm.rpm.framework.RPMException
   *           If there was a problem.
   */
  public String authenticate(String userid, String passwd) throws RPMException {
    // Work on a copy of the properties
    Properties authenticationProperties = (Properties) properties.clone();
    // Required settings are checked before any connection is made, so a missing setting comes
    // back as error 400092 instead of a naming failure.
    this.validateAuthenticationProperties(authenticationProperties);    
    DirContext ldapContext = null;    
    try {
      try {
        // The first bind uses the configured principal and credentials, if any, only to find the
        // user's entry.
        ldapContext = new InitialDirContext(authenticationProperties);
      } catch (NamingException ex) {
        throw new RPMException(ErrorCodes.EXTERNAL_AUTHENTICATION_CONFIGURATION_ERROR,
            new String[] { ex.getMessage() }, ex);
      }      
      // Reads from the shared properties, which hold the same values as the copy at this point.
      logger.debug("Trying LDAP lookup using context: "
          + getLdapProperty(LDAPSEARCHCONTEXT) + " and "
          + getLdapProperty(LDAPUSERIDATTR) + "=" + userid);
      NamingEnumeration results = null; 
      results = findLdapSearchContext(userid, ldapContext, results);
      SearchResult sr = null;
      try {
        // A user with no entry fails with the same code, 100009, as a wrong password.
        if (results == null || !results.hasMore()) {
          throw new RPMException(ErrorCodes.FAILED_LOGIN);
        } 
        // Only the first match is used; any further entries with the same user id are ignored.
        sr = (SearchResult) results.next();
        // The search returns a name relative to the search context, so the context is appended to
        // form the full DN. Example: uid=jdoe plus ou=people,o=myorg gives
        // uid=jdoe,ou=people,o=myorg.
        String dn = sr.getName();
        String ctx = getLdapProperty(LDAPSEARCHCONTEXT);
        if (!StringUtils.isEmpty(ctx)) {
          dn = dn + "," + ctx;
        }
        logger.info("Found DN=" + dn + " for user " + userid);
        // The second bind is made as the found DN, not as the raw user id.
        authenticationProperties.setProperty("java.naming.security.principal", dn);
      } catch (NamingException ex3) {
         throw new RPMException(ErrorCodes.FAILED_LOGIN, new String[0], ex3);
      } finally {
        closeResults(results);
      }
    } finally {
      // The lookup context is closed before the second bind, on success and on failure alike.
      closeLdapContext(ldapContext);
    }
    // Remove the lookup credentials before binding as the found user
    if (authenticationProperties.containsKey("java.naming.security.credentials")){
      // Without this removal, a blank password under "none" authentication would bind with the
      // lookup account's credentials and succeed for any user.
      authenticationProperties.remove("java.naming.security.credentials");
    }
    // Reaching this line means the entry was found; the second bind then checks the password.
    this.authenticateUserWithPassword(userid, passwd, authenticationProperties);
    return userid;
  }

  /**
   * Validate that some required properties for authentication has valid values.
   * 
   * @param authenticationProperties
   *          The properties to check
   * @throws RPMException
   *           If a required property is missing.
   */
  private void validateAuthenticationProperties(Properties authenticationProperties) throws RPMException {
    this.validateValidPropertyValue(authenticationProperties, "java.naming.provider.url");
    this.validateValidPropertyValue(authenticationProperties, LDAPSEARCHCONTEXT);
    this.validateValidPropertyValue(authenticationProperties, LDAPUSERIDATTR);
    this.validateValidPropertyValue(authenticationProperties, "java.naming.factory.initial");
  }

  /**
   * Validate the ldap property in the passed properties object, and if its
   * missing, raise an ldap rpmexception.
   * 
   * @param authenticationProperties
   *          The properties to check
   * @param propertyName
   *          The property name to check
   * @throws RPMException
   *           If the value for the specified property is missing.
   */
  private void validateValidPropertyValue(Properties authenticationProperties, String propertyName) throws RPMException {
    // Empty strings and non-String values count as missing, not only absent keys.
    if (!isPropertyValueValid(authenticationProperties, propertyName)){
      failWithMissingProperty(propertyName);
    }
  }

  /**
   * Check to determine if the value of the given property in the passed
   * properties object is valid.
   * 
   * @param authenticationProperties
   *          The property object to test
   * @param propertyName
   *          The property name to test for
   * @return True if the value is valid.
   */
  private static boolean isPropertyValueValid(Properties authenticationProperties, String propertyName) {
    // Properties.get is used instead of getProperty, so defaults and non-String values are not
    // treated as valid.
    Object currentValue = authenticationProperties.get(propertyName);    
    if(currentValue instanceof String){
      String currentString = (String)currentValue;
      if(currentString.length() == 0) {
        return false;
      }else{
        return true;
      }
    }else{
      return false;
    }
  }

  /**
   * Throw an exception that says that a parameter is missing
   * @param propertyName Name of the property missing a value.
   * @throws RPMException
   */
  private void failWithMissingProperty(String propertyName) throws RPMException {
    throw new RPMException(ErrorCodes.EXTERNAL_AUTHENTICATION_CONFIGURATION_ERROR,
        new String[] {"Missing Property " + propertyName });    
  }

  /**
   * Close failures are swallowed so they cannot hide the result or exception of the caller.
   */
  private void closeLdapContext(DirContext ldapContext) {
    try {
      if (ldapContext != null) {
        ldapContext.close();
      }
    } catch (Exception ignored) {
      ;
    }
  }

  /**
   * Closes a search result, so that the connection is released with its context.
   */
  private void closeResults(NamingEnumeration results) {
    try {
      if (results != null) {
        results.close();
      }
    } catch (Exception ignored) {
      ;
    }
  }

  /**
   * Check to see if we have an LDAP simple lookup
   * 
   * @param authprops
   *          The props to check
   * @return true if there is a security authentication property and it
   *         contains none
   */
  public static boolean isSecurityAuthenticationSetToNone(Properties authprops) {
    boolean result = false;
    if(isPropertyValueValid(authprops, "java.naming.security.authentication")) {
      String secAuth = ((String) authprops.get("java.naming.security.authentication")).trim();
      // Matches "none" anywhere in the value after lowercasing, so a value such as "None" also
      // counts.
      result = (secAuth.toLowerCase().indexOf("none") > -1);
    }
    return result;
  }

  /**
   * Binds as the user and confirms the entry is visible; any failure raises RPMException.
   */
  private void authenticateUserWithPassword(String userid, String password, Properties authprops) throws RPMException {
    DirContext authLdapContext = null;
    try {
      // A blank password is refused unless authentication is "none". Many LDAP servers treat a
      // simple bind with an empty password as anonymous, and it would then succeed.
      if(!isSecurityAuthenticationSetToNone(authprops) && StringUtils.isBlank(password)) {
        throw new RPMException(ErrorCodes.FAILED_LOGIN);
      }

      if (!StringUtils.isBlank(password)) {
        authprops.setProperty("java.naming.security.credentials", password);
      }

      try {
        authLdapContext = new InitialDirContext(authprops);
      } catch (NamingException ex) {
        // Wrong credentials give 100009; other naming failures, such as an unreachable server,
        // give 400092 with the message.
        if (ex instanceof AuthenticationException) {
          throw new RPMException(ErrorCodes.FAILED_LOGIN, new String[0], ex);
        } else {
          throw new RPMException(ErrorCodes.EXTERNAL_AUTHENTICATION_CONFIGURATION_ERROR, new String[] { ex.getMessage() }, ex);
        }
      }
      logger.debug("Trying LDAP lookup using context: " + authprops.getProperty(LDAPSEARCHCONTEXT) + " and " + authprops.getProperty(LDAPUSERIDATTR) + "=" + userid);
      NamingEnumeration results = null;
      try {
         results = callLdapWithUserNameAndPassword(userid, authLdapContext);
        // The search result only needs to be non-null; it may be empty and is never iterated.
        if (results == null) {
          throw new RPMException(ErrorCodes.FAILED_LOGIN);
        }
      } catch (NamingException ex1) {
        throw new RPMException(ErrorCodes.FAILED_LOGIN, new String[0], ex1);
      } finally {
        closeResults(results);
      }
    } finally {
      closeLdapContext(authLdapContext);
    }
  }

  /**
   * Search for the user in the authenticated context.
   * 
   * @param userid
   *          The user id to search for
   * @param authLdapContext
   *          The context bound with the user's credentials
   * @return The search results
   * @throws NamingException
   *           If the search failed
   */
  private NamingEnumeration callLdapWithUserNameAndPassword(String userid, DirContext authLdapContext) throws NamingException {
    SearchControls ctls = null;
    ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
    ctls.setCountLimit(0);
    ctls.setTimeLimit(0);
    // Search settings come from the shared properties, not from the copy passed to the bind.
    String [] returningAttributes = {getLdapProperty(LDAPUSERIDATTR)};
    ctls.setReturningAttributes(returningAttributes);
    // The user id goes in as a filter argument through {0}, so the JNDI provider escapes special
    // filter characters in it.
    NamingEnumeration results  = authLdapContext.search(getLdapProperty(LDAPSEARCHCONTEXT), getLdapProperty(LDAPUSERIDATTR) + "={0}", new Object[] { userid }, ctls);
    return results;
  }

  /**
   * Search for the user in the configured search context.
   * 
   * @param userid
   *          The user id to search for
   * @param ldapContext
   *          The context to search in
   * @param results
   *          Overwritten with the search results
   * @return The search results
   * @throws RPMException
   *           If the search failed
   */
  private NamingEnumeration findLdapSearchContext(String userid, DirContext ldapContext, NamingEnumeration results) throws RPMException {
    SearchControls ctls = null;
    ctls = new SearchControls();
    ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
    // Zero count and time limits mean no client-side limit; the server's own limits still apply.
    ctls.setCountLimit(0);
    ctls.setTimeLimit(0);
    ctls.setReturningAttributes(new String[] { getLdapProperty(LDAPUSERIDATTR) });
    try {
      // The results parameter is overwritten here, so its incoming value is never used.
      results = ldapContext.search(getLdapProperty(LDAPSEARCHCONTEXT), getLdapProperty(LDAPUSERIDATTR) + "={0}", new Object[] { userid }, ctls);
    } catch (NamingException ex2) {
      throw new RPMException(ErrorCodes.FAILED_LOGIN);
    }catch(Throwable ex2){
    	throw new RPMException(ErrorCodes.EXTERNAL_AUTHENTICATION_CONFIGURATION_ERROR,
    	          new String[] { ex2.getMessage() }, ex2);
    }
    return results;
  }

  /**
   * Given a userid, determine if it exists in the currently configured user
   * space via LDAP.
   * 
   * @param userid
   *          The user id to look for
   * @return True if the user was found in the current scope.
   * @throws RPMException If there was a problem with the ldap server or config
   */
  public boolean lookup(String userid) throws RPMException {
    // Works on a clone so the shared properties stay unchanged.
    Properties lookupProperties = (Properties) properties.clone();

    DirContext ldapContext = null;
    SearchControls ctls = null;
    // Starts true; each failure path sets it false before returning.
    boolean result = true; // Always assume we'd find the user properly
    try {
      try {
        ldapContext = new InitialDirContext(lookupProperties);
      } catch (NamingException ex) {
        logger.error("Unable to authenticate for lookup using current configuration");
        throw new RPMException(ErrorCodes.EXTERNAL_AUTHENTICATION_CONFIGURATION_ERROR, new String[] { ex.getMessage() }, ex);
      }
      ctls = new SearchControls();
      ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
      ctls.setCountLimit(0);
      ctls.setTimeLimit(0);
      // An empty attribute list asks only whether entries exist, not for their data.
      ctls.setReturningAttributes(new String[] {});
      logger.debug("Trying LDAP lookup using context: " + lookupProperties.getProperty(LDAPSEARCHCONTEXT) + " and "
          + lookupProperties.getProperty(LDAPUSERIDATTR) + "=" + userid);
      NamingEnumeration results = null;

      try {
        results = ldapContext.search(lookupProperties.getProperty(LDAPSEARCHCONTEXT),
            lookupProperties.getProperty(LDAPUSERIDATTR) + "={0}", new Object[] { userid }, ctls);
      } catch (NamingException ex2) {
        // A search failure is reported as user-not-found and not thrown, unlike a connection
        // failure or a failure while reading results.
        logger.error("User:" + userid + " not found due to exception.", ex2);
        result = false;
        ctls = null;
        return result;
      }
      try {
        if (results == null || !results.hasMore()) {
          logger.error("User:" + userid + " not found.");
          result = false;
          ctls = null;
          return result;
        }
      } catch (NamingException ex3) {
        logger.error("User:" + userid + " not found due to LDAP Exception while getting " + lookupProperties.getProperty(LDAPUSERIDATTR) + ".");
        // Failure while reading results is thrown as 200005, not returned as false.
        throw new RPMException(ErrorCodes.USER_DOES_NOT_EXIST, null, ex3);
      } finally {
        closeResults(results);
      }
      logger.debug("User:" + userid + " found!");
      ctls = null;
      return result;
    } finally {
      ctls = null;
      if (ldapContext != null) {
        try {
          ldapContext.close();
        } catch (NamingException ex5) {
          logger.debug("Problem closing ldap context.", ex5);
        }
      }
      ldapContext = null;
    }
  }

  /**
   * Get the property by key from the properties list
   * 
   * @param propertyToFetch
   *          The property key
   * @return the property or null
   */
  private String getLdapProperty(String propertyToFetch) {
    return properties.getProperty(propertyToFetch);
  }


  public void setProperties(Properties ldapProperties) {
    // This clone is shallow; keys and values are shared, and the strings in them are immutable.
    this.properties = (Properties)ldapProperties.clone();
  }
  
}
