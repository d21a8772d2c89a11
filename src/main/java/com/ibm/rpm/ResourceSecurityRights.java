/*
 * Looks up the security rights of one user by building an XPath query on the user name and running
 * it through the application interface from WebUIFactory under the caller's session. When the
 * query succeeds, the rights come from the first Resource returned. When the query fails or finds
 * nothing, null is returned after logging. The name is quoted by xpathLiteral so that quote
 * characters in it stay inside the literal.
 */
package com.ibm.rpm;

import com.ibm.rpm.factory.WebUIFactory;
import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.resource.containers.Resource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class gets security rights for a user.
 */
public class ResourceSecurityRights {

    private static Log log = LogFactory.getLog(ResourceSecurityRights.class);

    /**
	 * @param username    The name of the user.
	 * @param sessionID   The rpm session id caller is invoking with.
	 * @return com.ibm.rpm.resource.containers.ResourceSecurityRights java object
	 */
	public com.ibm.rpm.resource.containers.ResourceSecurityRights
    getSecurityRights(String username, String sessionID)
    {
		// For example, the user bob gives /Resource[userName='bob'].
		String xPath = "/Resource" + "[userName=" + xpathLiteral(username) + "]"; 
		log.debug("Loading from XPath: " + xPath);
		ArrayResult result = WebUIFactory.getFactoryInstance().getApplicationInterface().loadFromXpath(sessionID, xPath, null);
        RPMObject[] rpmObjects = result.getRpmObjectList();
		Resource resource;
		if(result.isSuccessful() && rpmObjects != null) {
			log.debug("Loading from XPath was successful and returned an object.");
            // Only the first object of the result list is used, and it is cast to Resource.
            resource = (Resource) rpmObjects[0];
            return resource.getResourceSecurityRights();
		}
		else if(result.isSuccessful() && rpmObjects == null) {
			log.warn("Loading from XPath was successful but returned null.");
			return null;
		}
		else {
			log.error("Loading from XPath has failed : " + result.getErrors());
			return null;
		}
	}

	/**
	 * Returns the given value as an XPath string literal.
	 */
	private static String xpathLiteral(String value)
	{
	    // String.valueOf turns a null value into the text null, so it is quoted like any other
	    // name.
	    String text = String.valueOf(value);
	    // With no apostrophe, single quotes are used. O'Brien has an apostrophe but no double
	    // quote, so it becomes "O'Brien".
	    if (text.indexOf('\'') < 0) {
	        return "'" + text + "'";
	    }
	    if (text.indexOf('"') < 0) {
	        return "\"" + text + "\"";
	    }
	    // When both quote kinds are present, each apostrophe splits the text into pieces joined by
	    // concat, so a'b"c becomes concat('a', "'", 'b"c').
	    StringBuffer sb = new StringBuffer("concat('");
	    for (int i = 0; i < text.length(); i++) {
	        char c = text.charAt(i);
	        if (c == '\'') {
	            sb.append("', \"'\", '");
	        } else {
	            sb.append(c);
	        }
	    }
	    sb.append("')");
	    return sb.toString();
	}
}
