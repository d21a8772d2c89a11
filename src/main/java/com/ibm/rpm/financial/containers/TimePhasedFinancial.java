package com.ibm.rpm.financial.containers;

import com.ibm.rpm.financial.types.BudgetType;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * 
 * TimePhasedFinancial container.
 * 
 */
public class TimePhasedFinancial extends RPMObject
{


    /**
   * The reference property.
   * 
   * @see com.ibm.rpm.financial.types.BudgetType
   */
    private BudgetType budgetType;

    /**
   * <p>
   * The getter method for the reference property.
   * 
   * @return Returns the value.
   */
    public BudgetType getBudgetType()
    {
        return budgetType;
    }

    /**
   * <p>
   * The setter method for the reference property.
   * 
   * @param value The value to set.
   */
    public void setBudgetType( BudgetType value )
    {
        this.budgetType = value;
    }

    /**
   * <p>
   * The delta method for the reference property.
   * 
   * @param oldValue The old value.
   */
    public void deltaBudgetType( BudgetType oldValue )
    {
        // Flags the budget type only when CompareUtil.equals reports a difference; a flag already
        // set stays set.
        if ( !CompareUtil.equals( oldValue, this.budgetType ) )
        {
            this.budgetType_is_modified = true;
        }
    }

    private boolean budgetType_is_modified = false;

    public boolean testBudgetTypeModified()
    {
        return budgetType_is_modified;
    }

    /**
   * The simple property.
   */
    private Double month01Value;

    /**
   * <p>
   * The getter method for the simple property.
   * 
   * @return Returns the value.
   */
    public Double getMonth01Value()
    {
        return month01Value;
    }

    /**
   * <p>
   * The setter method for the simple property.
   * 
   * @param value The value to set.
   */
    public void setMonth01Value( Double value )
    {
        this.month01Value = value;
    }

    /**
   * <p>
   * The delta method for the simple property.
   * 
   * @param oldValue The old value.
   */
    public void deltaMonth01Value( Double oldValue )
    {
        // The same compare-and-flag rule applies to each of the twelve monthly values; a Double of
        // 0.0 against null counts as a change.
        if ( !CompareUtil.equals( oldValue, this.month01Value ) )
        {
            this.month01Value_is_modified = true;
        }
    }

    /**
     * Each monthly value has its own flag, so a reader can tell which months were touched.
     */
    private boolean month01Value_is_modified = false;

    public boolean testMonth01ValueModified()
    {
        return month01Value_is_modified;
    }

    /**
   * The simple property.
   */
    private Double month02Value;

    /**
   * <p>
   * The getter method for the simple property.
   * 
   * @return Returns the value.
   */
    public Double getMonth02Value()
    {
        return month02Value;
    }

    /**
   * <p>
   * The setter method for the simple property.
   * 
   * @param value The value to set.
   */
    public void setMonth02Value( Double value )
    {
        this.month02Value = value;
    }

    /**
   * <p>
   * The delta method for the simple property.
   * 
   * @param oldValue The old value.
   */
    public void deltaMonth02Value( Double oldValue )
    {
        if ( !CompareUtil.equals( oldValue, this.month02Value ) )
        {
            this.month02Value_is_modified = true;
        }
    }

    private boolean month02Value_is_modified = false;

    public boolean testMonth02ValueModified()
    {
        return month02Value_is_modified;
    }

    /**
   * The simple property.
   */
    private Double month03Value;

    /**
   * <p>
   * The getter method for the simple property.
   * 
   * @return Returns the value.
   */
    public Double getMonth03Value()
    {
        return month03Value;
    }

    /**
   * <p>
   * The setter method for the simple property.
   * 
   * @param value The value to set.
   */
    public void setMonth03Value( Double value )
    {
        this.month03Value = value;
    }

    /**
   * <p>
   * The delta method for the simple property.
   * 
   * @param oldValue The old value.
   */
    public void deltaMonth03Value( Double oldValue )
    {
        if ( !CompareUtil.equals( oldValue, this.month03Value ) )
        {
            this.month03Value_is_modified = true;
        }
    }

