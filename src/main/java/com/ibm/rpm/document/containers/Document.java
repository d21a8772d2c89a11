package com.ibm.rpm.document.containers;

/**
 * Document container
 */
public class Document extends AbstractDocument
{
    /** The type id of the Document in database. */
    public static final int TYPE_ID = 14;

    /** Default constructor*/
    public Document()
    {
        // Type id 14 is assigned on creation, so each new Document carries it.
        assignTypeID(new Integer(TYPE_ID));
    }
}
