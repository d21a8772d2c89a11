/*
 * Subclass of DatafieldRTF whose constructor assigns type ID 271 after calling super().
 */
package com.ibm.rpm.applicationadministration.containers;

/**
 * Issue RTF bean
 */
public class IssueRTF extends DatafieldRTF 
{
    public static final int TYPE_ID = 271;

    public IssueRTF()
    {
        super();
        assignTypeID(new Integer(TYPE_ID));
    }
}
