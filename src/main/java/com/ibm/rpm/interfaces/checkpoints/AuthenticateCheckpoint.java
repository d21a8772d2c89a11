package com.ibm.rpm.interfaces.checkpoints;

import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.util.GenericValidator;

/**
 * Validation class for operations on authenticate bean.
 * 
 *  
 */
public class AuthenticateCheckpoint {

    /**
     * only instance of the singleton
     */
    protected static AuthenticateCheckpoint instance = new AuthenticateCheckpoint();

    /**
     * getter for the only instance ( singleton )
     * 
     * @return instance of the singleton
     */
    public static AuthenticateCheckpoint getInstance() {
        // The instance is created eagerly in the static initializer, so every caller gets the same
        // object and no lazy-creation race exists.
        return instance;
    }

    /**
     * validate Login
     * 
     * @throws RPMException
     *             if validation failed
     * @param username
     *            the userName
     * @param password
     *            the password
     */
    public void validateLogin(String username, String password)
            throws RPMException {
        // verify that username field does not have more than max characters
        GenericValidator.validateMaxLength("Login username", username,
                50);

        // verify that username field has at least one character
        GenericValidator.validateMinLength("Resource username", username, 1);

        // verify that password field does not have more than max characters
        GenericValidator.validateMaxLength("Login password", password,
                16);

    }
}
