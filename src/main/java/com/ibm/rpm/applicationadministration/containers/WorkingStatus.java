package com.ibm.rpm.applicationadministration.containers;

/**
 * Container class for workingStatus objects. Descendant of Datafield container class.
 *
 */
public class WorkingStatus extends ValueDatafield {




    /**
     * Fixed type identifier for this class; the constructor passes it to assignTypeID.
     */
    public static final int TYPE_ID = 24;

    /**
     * Generated constructor initializing typeID instance field to identificator of WorkingStatus type.
     * Type identificator: 24.
     */
    public WorkingStatus()
    {
        // Boxed copy of TYPE_ID so each new instance is tagged with type 24.
        assignTypeID(new Integer(TYPE_ID));
    }

}
