/*
 * Role category container whose constructor assigns type identifier 64 to every new instance.
 */
package com.ibm.rpm.security.containers;

public class SecurityRoleCategory extends GenericSecurityRole
{
	
    public static final int TYPE_ID = 64;

    public SecurityRoleCategory() {
        super();

        assignTypeID(new Integer(TYPE_ID));
    }
	

   
}
