package com.ibm.rpm.applicationadministration.containers;

/**
 * The Country State container
 */
public class CountryState extends Geographical
{
    /**
     * The type ID of this class.
     */

    public final static int TYPE_ID = 52;


    public CountryState()
    {
        // Tags each instance with TYPE_ID 52 when it is constructed.
        assignTypeID(new Integer(TYPE_ID));
    }


}
