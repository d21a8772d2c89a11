package com.ibm.rpm.wbs.containers;

public abstract class AggregateNode
    extends WorkElement
{
    /**
     * Holds the given array itself, not a copy, so changes made by the caller show through here.
     */
    private WorkElement[] children;

    /** The children represent the subnodes of the Aggregate Node. */
    public WorkElement[] getChildren()
    {
        return children;
    }

    /** The children represent the subnodes of the Aggregate Node. */
    public void setChildren( WorkElement[] value )
    {
        children = value;
    }

    /**
     * Set and read as a whole array, with no modified flag, unlike the fields of Contour.
     */
    private com.ibm.rpm.financial.containers.WorksheetFinancial[] worksheetFinancials;

    public com.ibm.rpm.financial.containers.WorksheetFinancial[] getWorksheetFinancials()
    {
        return worksheetFinancials;
    }

    public void setWorksheetFinancials( com.ibm.rpm.financial.containers.WorksheetFinancial[] value )
    {
        worksheetFinancials = value;
    }}
