/*
 * Subclass of DatafieldState whose constructor passes type ID 115 to assignTypeID after super().
 */
package com.ibm.rpm.applicationadministration.containers;

/**
 * Defect State Type bean
 */
public class DefectState extends DatafieldState 
{
    public static final int TYPE_ID = 115;

    public DefectState()
    {
        super();
        assignTypeID(new Integer(TYPE_ID));
    }
}
