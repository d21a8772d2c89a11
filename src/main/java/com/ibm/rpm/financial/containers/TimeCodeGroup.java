package com.ibm.rpm.financial.containers;

/**
 * 
 * TimeCodeGroup container.
 * 
 */
public class TimeCodeGroup extends AbstractTimeCode
{


    /**
     * This value is passed to assignTypeID in the constructor, so every new group starts with this
     * type ID.
     */
    public static final int TYPE_ID = 159;

    /**
   * The complex property.
   * 
   * @see com.ibm.rpm.financial.containers.TimeCodeCategory
   */
    private TimeCodeCategory[] children;

    public TimeCodeGroup()
    {
        // The ID is assigned before any setter runs, so it is never left unset on a new group.
        this.assignTypeID( new Integer( TYPE_ID ) );
    }

    /**
   * <p>
   * The getter method for the complex property.
   * 
   * @return Returns the value.
   */
    public TimeCodeCategory[] getChildren()
    {
        return children;
    }

    /**
   * <p>
   * The setter method for the complex property.
   * 
   * @param value The value to set.
   */
    public void setChildren( TimeCodeCategory[] value )
    {
        // Only TimeCodeCategory children are accepted, which fixes a two-level shape of group over
        // category.
        this.children = value;
    }

}
