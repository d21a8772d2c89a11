package com.ibm.rpm.financial.containers;

/**
 * A grouping node in the charge code tree, identified by TYPE_ID 64. Its children may be codes or
 * other categories.
 */
public class ChargeCodeCategory extends GenericChargeCode
{
    /** The TYPE_ID passed by the constructor of the type <code>ChargeCodeCategory</code> */
    public static final int TYPE_ID = 64;
    public ChargeCodeCategory()
    {
        assignTypeID(new Integer(TYPE_ID));
    }
    /**
     * Children are not change-tracked, and this class adds no modified flags of its own.
     */
    private GenericChargeCode[] children;
    public GenericChargeCode[] getChildren()
    {
        return children;
    }
    public void setChildren(GenericChargeCode[] value)
    {
        children= value;
    }

}
