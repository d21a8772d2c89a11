/*
 * Subclass of Datafield whose only constructor boxes type ID 345 and passes it to assignTypeID.
 */
package com.ibm.rpm.applicationadministration.containers;

/**
 * Custom Datafield bean
 */
public class CustomDatafield extends Datafield {

    public static final int TYPE_ID = 345;

    public CustomDatafield() {
        super();
        assignTypeID(new Integer(TYPE_ID));
    }
}
