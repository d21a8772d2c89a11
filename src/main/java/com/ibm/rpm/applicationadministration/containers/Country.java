package com.ibm.rpm.applicationadministration.containers;

/**
 * The Country container
 */
public class Country extends Geographical
{
    /**
     * The type ID of this class.
     */

    public final static int TYPE_ID = 42;


    public Country()
    {
        // Tags each instance with TYPE_ID 42 when it is constructed.
        assignTypeID(new Integer(TYPE_ID));
    }


}
