package com.ibm.rpm.financial.containers;

import com.ibm.rpm.applicationadministration.containers.ChargeCodeState;
import com.ibm.rpm.framework.containers.AbstractModule;

/**
 * 
 * FinancialModule container.
 * 
 */
public class FinancialModule extends AbstractModule
{


    /**
   * The complex property.
   * 
   * @see com.ibm.rpm.financial.containers.ChargeCodeCategory
   */
    private ChargeCodeCategory[] chargeCodeCategories;

    /**
   * <p>
   * The getter method for the complex property.
   * 
   * @return Returns the value.
   */
    public ChargeCodeCategory[] getChargeCodeCategories()
    {
        // The array is returned as stored, so changes a caller makes to its elements are seen by
        // this module.
        return chargeCodeCategories;
    }

    /**
   * <p>
   * The setter method for the complex property.
   * 
   * @param value The value to set.
   */
    public void setChargeCodeCategories( ChargeCodeCategory[] value )
    {
        // The array is kept by reference and may be null; nothing here copies or checks it.
        this.chargeCodeCategories = value;
    }

    /**
   * The complex property.
   * 
   * @see com.ibm.rpm.applicationadministration.containers.ChargeCodeState
   */
    private ChargeCodeState[] chargeCodeStates;

    /**
   * <p>
   * The getter method for the complex property.
   * 
   * @return Returns the value.
   */
    public ChargeCodeState[] getChargeCodeStates()
    {
        // Returned as stored; null means the states were never set.
        return chargeCodeStates;
    }

    /**
   * <p>
   * The setter method for the complex property.
   * 
   * @param value The value to set.
   */
    public void setChargeCodeStates( ChargeCodeState[] value )
    {
        // Kept by reference, with no copy or null check, and unlike the simple properties no
        // modified flag is raised.
        this.chargeCodeStates = value;
    }

    /**
   * The complex property.
   * 
   * @see com.ibm.rpm.financial.containers.TimeCodeGroup
   */
    private TimeCodeGroup[] timeCodeGroups;

    /**
   * <p>
   * The getter method for the complex property.
   * 
   * @return Returns the value.
   */
    public TimeCodeGroup[] getTimeCodeGroups()
    {
        return timeCodeGroups;
    }

    /**
   * <p>
   * The setter method for the complex property.
   * 
   * @param value The value to set.
   */
    public void setTimeCodeGroups( TimeCodeGroup[] value )
    {
        // Plain assignment; the time code groups have no delta or modified tracking in this class.
        this.timeCodeGroups = value;
    }

}
