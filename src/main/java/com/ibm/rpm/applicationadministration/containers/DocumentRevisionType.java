package com.ibm.rpm.applicationadministration.containers;

/**
 *
 * <i>DocumentRevisionType</i> represents the basic structure of a document
 * revision type value datafield in the Configuration Data hierarchy tree of
 * the administration.<br>
 *
 */
public class DocumentRevisionType extends ValueDatafield
{
    public static final int TYPE_ID = 103;
    
    public DocumentRevisionType()
    {
        // Every instance carries type ID 103 from construction onward.
        assignTypeID(new Integer(TYPE_ID));
    }
}
