package com.ibm.rpm.applicationadministration.containers;

public class CostCenterStage extends DatafieldState
{

    /**
     * The type ID of this class.
     */
    public final static int TYPE_ID = 143;




    public CostCenterStage()
    {
        // Tags each instance with TYPE_ID 143 when it is constructed.
        assignTypeID(new Integer(TYPE_ID));
    }

}
