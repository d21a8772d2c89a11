package com.ibm.rpm.applicationadministration.containers;

/**
 * Container class for wbsRevisionType objects. Descendant of Datafield container class.
 *
 */
public class WbsRevisionType extends ValueDatafield {



	/**
	 * Fixed type identifier for this class; the constructor passes it to assignTypeID.
	 */
	public static final int TYPE_ID = 70;

    /**
     * Generated constructor initializing typeID instance field to identificator of WbsRevisionType type.
     * Type identificator: 70.
     */
    public WbsRevisionType()
    {
        // Boxed copy of TYPE_ID so each new instance is tagged with type 70.
        assignTypeID(new Integer(TYPE_ID));
    }

}
