package com.ibm.rpm.applicationadministration.containers;

/**
 *
 * <i>OrganizationType</i> represents the basic structure of an organization type value 
 * datafield in the Configuration Data hierarchy tree of the administration. <br>
 * 
 * 
 */
public class OrganizationType extends ValueDatafield
{
    public static final int TYPE_ID = 144;
    
    public OrganizationType()
    {
        // Every instance carries type ID 144.
        assignTypeID(new Integer(TYPE_ID));
    }
}
