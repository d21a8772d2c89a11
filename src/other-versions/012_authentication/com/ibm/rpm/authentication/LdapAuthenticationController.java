/*
 * Checks a user's password against an LDAP directory, and looks up whether a user exists, using
 * settings parsed from one configuration string of name="value" pairs. The constructor parses that
 * string into the shared properties, and setProperties can later replace them all. authenticate
 * binds twice. It first opens a context with the configured settings and searches under the search
 * context for the user id to find the user's DN. It then binds again on a copy of the settings
 * with that DN and the given password, so the directory checks the password. lookup runs only the
 * first search and reports whether any entry matched.
 */
package com.ibm.rpm.authentication;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RpmOptions;

import java.util.Properties;

import javax.naming.AuthenticationException;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Controller which contains LDAP authentication logic
 * It supports password checking and lookup functionality
 */
public class LdapAuthenticationController {
	/**
	 * Keys read from the parsed configuration: the base to search under, the attribute compared
	 * with the user id in the search filter, and the name of an attribute holding the user's bind
	 * DN. Each can also be given with the prefix com.ibm.rpm.auth.jndi.; see
	 * convertLegacyPropertyName.
	 */
	private static final String LDAPSEARCHCONTEXT = "ldapsearchcontext";
	private static final String LDAPUSERIDATTR = "ldapuseridattr";
	private static final String LDAPUSERAUTHDN= "ldapuserauthdn";

	/**
	 * Settings used for every directory context and search. The constructor fills them,
	 * setProperties replaces them, and afterwards they are only read; authenticate works on a
	 * clone.
	 */
	private Properties properties = new Properties();
	private RpmOptions currentOptions;

	private static Log logger = LogFactory.getLog(LdapAuthenticationController.class);

	/**
	 * Creates the controller from the LDAP configuration of the given options
	 * @param options current options for RPM
	 */
	public LdapAuthenticationController(final RpmOptions options) {
		super();
		currentOptions = options;
		final String ldapConfiguration = currentOptions.getLdapConfiguration();
		// A configuration string with no '=' leaves properties empty, so authenticate then fails
		// validation on the missing search context.
		parseSingleStringConfiguration(ldapConfiguration, properties);
	}


	/**
	 * Parse specific string into properties loaded from string
	 * @param configurationString
	 * @param propertiesToFill
	 */
	public static void parseSingleStringConfiguration(final String configurationString, final Properties propertiesToFill) {
		// Each name is the text between the previous closing quote (or the start) and the next
		// '=', with all whitespace removed. Each value is the text between the next two double
		// quotes, so a value may contain '=' but never a quote. For a="x" b="y", '=' at 1 and
		// quotes at 2 and 4 give a=x; the next '=' at 7 gives name " b", cleaned to b; quotes at 8
		// and 10 give b=y. A later duplicate name overwrites the earlier value.
		int equalSignPosition = 0;
		int valueDelimiterStartPosition = 0;
		int valueDelimiterEndPosition = 0;
		equalSignPosition = configurationString.indexOf('=');
		// Without any '=' nothing is stored and no legacy names are converted.
		if (equalSignPosition != -1) {
			final String parameterName = configurationString.substring(0, equalSignPosition);
			String cleanedName = cleanParameterName(parameterName);
			while (equalSignPosition != -1) {
				valueDelimiterStartPosition = configurationString.indexOf('"', equalSignPosition);
				valueDelimiterEndPosition = configurationString.indexOf('"', valueDelimiterStartPosition + 1);
				// An unmatched quote aborts the parse with IllegalArgumentException, and pairs
				// stored before it stay in propertiesToFill.
				if (valueDelimiterStartPosition == -1) {
					throw new IllegalArgumentException(new StringBuffer().append("Missing opening quote for argument : ")
							.append(cleanedName).toString());
				} else if (valueDelimiterEndPosition == -1|| valueDelimiterStartPosition == valueDelimiterEndPosition) {
					throw new IllegalArgumentException(new StringBuffer().append("Missing closing quote for argument : ")
							.append(cleanedName).toString());
				} else {
					final String parameterValue = configurationString.substring(valueDelimiterStartPosition + 1, valueDelimiterEndPosition);
					propertiesToFill.put(cleanedName, parameterValue);
					// Searching from the closing quote skips any '=' inside the value just read,
					// so it is not taken as the start of the next pair.
					equalSignPosition = configurationString.indexOf('=', valueDelimiterEndPosition);
					if (equalSignPosition == -1) {
						break;
					}
					final String parameterName1 = configurationString.substring(valueDelimiterEndPosition + 1, equalSignPosition);
					cleanedName = StringUtils.deleteWhitespace(parameterName1);
				}
			}
			// Runs only after all pairs are stored, so a short name given anywhere in the string
			// wins over its prefixed form.
			convertLegacyPropertyName(propertiesToFill, LDAPSEARCHCONTEXT);
			convertLegacyPropertyName(propertiesToFill, LDAPUSERAUTHDN);
			convertLegacyPropertyName(propertiesToFill, LDAPUSERIDATTR);
		}
	}

