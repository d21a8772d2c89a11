package com.ibm.rpm.applicationadministration.containers;

/**
 * Container class for workLocation objects. Descendant of Datafield container class.
 *
 */
public class WorkLocation extends ValueDatafield {




	/**
	 * Fixed type identifier for this class; the constructor passes it to assignTypeID.
	 */
	public static final int TYPE_ID = 8;

    /**
     * Generated constructor initializing typeID instance field to identificator of WorkLocation type.
     * Type identificator: 8.
     */
    public WorkLocation()
    {
        // Boxed copy of TYPE_ID so each new instance is tagged with type 8.
        assignTypeID(new Integer(TYPE_ID));
    }

}
