package com.ibm.rpm.interfaces.impl;

import com.ibm.rpm.authentication.LdapAuthenticationController;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.constants.ErrorCodes;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LdapAuthentication extends DatabaseAuthentication
{
	private static Log logger = LogFactory.getLog(LdapAuthentication.class);
	
    private LdapAuthenticationController jndiController;
    public static final String LDAP_NAME = "LdapOptions"; 
    
	public LdapAuthentication(ServerFactory factory)
	{
		super(factory);
		jndiController = new LdapAuthenticationController(factory.getCurrentOptions());
	}
	
	/**
	 * The directory check must pass first; any failure, Error included, becomes an RPMException.
	 * The database logon then runs with a null password, so it relies on the directory check
	 * having passed.
	 */
	public String login(String username, String password, String dsn) 
	throws RPMException 
	{			    
	    
	    try {
            jndiController.authenticate(username, password);
        } catch (Throwable x) {
            throw ManagerCaller.handleException(x);
        }
	    
	    return login("SP_LOGON_SECURITY", username, null, dsn);
	}
	
	/**
	 * Password changes are refused with error 400999 here, and the refusal is logged before it is
	 * thrown.
	 */
	public void changePassword(String username, String oldPw, String newPw,
			String dsn) throws RPMException
	{
	    RPMException ex = new RPMException(ErrorCodes.CHANGER_PASSWORD_NOT_SUPPORTED_ON_EXTERNAL_AUTHENTICATION);
        logger.error(ex.getMessage(), ex);
        throw ex;
	}

}
