package com.ibm.rpm.financial.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * 
 * GenericChargeCode container.
 * 
 */
public class GenericChargeCode extends RPMObject
{


    /**
   * The simple property.
   */
    private String description;

    /**
   * <p>
   * The getter method for the simple property.
   * 
   * @return Returns the value.
   */
    public String getDescription()
    {
        return description;
    }

    /**
   * <p>
   * The setter method for the simple property.
   * 
   * @param value The value to set.
   */
    public void setDescription( String value )
    {
        this.description = value;
    }

    /**
   * <p>
   * The delta method for the simple property.
   * 
   * @param oldValue The old value.
   */
    public void deltaDescription( String oldValue )
    {
        // The flag is only ever raised here, never cleared, so a later call that finds the values
        // equal leaves an earlier true in place.
        if ( !CompareUtil.equals( oldValue, this.description ) )
        {
            // Setting the property through its setter alone does not raise this flag; a delta call
            // or setModified is needed.
            this.description_is_modified = true;
        }
    }

    private boolean description_is_modified = false;

    /**
     * Reports whether a delta or setModified has marked the description since the last reset.
     */
    public boolean testDescriptionModified()
    {
        return description_is_modified;
    }

    /**
   * The simple property.
   */
    private String externalID;

    /**
   * <p>
   * The getter method for the simple property.
   * 
   * @return Returns the value.
   */
    public String getExternalID()
    {
        return externalID;
    }

    /**
   * <p>
   * The setter method for the simple property.
   * 
   * @param value The value to set.
   */
    public void setExternalID( String value )
    {
        this.externalID = value;
    }

    /**
   * <p>
   * The delta method for the simple property.
   * 
   * @param oldValue The old value.
   */
    public void deltaExternalID( String oldValue )
    {
        // Compared with CompareUtil.equals rather than ==, so two separate strings with the same
        // text count as unchanged.
        if ( !CompareUtil.equals( oldValue, this.externalID ) )
        {
            this.externalID_is_modified = true;
        }
    }

    private boolean externalID_is_modified = false;

    public boolean testExternalIDModified()
    {
        return externalID_is_modified;
    }

    /**
   * The simple property.
   */
    private String name;

    /**
   * <p>
   * The getter method for the simple property.
   * 
   * @return Returns the value.
   */
    public String getName()
    {
        return name;
    }

    /**
   * <p>
   * The setter method for the simple property.
   * 
   * @param value The value to set.
   */
    public void setName( String value )
    {
        this.name = value;
    }

    /**
   * <p>
   * The delta method for the simple property.
   * 
   * @param oldValue The old value.
   */
    public void deltaName( String oldValue )
    {
        // For example, an old value of null against a current name of null leaves the flag false.
        if ( !CompareUtil.equals( oldValue, this.name ) )
        {
            this.name_is_modified = true;
        }
    }

    private boolean name_is_modified = false;

    public boolean testNameModified()
    {
        return name_is_modified;
    }

    /**
     * Clears the flags of the superclass first and then the three flags declared here, so every
     * flag ends up false.
     */
    public void resetIsModified()
    {
        super.resetIsModified();

        description_is_modified = false;
        externalID_is_modified = false;
        name_is_modified = false;

    }

    /**
     * Marks only the properties that currently hold a value; a null property keeps whatever flag
     * it had before.
     */
    public void setModified()
    {
        super.setModified();

        if ( description != null ) description_is_modified = true;
        if ( externalID != null ) externalID_is_modified = true;
        if ( name != null ) name_is_modified = true;

    }
}
