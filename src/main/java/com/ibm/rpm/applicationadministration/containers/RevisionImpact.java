package com.ibm.rpm.applicationadministration.containers;

/**
 * Container class for revisionImpact objects. Descendant of Datafield container class.
 *
 */
public class RevisionImpact extends ValueDatafield
{

	/**
	 * Fixed type identifier for this class; the constructor passes it to assignTypeID.
	 */
	public static final int TYPE_ID = 58;

    /**
     * Generated constructor initializing typeID instance field to identificator of RevisionImpact type.
     * Type identificator: 58.
     */
    public RevisionImpact()
    {
        // Boxed copy of TYPE_ID so each new instance is tagged with type 58.
        assignTypeID(new Integer(TYPE_ID));
    }
}
