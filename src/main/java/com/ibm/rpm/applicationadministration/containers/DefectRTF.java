/*
 * Subclass of DatafieldRTF whose constructor assigns type ID 270 after the parent constructor.
 */
package com.ibm.rpm.applicationadministration.containers;

/**
 * Defect RTF bean
 */
public class DefectRTF extends DatafieldRTF 
{
    public static final int TYPE_ID = 270;

    public DefectRTF()
    {
        super();
        assignTypeID(new Integer(TYPE_ID));
    }
}