	/**
	 * Copies the prefixed value to the short name only when the short name lacks a non-empty
	 * String value and the prefixed one has one; the prefixed entry stays in place.
	 */
	private static void convertLegacyPropertyName(final Properties propertiesToFill, final String propertyName) {
		final String legacyPropertyName = new StringBuffer().append("com.ibm.rpm.auth.jndi.").append(propertyName).toString();
		if (!isPropertyValueValid(propertiesToFill, propertyName)) {
			if (isPropertyValueValid(propertiesToFill, legacyPropertyName)) {
				final Object propertyValue = propertiesToFill.get(legacyPropertyName);
				propertiesToFill.put(propertyName, propertyValue);
			}
		}
	}


	/**
	 * Only the first name passes through here; later names get the same whitespace removal
	 * directly in the parse loop.
	 */
	private static String cleanParameterName(final String parameterName) {
		String changingValue = parameterName;
		changingValue = changingValue.replace('\n', ' ');
		changingValue = changingValue.replace('\t', ' ');
		changingValue = changingValue.replace('\r', ' ');
		changingValue = StringUtils.deleteWhitespace(changingValue);
		return changingValue;
	}

	/**
	 * Authenticates user into ldap system
	 * This method performs lookup if needed.
	 * It assumes following properties inside options
	 * -- ldapsearchcontext
	 * -- initial context factory properties
	 * -- ldapuseridattr or ldapuserauthdn
	 *
	 *
	 * @param userid
	 * @param passwd
	 * @return authenticated user id
	 */
	public String authenticate(final String userid, final String passwd) throws RPMException {
		// Works on a clone so the principal and password set below never reach the shared
		// properties, which later calls and lookup use for their first bind.
		final Properties authenticationProperties = (Properties) properties.clone();
		// Fails with 400092 before any connection when the search base or initial context factory
		// is missing or empty, or when both the user id attribute and the auth DN attribute are.
		validateAuthenticationProperties(authenticationProperties);
		DirContext ldapContext = null;
		try {
			try {
				// This first context uses only the configured settings, not the user's password,
				// and serves only the search for the user's entry.
				ldapContext = new InitialDirContext(properties);
			} catch (final NamingException ex) {
				throw new RPMException(400092, new String[] { ex.getMessage() }, ex);
			}

			logger.debug(new StringBuffer().append("Trying LDAP lookup using context: ").append(getLdapProperty(LDAPSEARCHCONTEXT)).append(" and ")
					.append(getLdapProperty(LDAPUSERIDATTR)).append("=").append(userid).toString());

			NamingEnumeration results = null;
			results = findLdapSearchContext(userid, ldapContext, results);

			SearchResult sr = null;
			Attribute attr = null;
			try {
				// Only the first matching entry is used; further matches are ignored.
				if (results == null || !results.hasMore()) {
					throw new RPMException(100009);
				}
				sr = (SearchResult) results.next();
				Attributes attributes = null;
				attributes = sr.getAttributes();
				final String attprop = getLdapProperty(LDAPUSERAUTHDN);
				// With no auth DN attribute configured, attr stays null and the DN is built from
				// the entry name.
				if (attprop != null) {
					attr = attributes.get(getLdapProperty(LDAPUSERAUTHDN));
				}
				if (attr == null) {
					logger.error("Cannot find the: " + LDAPUSERAUTHDN + " attibute. Trying getName()");
				}
				fillDnInAuthenticationProperties(userid, authenticationProperties, sr, attr);
			} catch (final NamingException ex) {
				throw new RPMException(100009, new String[] {}, ex);
			} finally {
				closeResults(results);
			}
		} finally {
			closeLdapContext(ldapContext);
		}
		// Runs only after the search results and context are closed; each failure above has
		// already thrown, so a DN has been set.
		authenticateUserWithPassword(userid, passwd, authenticationProperties);

		// Returns the id as given, not a value read from the directory.
		return userid;
	}

	private void validateAuthenticationProperties(final Properties authenticationProperties) throws RPMException {
		validateValidPropertyValue(authenticationProperties, LDAPSEARCHCONTEXT);
		// we have correct attribute or user authentication DN
		if (!isPropertyValueValid(authenticationProperties, LDAPUSERIDATTR)) {
			if (!isPropertyValueValid(authenticationProperties, LDAPUSERAUTHDN)) {
				failWithMissingProperty(LDAPUSERIDATTR + " or " + LDAPUSERAUTHDN);
			}
		}
		validateValidPropertyValue(authenticationProperties, Context.INITIAL_CONTEXT_FACTORY);
	}


