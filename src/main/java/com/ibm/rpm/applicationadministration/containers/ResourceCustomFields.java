package com.ibm.rpm.applicationadministration.containers;

/**
 * Container class for resource custom field objects. Descendant of Datafield container class.
 *
 */
public class ResourceCustomFields extends ValueDatafield {

	/**
	 * Fixed type identifier for this class; the constructor passes it to assignTypeID so every
	 * instance carries it.
	 */
	public static final int TYPE_ID = 283;

    /**
     * Generated constructor initializing typeID instance field to identificator of ResourceCustomFields type.
     * Type identificator: 283.
     */
    public ResourceCustomFields()
    {
        // Boxed copy of TYPE_ID so each new instance is tagged as a resource custom field.
        assignTypeID(new Integer(TYPE_ID));
    }
}
