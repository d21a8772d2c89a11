package com.ibm.rpm.applicationadministration.containers;

/**
 * Container class for scopeElementsRevisionType objects. Descendant of Datafield container class.
 *
 */
public class ScopeElementsRevisionType extends ValueDatafield
{

	/**
	 * Fixed type identifier for this class; the constructor passes it to assignTypeID so every
	 * instance carries it.
	 */
	public static final int TYPE_ID = 101;

    /**
     * Generated constructor initializing typeID instance field to identificator of ScopeElementsRevisionType type.
     * Type identificator: 101.
     */
    public ScopeElementsRevisionType()
    {
        // Boxed copy of TYPE_ID so each new instance is tagged with type 101.
        assignTypeID(new Integer(TYPE_ID));
    }
}
