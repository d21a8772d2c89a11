package com.ibm.rpm.applicationadministration.containers;

/**
 * <p> The ActionState class is extending the DatafieldState class.</p>
 * */
public class ActionState extends DatafieldState
{

    /**
     * The type ID of this class.
     */

    public static final int TYPE_ID = 136;

    public ActionState() 
    {
        // Tags every instance with TYPE_ID 136, distinguishing it from other DatafieldState kinds.
        assignTypeID(new Integer(TYPE_ID));
    }

}
