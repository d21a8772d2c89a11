package com.ibm.rpm.financial.containers;

import com.ibm.rpm.framework.util.CompareUtil;

/**
 * 
 * WorksheetFinancial container.
 * 
 */
public class WorksheetFinancial extends AbstractFinancial
{


    /**
   * The simple property.
   */
    private Double subElementEAC;

    /**
   * <p>
   * The getter method for the simple property.
   * 
   * @return Returns the value.
   */
    public Double getSubElementEAC()
    {
        return subElementEAC;
    }

    /**
   * <p>
   * The setter method for the simple property.
   * 
   * @param value The value to set.
   */
    public void setSubElementEAC( Double value )
    {
        this.subElementEAC = value;
    }

    /**
   * <p>
   * The delta method for the simple property.
   * 
   * @param oldValue The old value.
   */
    public void deltaSubElementEAC( Double oldValue )
    {
        // Each sub-element amount uses the same rule: the flag becomes true when the old value
        // differs under CompareUtil.equals, and stays true afterwards.
        if ( !CompareUtil.equals( oldValue, this.subElementEAC ) )
        {
            this.subElementEAC_is_modified = true;
        }
    }

    /**
     * These flags belong to this class alone; the superclass keeps its own, which the overridden
     * methods below reach through super.
     */
    private boolean subElementEAC_is_modified = false;

    public boolean testSubElementEACModified()
    {
        return subElementEAC_is_modified;
    }

    /**
   * The simple property.
   */
    private Double subElementETC;

    /**
   * <p>
   * The getter method for the simple property.
   * 
   * @return Returns the value.
   */
    public Double getSubElementETC()
    {
        return subElementETC;
    }

    /**
   * <p>
   * The setter method for the simple property.
   * 
   * @param value The value to set.
   */
    public void setSubElementETC( Double value )
    {
        this.subElementETC = value;
    }

    /**
   * <p>
   * The delta method for the simple property.
   * 
   * @param oldValue The old value.
   */
    public void deltaSubElementETC( Double oldValue )
    {
        // The old value may be null, and a change from null to a value, or from a value to null,
        // raises the flag.
        if ( !CompareUtil.equals( oldValue, this.subElementETC ) )
        {
            this.subElementETC_is_modified = true;
        }
    }

    private boolean subElementETC_is_modified = false;

    public boolean testSubElementETCModified()
    {
        return subElementETC_is_modified;
    }

    /**
   * The simple property.
   */
    private Double subElementActual;

    /**
   * <p>
   * The getter method for the simple property.
   * 
   * @return Returns the value.
   */
    public Double getSubElementActual()
    {
        return subElementActual;
    }

    /**
   * <p>
   * The setter method for the simple property.
   * 
   * @param value The value to set.
   */
    public void setSubElementActual( Double value )
    {
        this.subElementActual = value;
    }

    /**
   * <p>
   * The delta method for the simple property.
   * 
   * @param oldValue The old value.
   */
    public void deltaSubElementActual( Double oldValue )
    {
        if ( !CompareUtil.equals( oldValue, this.subElementActual ) )
        {
            this.subElementActual_is_modified = true;
        }
    }

    private boolean subElementActual_is_modified = false;

    public boolean testSubElementActualModified()
    {
        return subElementActual_is_modified;
    }

    /**
   * The simple property.
   */
    private Double subElementEstimate;

    /**
   * <p>
   * The getter method for the simple property.
   * 
   * @return Returns the value.
   */
    public Double getSubElementEstimate()
    {
        return subElementEstimate;
    }

    /**
   * <p>
   * The setter method for the simple property.
   * 
   * @param value The value to set.
   */
    public void setSubElementEstimate( Double value )
    {
        this.subElementEstimate = value;
    }

    /**
   * <p>
   * The delta method for the simple property.
   * 
   * @param oldValue The old value.
   */
    public void deltaSubElementEstimate( Double oldValue )
    {
        if ( !CompareUtil.equals( oldValue, this.subElementEstimate ) )
        {
            this.subElementEstimate_is_modified = true;
        }
    }

    private boolean subElementEstimate_is_modified = false;

    public boolean testSubElementEstimateModified()
    {
        return subElementEstimate_is_modified;
    }

    /**
   * The simple property.
   */
    private Double subElementRemaining;

    /**
   * <p>
   * The getter method for the simple property.
   * 
   * @return Returns the value.
   */
    public Double getSubElementRemaining()
    {
        return subElementRemaining;
    }

    /**
   * <p>
   * The setter method for the simple property.
   * 
   * @param value The value to set.
   */
    public void setSubElementRemaining( Double value )
    {
        this.subElementRemaining = value;
    }

    /**
   * <p>
   * The delta method for the simple property.
   * 
   * @param oldValue The old value.
   */
    public void deltaSubElementRemaining( Double oldValue )
    {
        if ( !CompareUtil.equals( oldValue, this.subElementRemaining ) )
        {
            this.subElementRemaining_is_modified = true;
        }
    }

    private boolean subElementRemaining_is_modified = false;

    public boolean testSubElementRemainingModified()
    {
        return subElementRemaining_is_modified;
    }

    /**
     * The superclass reset runs first so that inherited financial flags are cleared along with the
     * five declared here.
     */
    public void resetIsModified()
    {
        super.resetIsModified();

        subElementEAC_is_modified = false;
        subElementETC_is_modified = false;
        subElementActual_is_modified = false;
        subElementEstimate_is_modified = false;
        subElementRemaining_is_modified = false;

    }

    /**
     * The superclass setModified runs first, then only the sub-element amounts that are not null
     * get flagged.
     */
    public void setModified()
    {
        super.setModified();

        // A null amount is left unflagged, so clearing a value cannot be reported through
        // setModified.
        if ( subElementEAC != null ) subElementEAC_is_modified = true;
        if ( subElementETC != null ) subElementETC_is_modified = true;
        if ( subElementActual != null ) subElementActual_is_modified = true;
        if ( subElementEstimate != null ) subElementEstimate_is_modified = true;
        if ( subElementRemaining != null ) subElementRemaining_is_modified = true;

    }
}