    private boolean month03Value_is_modified = false;

    public boolean testMonth03ValueModified()
    {
        return month03Value_is_modified;
    }

    /**
   * The simple property.
   */
    private Double month04Value;

    /**
   * <p>
   * The getter method for the simple property.
   * 
   * @return Returns the value.
   */
    public Double getMonth04Value()
    {
        return month04Value;
    }

    /**
   * <p>
   * The setter method for the simple property.
   * 
   * @param value The value to set.
   */
    public void setMonth04Value( Double value )
    {
        this.month04Value = value;
    }

    /**
   * <p>
   * The delta method for the simple property.
   * 
   * @param oldValue The old value.
   */
    public void deltaMonth04Value( Double oldValue )
    {
        if ( !CompareUtil.equals( oldValue, this.month04Value ) )
        {
            this.month04Value_is_modified = true;
        }
    }

    private boolean month04Value_is_modified = false;

    public boolean testMonth04ValueModified()
    {
        return month04Value_is_modified;
    }

    /**
   * The simple property.
   */
    private Double month05Value;

    /**
   * <p>
   * The getter method for the simple property.
   * 
   * @return Returns the value.
   */
    public Double getMonth05Value()
    {
        return month05Value;
    }

    /**
   * <p>
   * The setter method for the simple property.
   * 
   * @param value The value to set.
   */
    public void setMonth05Value( Double value )
    {
        this.month05Value = value;
    }

    /**
   * <p>
   * The delta method for the simple property.
   * 
   * @param oldValue The old value.
   */
    public void deltaMonth05Value( Double oldValue )
    {
        if ( !CompareUtil.equals( oldValue, this.month05Value ) )
        {
            this.month05Value_is_modified = true;
        }
    }

    private boolean month05Value_is_modified = false;

    public boolean testMonth05ValueModified()
    {
        return month05Value_is_modified;
    }

    /**
   * The simple property.
   */
    private Double month06Value;

    /**
   * <p>
   * The getter method for the simple property.
   * 
   * @return Returns the value.
   */
    public Double getMonth06Value()
    {
        return month06Value;
    }

    /**
   * <p>
   * The setter method for the simple property.
   * 
   * @param value The value to set.
   */
    public void setMonth06Value( Double value )
    {
        this.month06Value = value;
    }

    /**
   * <p>
   * The delta method for the simple property.
   * 
   * @param oldValue The old value.
   */
    public void deltaMonth06Value( Double oldValue )
    {
        if ( !CompareUtil.equals( oldValue, this.month06Value ) )
        {
            this.month06Value_is_modified = true;
        }
    }

    private boolean month06Value_is_modified = false;

    public boolean testMonth06ValueModified()
    {
        return month06Value_is_modified;
    }

    /**
   * The simple property.
   */
    private Double month07Value;

    /**
   * <p>
   * The getter method for the simple property.
   * 
   * @return Returns the value.
   */
    public Double getMonth07Value()
    {
        return month07Value;
    }

    /**
   * <p>
   * The setter method for the simple property.
   * 
   * @param value The value to set.
   */
    public void setMonth07Value( Double value )
    {
        this.month07Value = value;
    }

    /**
   * <p>
   * The delta method for the simple property.
   * 
   * @param oldValue The old value.
   */
    public void deltaMonth07Value( Double oldValue )
    {
        if ( !CompareUtil.equals( oldValue, this.month07Value ) )
        {
            this.month07Value_is_modified = true;
        }
    }

    private boolean month07Value_is_modified = false;

    public boolean testMonth07ValueModified()
    {
        return month07Value_is_modified;
    }

    /**
   * The simple property.
   */
    private Double month08Value;

    /**
   * <p>
   * The getter method for the simple property.
   * 
   * @return Returns the value.
   */
    public Double getMonth08Value()
    {
        return month08Value;
    }

