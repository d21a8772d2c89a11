/*
 * Subclass of DatafieldCategory whose constructor runs the parent constructor, then assigns type
 * ID 344.
 */
package com.ibm.rpm.applicationadministration.containers;

/**
 * Custom datafield Category bean
 */
public class CustomDatafieldCategory extends DatafieldCategory {

    public static final int TYPE_ID = 344;

    public CustomDatafieldCategory() {
        super();
        assignTypeID(new Integer(TYPE_ID));
    }
}
