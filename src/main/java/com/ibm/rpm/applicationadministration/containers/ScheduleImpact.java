package com.ibm.rpm.applicationadministration.containers;

/**
 * Container class for scheduleImpact objects. Descendant of Datafield container class.
 *
 */
public class ScheduleImpact extends ValueDatafield
{

	/**
	 * Fixed type identifier for this class; the constructor passes it to assignTypeID.
	 */
	public static final int TYPE_ID = 60;

	/**
     * Generated constructor initializing typeID instance field to identificator of ScheduleImpact type.
     * Type identificator: 60.
     */
    public ScheduleImpact()
    {
        // Boxed copy of TYPE_ID so each new instance is tagged with type 60.
        assignTypeID(new Integer(TYPE_ID));
    }
}
