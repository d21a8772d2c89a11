package com.ibm.rpm.servlets;

import com.ibm.rpm.factory.WebUIFactory;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.interfaces.impl.DatabaseAuthentication;

/**
 * 
 * Database authentication using the function: SP_LOGON_SECURITY
 * @see com.ibm.rpm.interfaces.impl.DatabaseAuthentication
 *
 */
public class RPMDelegatedAuthenticator extends DatabaseAuthentication {
	
	public RPMDelegatedAuthenticator() {
		super(WebUIFactory.getFactoryInstance());
	}
	
    /* (non-Javadoc)
	 * @see com.ibm.rpm.interfaces.impl.DatabaseAuthentication#login(java.lang.String, java.lang.String, java.lang.String)
	 */
	public String login(String username, String password, String dsn) 
	    throws RPMException
    {
        // Always calls the SP_LOGON_SECURITY procedure and passes null for the third argument
        // instead of the password.
        return login("SP_LOGON_SECURITY", username, null, dsn);
    }
    
	/* (non-Javadoc)
	 * @see com.ibm.rpm.interfaces.Authentication#changePassword(java.lang.String, java.lang.String, java.lang.String, java.lang.String)
	 */
	public void changePassword(String username, String oldPw, String newPw, String dsn) throws RPMException 
	{
	    // Password is not changed through this authenticator
		throw new RPMException(ErrorCodes.CHANGER_PASSWORD_NOT_SUPPORTED_ON_EXTERNAL_AUTHENTICATION);

	}

}
