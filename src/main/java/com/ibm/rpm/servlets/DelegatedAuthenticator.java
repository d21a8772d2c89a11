/*
 * Authenticates users through the inherited database login, using a fixed logon procedure name,
 * and rejects password changes because external authentication is in use.
 */
package com.ibm.rpm.servlets;

import com.ibm.rpm.factory.WebUIFactory;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.interfaces.impl.DatabaseAuthentication;

/**
 * This class contains functions to do delegated authentication
 * in an application.
 *
 */
public class DelegatedAuthenticator extends DatabaseAuthentication {

    public DelegatedAuthenticator() {

        // Passes the web UI factory instance to the database authentication base class.
        super(WebUIFactory.getFactoryInstance());
    }

    public String login(String username, String password, String dsn)
        throws RPMException {
        // The password is not passed on; null is sent in its place, so the credential check is
        // left to the named procedure.
        return login("SP_LOGON_SECURITY", username, null, dsn);
    }

    public void changePassword(String username, String oldPw, String newPw,
                               String dsn) throws RPMException {
        // Always throws, whatever the arguments.
        throw new RPMException(ErrorCodes.CHANGER_PASSWORD_NOT_SUPPORTED_ON_EXTERNAL_AUTHENTICATION);
    }

}
