/*
 * Defines a DatafieldRTF subtype whose constructor passes type ID 263 to assignTypeID.
 */
package com.ibm.rpm.applicationadministration.containers;

public class WorkProductRTF extends DatafieldRTF {

    public static final int TYPE_ID = 263;

    public WorkProductRTF() {
        assignTypeID(new Integer(TYPE_ID));
    }

}