    /**
   * <p>
   * The setter method for the simple property.
   * 
   * @param value The value to set.
   */
    public void setMonth08Value( Double value )
    {
        this.month08Value = value;
    }

    /**
   * <p>
   * The delta method for the simple property.
   * 
   * @param oldValue The old value.
   */
    public void deltaMonth08Value( Double oldValue )
    {
        if ( !CompareUtil.equals( oldValue, this.month08Value ) )
        {
            this.month08Value_is_modified = true;
        }
    }

    private boolean month08Value_is_modified = false;

    public boolean testMonth08ValueModified()
    {
        return month08Value_is_modified;
    }

    /**
   * The simple property.
   */
    private Double month09Value;

    /**
   * <p>
   * The getter method for the simple property.
   * 
   * @return Returns the value.
   */
    public Double getMonth09Value()
    {
        return month09Value;
    }

    /**
   * <p>
   * The setter method for the simple property.
   * 
   * @param value The value to set.
   */
    public void setMonth09Value( Double value )
    {
        this.month09Value = value;
    }

    /**
   * <p>
   * The delta method for the simple property.
   * 
   * @param oldValue The old value.
   */
    public void deltaMonth09Value( Double oldValue )
    {
        if ( !CompareUtil.equals( oldValue, this.month09Value ) )
        {
            this.month09Value_is_modified = true;
        }
    }

    private boolean month09Value_is_modified = false;

    public boolean testMonth09ValueModified()
    {
        return month09Value_is_modified;
    }

    /**
   * The simple property.
   */
    private Double month10Value;

    /**
   * <p>
   * The getter method for the simple property.
   * 
   * @return Returns the value.
   */
    public Double getMonth10Value()
    {
        return month10Value;
    }

    /**
   * <p>
   * The setter method for the simple property.
   * 
   * @param value The value to set.
   */
    public void setMonth10Value( Double value )
    {
        this.month10Value = value;
    }

    /**
   * <p>
   * The delta method for the simple property.
   * 
   * @param oldValue The old value.
   */
    public void deltaMonth10Value( Double oldValue )
    {
        if ( !CompareUtil.equals( oldValue, this.month10Value ) )
        {
            this.month10Value_is_modified = true;
        }
    }

    private boolean month10Value_is_modified = false;

    public boolean testMonth10ValueModified()
    {
        return month10Value_is_modified;
    }

    /**
   * The simple property.
   */
    private Double month11Value;

    /**
   * <p>
   * The getter method for the simple property.
   * 
   * @return Returns the value.
   */
    public Double getMonth11Value()
    {
        return month11Value;
    }

    /**
   * <p>
   * The setter method for the simple property.
   * 
   * @param value The value to set.
   */
    public void setMonth11Value( Double value )
    {
        this.month11Value = value;
    }

    /**
   * <p>
   * The delta method for the simple property.
   * 
   * @param oldValue The old value.
   */
    public void deltaMonth11Value( Double oldValue )
    {
        if ( !CompareUtil.equals( oldValue, this.month11Value ) )
        {
            this.month11Value_is_modified = true;
        }
    }

    private boolean month11Value_is_modified = false;

    public boolean testMonth11ValueModified()
    {
        return month11Value_is_modified;
    }

    /**
   * The simple property.
   */
    private Double month12Value;

    /**
   * <p>
   * The getter method for the simple property.
   * 
   * @return Returns the value.
   */
    public Double getMonth12Value()
    {
        return month12Value;
    }

    /**
   * <p>
   * The setter method for the simple property.
   * 
   * @param value The value to set.
   */
    public void setMonth12Value( Double value )
    {
        this.month12Value = value;
    }

    /**
   * <p>
   * The delta method for the simple property.
   * 
   * @param oldValue The old value.
   */
    public void deltaMonth12Value( Double oldValue )
    {
        if ( !CompareUtil.equals( oldValue, this.month12Value ) )
        {
            this.month12Value_is_modified = true;
        }
    }

