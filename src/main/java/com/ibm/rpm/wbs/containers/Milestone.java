package com.ibm.rpm.wbs.containers;

/**
 * RPM Milestone representation.
 */
public class Milestone extends SimpleNode {

    /**
	 * Unique ID that identifies this class within its instances.
	 */
	public static final int TYPE_ID = 59;
	
    /**
     * Constructor.
     */
    public Milestone() {
        super();
        // The type ID is fixed for every instance in the constructor.
        assignTypeID(new Integer(TYPE_ID));
    }

}
