package com.ibm.rpm.communications.containers;

/**
 * Represents a <code>Notification</code> entity.
 */
public class Notification extends GenericCommunication {

    /**
     * <code>TYPE_ID</code> holds the type id of the <code>Notification</code>.
     */
    public static final int TYPE_ID = 85;

    /**
     * Creates new instance of the <code>Notification</code>.
     */
    public Notification() {
        super();
        // The type ID 85 is fixed on construction.
        this.assignTypeID(new Integer(Notification.TYPE_ID));
    }

}