    private boolean month12Value_is_modified = false;

    public boolean testMonth12ValueModified()
    {
        return month12Value_is_modified;
    }

    /**
   * The simple property.
   */
    private Double totalForYear;

    /**
   * <p>
   * The getter method for the simple property.
   * 
   * @return Returns the value.
   */
    public Double getTotalForYear()
    {
        return totalForYear;
    }

    /**
   * <p>
   * The setter method for the simple property.
   * 
   * @param value The value to set.
   */
    public void setTotalForYear( Double value )
    {
        this.totalForYear = value;
    }

    /**
   * <p>
   * The delta method for the simple property.
   * 
   * @param oldValue The old value.
   */
    public void deltaTotalForYear( Double oldValue )
    {
        // The total is tracked apart from the monthly values, and nothing here keeps it equal to
        // their sum.
        if ( !CompareUtil.equals( oldValue, this.totalForYear ) )
        {
            this.totalForYear_is_modified = true;
        }
    }

    private boolean totalForYear_is_modified = false;

    public boolean testTotalForYearModified()
    {
        return totalForYear_is_modified;
    }

    /**
   * The simple property.
   */
    private Integer year;

    /**
   * <p>
   * The getter method for the simple property.
   * 
   * @return Returns the value.
   */
    public Integer getYear()
    {
        return year;
    }

    /**
   * <p>
   * The setter method for the simple property.
   * 
   * @param value The value to set.
   */
    public void setYear( Integer value )
    {
        this.year = value;
    }

    /**
   * <p>
   * The delta method for the simple property.
   * 
   * @param oldValue The old value.
   */
    public void deltaYear( Integer oldValue )
    {
        // The year is an Integer, so null, meaning unset, is told apart from a real value.
        if ( !CompareUtil.equals( oldValue, this.year ) )
        {
            this.year_is_modified = true;
        }
    }

    private boolean year_is_modified = false;

    public boolean testYearModified()
    {
        return year_is_modified;
    }

    /**
     * Calls the superclass reset first, then clears all fifteen flags of this class; a new
     * property needs a line added both here and in setModified.
     */
    public void resetIsModified()
    {
        super.resetIsModified();

        budgetType_is_modified = false;
        month01Value_is_modified = false;
        month02Value_is_modified = false;
        month03Value_is_modified = false;
        month04Value_is_modified = false;
        month05Value_is_modified = false;
        month06Value_is_modified = false;
        month07Value_is_modified = false;
        month08Value_is_modified = false;
        month09Value_is_modified = false;
        month10Value_is_modified = false;
        month11Value_is_modified = false;
        month12Value_is_modified = false;
        totalForYear_is_modified = false;
        year_is_modified = false;

    }

    /**
     * Raises a flag only for properties that are not null, so a month left null stays unflagged
     * even after setModified.
     */
    public void setModified()
    {
        super.setModified();

        // Only the budget type reference itself is checked; its contents are not inspected.
        if ( budgetType != null ) budgetType_is_modified = true;
        if ( month01Value != null ) month01Value_is_modified = true;
        if ( month02Value != null ) month02Value_is_modified = true;
        if ( month03Value != null ) month03Value_is_modified = true;
        if ( month04Value != null ) month04Value_is_modified = true;
        if ( month05Value != null ) month05Value_is_modified = true;
        if ( month06Value != null ) month06Value_is_modified = true;
        if ( month07Value != null ) month07Value_is_modified = true;
        if ( month08Value != null ) month08Value_is_modified = true;
        if ( month09Value != null ) month09Value_is_modified = true;
        if ( month10Value != null ) month10Value_is_modified = true;
        if ( month11Value != null ) month11Value_is_modified = true;
        if ( month12Value != null ) month12Value_is_modified = true;
        if ( totalForYear != null ) totalForYear_is_modified = true;
        if ( year != null ) year_is_modified = true;

    }
}
