package com.ibm.rpm;

import com.ibm.rpm.auth.AuthControllerException;

/**
 * The interface the authorization implementers have to implement in order to provide
 * functionality NamedAccountAuthenticator.
 *
 */
public interface AuthController {

    /**
     * Authenticate the user with the given credentials.
     *
     * @param id the user identifier
     * @param password the password to use
     * @return the mapped user name
     *
     * @throws AuthControllerException in case of problems while accessing the authentication
     */
    String authenticate(String id, String password) throws AuthControllerException;

    /**
     * Lookup a user with the given name
     * 
     * @param userName the name, which should be looked up
     * 
     * @return true, when a user could be found.
     * @throws AuthControllerException in case of problems while accessing the authentication
     */
    boolean lookup(String userName) throws AuthControllerException;
}
