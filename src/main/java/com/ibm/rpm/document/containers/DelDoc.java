package com.ibm.rpm.document.containers;

/**
 * DelDoc Container
 *
 */
public class DelDoc extends AbstractDocument
{
    /** The type id of the DelDoc in database. */
    public static final int TYPE_ID = 61;

    /** Creates a new instance of the DelDoc container*/
    public DelDoc()
    {
        // Type id 61 is assigned on creation, so each new DelDoc carries it.
        assignTypeID(new Integer(TYPE_ID));
    }
}
