/*
 * Accepts every user: authenticate returns the user ID unchanged as the handle, and lookup always
 * reports that the user exists.
 */
package com.ibm.rpm.auth;

import com.ibm.rpm.AuthController;

public class StandardController
    implements AuthController
{

    public StandardController()
    {
    }

    public String authenticate(String userid, String passwd)
        throws AuthControllerException
    {
        return userid;
    }

    public boolean lookup(String userid)
        throws AuthControllerException
    {
        return true;
    }
}
