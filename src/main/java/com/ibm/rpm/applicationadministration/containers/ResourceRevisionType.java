package com.ibm.rpm.applicationadministration.containers;

/**
 * Container class for resourceRevisionType objects. Descendant of Datafield container class.
 *
 */
public class ResourceRevisionType extends ValueDatafield
{

	/**
	 * Fixed type identifier for this class; the constructor passes it to assignTypeID so every
	 * instance carries it.
	 */
	public static final int TYPE_ID = 102;

    /**
     * Generated constructor initializing typeID instance field to identificator of ResourceRevisionType type.
     * Type identificator: 102.
     */
    public ResourceRevisionType()
    {
        // Boxed copy of TYPE_ID so each new instance is tagged with type 102.
        assignTypeID(new Integer(TYPE_ID));
    }
}
