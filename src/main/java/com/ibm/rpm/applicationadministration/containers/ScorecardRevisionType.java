package com.ibm.rpm.applicationadministration.containers;

/**
 * Container class for ScorcardRevisionType objects. Descendant of Datafield container class.
 *
 */
public class ScorecardRevisionType extends ValueDatafield
{
	/**
	 * Fixed type identifier for this class; the constructor passes it to assignTypeID so every
	 * instance carries it.
	 */
	public static final int TYPE_ID = 107;

    /**
     * Generated constructor initializing typeID instance field to identificator of ScorcardRevisionType type.
     * Type identificator: 107.
     */
    public ScorecardRevisionType()
    {
        // Boxed copy of TYPE_ID so each new instance is tagged with type 107.
        assignTypeID(new Integer(TYPE_ID));
    }
}
