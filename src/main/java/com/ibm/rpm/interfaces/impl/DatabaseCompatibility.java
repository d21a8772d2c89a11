/*
 * Compares the API build version with the database version once, in the constructor, and keeps a
 * compatibility level plus an optional detail message. Both versions are fetched even if the first
 * fetch fails. A fetch failure, a non-functional session table or a null database version yields
 * INCOMPATIBLE, and a null API version yields UNKNOWN. Otherwise a prefix match yields COMPATIBLE
 * and equal major.minor yields PARTIALLY_COMPATIBLE. Callers read getLevel to decide and
 * getMessage or log to report, all reflecting only the constructor's result.
 */
package com.ibm.rpm.interfaces.impl;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.util.AboutProperties;
import com.ibm.rpm.framework.util.SystemInfo;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A class which compares the version of the database and api.
 * 
 *  
 */
public class DatabaseCompatibility {

	private static final String FAILED_TO_FETCH_DATABASE_VERSION = "Failed to fetch database version."; //$NON-NLS-1$
	private static final String FAILED_TO_FETCH_API_VERSION = "Failed to fetch API version."; //$NON-NLS-1$

	/**
	 * Database compatibility levels.
	 */
	public static final int UNKNOWN = 0;
	/**
	 * Values rise with compatibility, so callers compare with < to treat every level below a
	 * threshold alike.
	 */
	public static final int INCOMPATIBLE = 1;
	public static final int PARTIALLY_COMPATIBLE = 2;
	public static final int COMPATIBLE = 3;

	/**
	 * Quoted so it reads as a placeholder in the message; it also seeds both version fields, so a
	 * failed fetch still prints something.
	 */
	private static final String UNKNOWN_STR = "'unknown'"; //$NON-NLS-1$

	private static final char DOT = '.';

	/**
	 * The compatibility level.
	 */
	private int databaseCompatibilityLevel = UNKNOWN;
	private String apiVersion = UNKNOWN_STR;
	private String databaseVersion = UNKNOWN_STR;
	/**
	 * Stays null when the versions match by prefix, in which case getMessage adds no detail.
	 */
	private String message = null;

	private static Log logger = LogFactory.getLog(DatabaseCompatibility.class);
	
	public DatabaseCompatibility(MessageContext context) {
		// Set by either failed fetch so the comparison below is skipped; if both fail, the
		// database error's message overwrites the API one.
		boolean alreadyFailed = false;
		//Check the version on the server first.
		try {
			this.apiVersion = AboutProperties.getInstance().getString("com.ibm.rpm.ws.build.version", context); //$NON-NLS-1$
		} catch (Exception e) {
			alreadyFailed = true;
			this.databaseCompatibilityLevel = INCOMPATIBLE;
			logger.error(FAILED_TO_FETCH_API_VERSION + e.getMessage(), e);
			this.message = FAILED_TO_FETCH_API_VERSION + " " + e.getMessage(); //$NON-NLS-1$
		}

		// Check the database version next.
		try {
			this.databaseVersion = SystemInfo.getDatabaseVersion(context);
		} catch (Exception e) {
			alreadyFailed = true;
			this.databaseCompatibilityLevel = INCOMPATIBLE;
			logger.error(FAILED_TO_FETCH_DATABASE_VERSION + e.getMessage(), e);
			this.message = FAILED_TO_FETCH_DATABASE_VERSION + " " + e.getMessage(); //$NON-NLS-1$
		}
		
		// The session table is checked before the versions, so a broken table reports INCOMPATIBLE
		// even when the versions match.
		if (!alreadyFailed) {
			if (!context.getFactory().getSession().isSessionTableFunctionnal()) {
				this.databaseCompatibilityLevel = INCOMPATIBLE;
				this.message = "Internal error: Session Table incompatible."; //$NON-NLS-1$
			} else if (this.databaseVersion == null) {
				this.databaseCompatibilityLevel = INCOMPATIBLE;
				this.message = FAILED_TO_FETCH_DATABASE_VERSION + " SP_GET_VERSION returned null."; //$NON-NLS-1$
			} else if (this.apiVersion == null) {
				this.databaseCompatibilityLevel = UNKNOWN;
				this.message = FAILED_TO_FETCH_API_VERSION + " API version returned null."; //$NON-NLS-1$
			} else {
				if (this.apiVersion.startsWith(this.databaseVersion)) {
					this.databaseCompatibilityLevel = COMPATIBLE;
				} else {
					String databaseMajorMinor = getMajorAndMinor(this.databaseVersion);
					String apiMajorMinor = getMajorAndMinor(this.apiVersion);
					if ((databaseMajorMinor != null) && (databaseMajorMinor.equals(apiMajorMinor))) {
						this.databaseCompatibilityLevel = PARTIALLY_COMPATIBLE;
						this.message = "Minor version mismatch between API and Database."; //$NON-NLS-1$
					} else {
						this.databaseCompatibilityLevel = INCOMPATIBLE;
						this.message = "Major version mismatch between API and Database."; //$NON-NLS-1$
					}
				}
			}
		}

		//Fill these in for logging.
		if (this.databaseVersion == null) {
			// Null versions are replaced only after the level is decided, so getMessage prints
			// 'unknown' instead of null.
			this.databaseVersion = UNKNOWN_STR;
		}
		if (this.apiVersion == null) {
			this.apiVersion = UNKNOWN_STR;
		}
	}

	private String getMajorAndMinor(String version) {
		String result = null;
		int firstDot = version.indexOf(DOT);
		if (firstDot >= 0) {
			int secondDot = version.indexOf(DOT, firstDot + 1);
			if (secondDot >= 0) {
				result = version.substring(0, secondDot);
			}
		}
		return result;
	}

	/**
	 * getter for compatibility level
	 * 
	 * @return databaseCompatibilityLevel
	 */
	public int getLevel() {
		return this.databaseCompatibilityLevel;
	}
	
	/**
	 * getter for message
	 * 
	 * @return message
	 */
	public String getMessage() {
		StringBuffer msgBuffer = new StringBuffer();

		msgBuffer.append("Web Services API "); //$NON-NLS-1$
		msgBuffer.append(this.apiVersion);
		msgBuffer.append(" and Database "); //$NON-NLS-1$
		msgBuffer.append(this.databaseVersion);

		if (this.databaseCompatibilityLevel == COMPATIBLE) {
			msgBuffer.append(" are compatible."); //$NON-NLS-1$
		} else if (this.databaseCompatibilityLevel == PARTIALLY_COMPATIBLE) {
			msgBuffer.append(" are PARTIALLY COMPATIBLE."); //$NON-NLS-1$
		} else if (this.databaseCompatibilityLevel == INCOMPATIBLE) {
			msgBuffer.append(" are INCOMPATIBLE."); //$NON-NLS-1$
		} else {
			msgBuffer.append(" compatibility is UNKNOWN."); //$NON-NLS-1$
		}

		if (this.message != null) {
			msgBuffer.append(" "); //$NON-NLS-1$
			msgBuffer.append(this.message);
		}

		return msgBuffer.toString();
	}
	
	/**
	 * log this object
	 * 
	 */
	public void log() {
		// UNKNOWN and INCOMPATIBLE both log at error level; only COMPATIBLE is logged as info.
		String message = getMessage();
		if (this.databaseCompatibilityLevel == COMPATIBLE) {
			logger.info(message);
		} else if (this.databaseCompatibilityLevel == PARTIALLY_COMPATIBLE) {
			logger.warn(message);
		} else {
			logger.error(message);
		}

	}
}