	private void validateValidPropertyValue(final Properties authenticationProperties, final String propertyName) throws RPMException {
		if (!isPropertyValueValid(authenticationProperties, propertyName)) {
			failWithMissingProperty(propertyName);
		}
	}


	/**
	 * A value counts as valid only if it is a String of length one or more; a missing key, or a
	 * non-String value stored through put, counts as missing.
	 */
	private static boolean isPropertyValueValid(final Properties authenticationProperties, final String propertyName) {
		final Object currentValue = authenticationProperties.get(propertyName);
		if (currentValue instanceof String) {
			final String currentString = (String) currentValue;
			if (currentString.length() == 0) {
				return false;
			}
			return true;
		}
		return false;
	}

	private void failWithMissingProperty(final String propertyName) throws RPMException {
		throw new RPMException(400092, new String[] {
				new StringBuffer().append("Missing Property ").append(propertyName).toString() });
	}


	private void fillDnInAuthenticationProperties(final String userid, final Properties authprops, final SearchResult sr, final Attribute attr)
			throws RPMException {
		String dn = null;
		try {
			final String ctx = getLdapProperty(LDAPSEARCHCONTEXT);
			if (attr != null) {
				dn = (String) attr.get();
			} else {
				dn = sr.getName(); // user specific dn
				// needs to be
				// appended with
				// searchBase
				if (!StringUtils.isEmpty(ctx)) {
					// For entry name uid=u1 under search context ou=people,o=example, the
					// principal becomes uid=u1,ou=people,o=example; with an empty search context
					// the name is used alone.
					dn = new StringBuffer().append(dn).append(",").append(ctx).toString();
				}
			}
			logger.debug(new StringBuffer().append("DN: ").append(dn).toString());
			// The second bind in authenticateUserWithPassword uses this principal as its identity.
			authprops.setProperty(Context.SECURITY_PRINCIPAL, dn);
		} catch (final NamingException ex) {
			throw new RPMException(100009, new String[] {}, ex);
		}
	}

	/**
	 * Close errors are swallowed so they never replace an exception already thrown from the try
	 * block they guard.
	 */
	private void closeLdapContext(final DirContext ldapContext) {
		try {
			if (ldapContext != null) {
				ldapContext.close();
			}
		} catch (final Exception ex) {
			// ignored
		}
	}

	private void closeResults(final NamingEnumeration results) {
		try {
			if (results != null) {
				results.close();
			}
		} catch (final Exception ex) {
			// ignored
		}
	}


	private void authenticateUserWithPassword(final String userid, final String password, final Properties authprops) throws RPMException {
		DirContext authLdapContext = null;
		try {
			// An empty password is rejected before any bind is tried, with the same code as a
			// wrong password.
			if (StringUtils.isEmpty(password)) {
				// impossible to authenticate without user password
				throw new RPMException(100009);
			}
			authprops.setProperty(Context.SECURITY_CREDENTIALS, password);
			authprops.setProperty(Context.SECURITY_AUTHENTICATION, "simple");
			try {
				// Creating this context performs the simple bind as the found DN, so a wrong
				// password surfaces here as AuthenticationException.
				authLdapContext = new InitialDirContext(authprops);
			} catch (final NamingException ex) {
				// Credential failures map to 100009, as a user that was not found does; other
				// naming errors map to 400092 and carry the message.
				if (ex instanceof AuthenticationException) {
					throw new RPMException(100009, new String[] {}, ex);
				}
				throw new RPMException(400092, new String[] { ex.getMessage() }, ex);
			}

			logger.debug(new StringBuffer().append("Trying LDAP lookup using context: ").append(authprops.getProperty(LDAPSEARCHCONTEXT)).append(" and ")
					.append(authprops.getProperty(LDAPUSERIDATTR)).append("=").append(userid).toString());

			NamingEnumeration results = null;
			try {
				// This search under the user's own bind only has to finish without a
				// NamingException; an empty result still counts as success.
				results = callLdapWithUserNameAndPassword(userid, authLdapContext);
				if (results == null) {
					throw new RPMException(100009);
				}
			} catch (final NamingException ex) {
				throw new RPMException(100009, new String[] {}, ex);
			} finally {
				closeResults(results);
			}
		} finally {
			closeLdapContext(authLdapContext);
		}
	}

	private NamingEnumeration callLdapWithUserNameAndPassword(final String userid, final DirContext authLdapContext) throws NamingException {
		SearchControls ctls = null;
		ctls = new SearchControls();
		ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
		ctls.setCountLimit(0);
		ctls.setTimeLimit(0);
		ctls.setReturningAttributes(new String[] {});
		// The user id goes in as filter argument {0}, which JNDI escapes, so characters such as *
		// or ) in it match literally instead of changing the filter.
		final NamingEnumeration results = authLdapContext.search(getLdapProperty(LDAPSEARCHCONTEXT), new StringBuffer().append(
				getLdapProperty(LDAPUSERIDATTR)).append("={0}").toString(), new Object[] { userid }, ctls);
		return results;
	}

