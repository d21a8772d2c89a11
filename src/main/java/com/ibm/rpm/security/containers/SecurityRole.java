/*
 * Security role container whose constructor stamps each new instance with type identifier 153 via
 * assignTypeID.
 */
package com.ibm.rpm.security.containers;

public class SecurityRole extends GenericSecurityRole
{
	
    public static final int TYPE_ID = 153;
    public static final int TYPE_ID_2 = 186;

    public SecurityRole() {
        super();

        assignTypeID(new Integer(TYPE_ID)); // == 153
    }
	

   
}
