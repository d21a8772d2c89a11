package com.ibm.rpm.wbs.containers;

/**
 * Aggregate node with the type ID fixed when it is built.
 */
public class Deliverable extends AggregateNode {

    /**
	 * Unique ID that identifies this class within its instances.
	 */
	public static final int TYPE_ID = 2;
	
    /**
     * Constructor.
     */
    public Deliverable() {
        super();
        // The type ID is set in the constructor, so each instance carries it from the start.
        assignTypeID(new Integer(TYPE_ID));
    }
}