	// Method used to find ldap Search context
	private NamingEnumeration findLdapSearchContext(final String userid, final DirContext ldapContext, NamingEnumeration results) throws RPMException {
		SearchControls ctls = null;
		ctls = new SearchControls();
		ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
		ctls.setCountLimit(0);
		ctls.setTimeLimit(0);
		// Requests only the auth DN attribute, if configured, so authenticate() can read it from the result.
		final String authDnAttr = getLdapProperty(LDAPUSERAUTHDN);
		ctls.setReturningAttributes(StringUtils.isEmpty(authDnAttr) ? new String[] {} : new String[] { authDnAttr });
		try {
			// The incoming value of results is discarded; authenticate passes null and uses the
			// return value.
			results = ldapContext
					.search(getLdapProperty(LDAPSEARCHCONTEXT), new StringBuffer().append(getLdapProperty(LDAPUSERIDATTR)).append("={0}")
							.toString(), new Object[] { userid }, ctls);

		} catch (final NamingException ex) {
			// A search NamingException becomes 100009 without its cause, while any other Throwable
			// becomes 400092 and carries the message.
			throw new RPMException(100009);
		} catch (final Throwable ex) {
			throw new RPMException(400092, new String[] { ex.getMessage() }, ex);
		}
		return results;
	}


	/**
	 * Performs ldap lookup on particular user
	 * Perfoms the very same steps to check user which would belong to log into process
	 * but it does not try to check password. This way we can look out for user existence
	 * without using user's password.
	 * @param userid logged user id
	 * @return true if user found
	 * @throws RPMException
	 */
	public boolean lookup(final String userid) throws RPMException {
		// Unlike authenticate, this method does not validate the properties first and reads the
		// shared properties directly.
		DirContext ldapContext = null;
		try {
			try {
				ldapContext = new InitialDirContext(properties);
			} catch (final NamingException ex) {
				logger.error("Unable to authenticate for lookup using current configuration");
				throw new RPMException(400092, new String[] { ex.getMessage() }, ex);
			}

			SearchControls ctls = null;
			ctls = new SearchControls();
			ctls.setSearchScope(SearchControls.SUBTREE_SCOPE);
			ctls.setCountLimit(0);
			ctls.setTimeLimit(0);
			ctls.setReturningAttributes(new String[] {});


			logger.debug(new StringBuffer().append("Trying LDAP lookup using context: ")
					.append(properties.getProperty(LDAPSEARCHCONTEXT)).append(" and ")
					.append(properties.getProperty(LDAPUSERIDATTR)).append("=").append(userid).toString());

			NamingEnumeration results = null;
			try {
				// A search that throws is reported as not found, but a failure while reading the
				// results throws 200005.
				results = ldapContext.search(properties.getProperty(LDAPSEARCHCONTEXT), new StringBuffer().append(
						properties.getProperty(LDAPUSERIDATTR)).append("={0}").toString(), new Object[] { userid }, ctls);

			} catch (final NamingException ex) {
				logger.error(new StringBuffer().append("User:").append(userid).append(" not found due to exception.").toString(), ex);

				return false;
			}

			try {
				if (results == null || !results.hasMore()) {
					logger.error(new StringBuffer().append("User:").append(userid).append(" not found.").toString());
					return false;
				}
			} catch (final NamingException ex) {
				logger.error(new StringBuffer().append("User:").append(userid).append(" not found due to LDAP Exception while getting ")
						.append(properties.getProperty(LDAPUSERAUTHDN)).append(".").toString());

				throw new RPMException(200005, null, ex);
			} finally {
				closeResults(results);
			}
			logger.debug(new StringBuffer().append("User:").append(userid).append(" found!").toString());

			return true;
		} finally {
			if (ldapContext != null) {
				try {
					ldapContext.close();
				} catch (final NamingException ex) {
					logger.debug("Problem closing ldap context.", ex);
				}
			}
			ldapContext = null;
		}
	}

	/**
	 * Reads the shared properties, not the clone authenticate works on; both hold the same search
	 * settings.
	 */
	private String getLdapProperty(final String propertyToFetch) {
		return properties.getProperty(propertyToFetch);
	}

	/**
	 * Replaces the parsed configuration with a copy, so later changes to the caller's object do
	 * not reach this controller; legacy names are not converted here.
	 */
	public void setProperties(final Properties ldapProperties) {
		properties = (Properties) ldapProperties.clone();
	}
}
