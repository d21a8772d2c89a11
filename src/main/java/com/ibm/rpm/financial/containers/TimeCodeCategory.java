package com.ibm.rpm.financial.containers;

/**
 * 
 * TimeCodeCategory container.
 * 
 */
public class TimeCodeCategory extends GenericTimeCode
{


    /**
     * This value is passed to assignTypeID in the constructor, so every new instance starts with
     * this type ID.
     */
    public static final int TYPE_ID = 64;

    /**
   * The complex property.
   * 
   * @see com.ibm.rpm.financial.containers.GenericTimeCode
   */
    private GenericTimeCode[] children;

    public TimeCodeCategory()
    {
        // The type is assigned at construction time, so a subclass inherits this ID unless it
        // assigns its own.
        this.assignTypeID( new Integer( TYPE_ID ) );
    }

    /**
   * <p>
   * The getter method for the complex property.
   * 
   * @return Returns the value.
   */
    public GenericTimeCode[] getChildren()
    {
        return children;
    }

    /**
   * <p>
   * The setter method for the complex property.
   * 
   * @param value The value to set.
   */
    public void setChildren( GenericTimeCode[] value )
    {
        // The children are held with the wider GenericTimeCode type, so mixed kinds of child are
        // accepted.
        this.children = value;
    }

}
