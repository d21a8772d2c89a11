package com.ibm.rpm.applicationadministration.containers;

/**
 *
 * <i>DatafieldCategory</i> represents the basic structure for a category in the 
 * Configuration Data hierarchy tree of the administration.<br>
 * 
 */
public class DatafieldCategory extends GenericDatafield
{    
    // general attributes

    private Datafield[] children;
    
    /**
     * Gets the children contained by this datafield
     */
    public Datafield[] getChildren()
    {
        // The array is returned as held, so changes made by the caller to its elements show up in
        // this category.
        return children;
    }
    
    /**
     * Sets the children contained by this datafield
     * @param value children to be added in this datafield
     */
    public void setChildren(Datafield[] value)
    {
        // Children are not tracked by a modified flag, so replacing them is not reported by
        // resetIsModified or setModified.
        children = value;
    }
}
