package com.ibm.rpm.applicationadministration.containers;

/**
 * The City Container
 */
public class City extends Geographical
{
    /**
     * The type ID of this class.
     */

    public final static int TYPE_ID = 53;

    public City() {
        // Tags each instance with TYPE_ID 53 when it is constructed.
        assignTypeID(new Integer(TYPE_ID));        
    }


}
