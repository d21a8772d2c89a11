package com.ibm.rpm.wbs.containers;

import com.ibm.rpm.contract.containers.Contract;
import com.ibm.rpm.financial.containers.ChargeCode;
import com.ibm.rpm.financial.types.FinancialCategory;
import com.ibm.rpm.framework.types.DateType;
import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.timesheet.containers.Activity;
import com.ibm.rpm.timesheet.containers.GenericTaskAssignment;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;

import java.util.Calendar;

public class TaskAssignment extends GenericTaskAssignment
{
    /**
     * Returns the actual finish date
     * @return Calendar
     */
    public Calendar getActualFinishDate()
    {
        // The stored Calendar reference itself is returned. A caller that mutates it changes this
        // assignment's value without raising any modified flag.
        return actualFinishDate;
    }

    /**
     * Sets the actual finish date
     * @param value Calendar
     */
    public void setActualFinishDate(Calendar value)
    {
        // Assigning a value does not touch the modified flag. Change tracking happens only through
        // deltaActualFinishDate or setModified.
        actualFinishDate = value;
    }

    /**
     * Indicates if the actual finish date value has changed
     * @param oldValue the previous value
     */
    public void deltaActualFinishDate(Calendar oldValue)
    {
        // The flag only moves from false to true. Setting a value back to its old value, followed
        // by another delta call, does not clear it. Only resetIsModified clears it. The caller
        // must assign the new value through the setter before calling this, because the comparison
        // reads the current field.
        if (!CompareUtil.equals(oldValue, this.actualFinishDate))
        {
            // This flag is sticky. Later delta calls that find equal values leave it true.
            actualFinishDate_is_modified = true;
        }
    }
    /**
     * Indicates if the actual finish date value has changed
     */
    private boolean actualFinishDate_is_modified = false;

    /**
     * Test if the actual finish date value has changed
     * @return boolean the actualFinishDate_is_modified flag
     */
    public boolean testActualFinishDateModified()
    {
        // This returns true only after a delta call found a difference or setModified saw a
        // non-null value, and only since the last resetIsModified.
        return actualFinishDate_is_modified;
    }
    /**
     * The actual finish date
     */
    private Calendar actualFinishDate;

    /**
     * Returns the actual start date
     * @return Calendar
     */
    public Calendar getActualStartDate()
    {
        return actualStartDate;
    }

    /**
     * Sets the actual start date
     * @param value Calendar
     */
    public void setActualStartDate(Calendar value)
    {
        actualStartDate = value;
    }

    /**
     * Indicates if the actual start date value has changed
     * @param oldValue the previous value
     */
    public void deltaActualStartDate(Calendar oldValue)
    {
        // The flag is raised only when the old value and the current field differ by
        // CompareUtil.equals. It is never lowered here.
        if (!CompareUtil.equals(oldValue, this.actualStartDate))
        {
            actualStartDate_is_modified = true;
        }
    }
    /**
     * Indicates if the actual start date value has changed
     */
    private boolean actualStartDate_is_modified = false;

    /**
     * Test if the actual start date value has changed
     * @return boolean the actualStartDate_is_modified flag
     */
    public boolean testActualStartDateModified()
    {
        return actualStartDate_is_modified;
    }
    /**
     * The actual start date
     */
    private Calendar actualStartDate;

    /**
     * Returns the actual work value
     * @return Double
     */
    public Double getActualWork()
    {
        return actualWork;
    }

    /**
     * Sets the actual work value
     * @param value Double
     */
    public void setActualWork(Double value)
    {
        actualWork = value;
    }

    /**
     * Indicates if the actual work value has changed
     * @param oldValue the previous value
     */
    public void deltaActualWork(Double oldValue)
    {
        // The values are compared by CompareUtil.equals rather than by reference, so two distinct
        // Double objects holding the same number may count as unchanged.
        if (!CompareUtil.equals(oldValue, this.actualWork))
        {
            actualWork_is_modified = true;
        }
    }
    /**
     * Indicates if the actual work value has changed
     */
    private boolean actualWork_is_modified = false;

    /**
     * Test if the actual work value has changed
     * @return boolean the actualWork_is_modified flag
     */
    public boolean testActualWorkModified()
    {
        return actualWork_is_modified;
    }
    /**
     * The actual work value
     */
    private Double actualWork;

    /**
     * Returns the Assignment Finish Date
     * @return Calendar
     */
    public Calendar getAssignmentFinishDate()
    {
        return assignmentFinishDate;
    }

    /**
     * Sets the Assignment Finish Date
     * @param value Calendar
     */
    public void setAssignmentFinishDate(Calendar value)
    {
        assignmentFinishDate = value;
    }

    /**
     * Indicates if the Assignment Finish Date value has changed
     * @param oldValue the previous value
     */
    public void deltaAssignmentFinishDate(Calendar oldValue)
    {
        // The setter must run before this call. Calling it first compares the old value with
        // itself, or with an earlier value, and can miss the change.
        if (!CompareUtil.equals(oldValue, this.assignmentFinishDate))
        {
            assignmentFinishDate_is_modified = true;
        }
    }
    /**
     * Indicates if the Assignment Finish Date value has changed
     */
    private boolean assignmentFinishDate_is_modified = false;

    /**
     * Test if the Assignment Finish Date value has changed
     * @return boolean the assignmentFinishDate_is_modified flag
     */
    public boolean testAssignmentFinishDateModified()
    {
        return assignmentFinishDate_is_modified;
    }
    /**
     * The Assignment Finish Date
     */
    private Calendar assignmentFinishDate;

    /**
     * Returns the Assignment Finish Date Type
     * @return DateType
     */
    public DateType getAssignmentFinishDateType()
    {
        return assignmentFinishDateType;
    }

    /**
     * Sets the Assignment Finish Date Type
     * @param value DateType
     */
    public void setAssignmentFinishDateType(DateType value)
    {
        assignmentFinishDateType = value;
    }

    /**
     * Indicates if the Assignment Finish Date Type value has changed
     * @param oldValue the previous value
     */
    public void deltaAssignmentFinishDateType(DateType oldValue)
    {
        // DateType values are compared through CompareUtil.equals. The flag stays true once set
        // until resetIsModified.
        if (!CompareUtil.equals(oldValue, this.assignmentFinishDateType))
        {
            assignmentFinishDateType_is_modified = true;
        }
    }
    /**
     * Indicates if the Assignment Finish Date Type value has changed
     */
    private boolean assignmentFinishDateType_is_modified = false;

    /**
     * Test if the Assignment Finish Date Type value has changed
     * @return boolean the assignmentFinishDateType_is_modified flag
     */
    public boolean testAssignmentFinishDateTypeModified()
    {
        return assignmentFinishDateType_is_modified;
    }
    /**
     * The Assignment Finish Date Type
     */
    private DateType assignmentFinishDateType;

    /**
     * Returns the Assignment Start Date
     * @return Calendar
     */
    public Calendar getAssignmentStartDate()
    {
        return assignmentStartDate;
    }

    /**
     * Sets the Assignment Start Date
     * @param value Calendar
     */
    public void setAssignmentStartDate(Calendar value)
    {
        assignmentStartDate = value;
    }

    /**
     * Indicates if the Assignment Start Date value has changed
     * @param oldValue the previous value
     */
    public void deltaAssignmentStartDate(Calendar oldValue)
    {
        // This flag is only raised here. Equal values leave the existing flag state unchanged.
        if (!CompareUtil.equals(oldValue, this.assignmentStartDate))
        {
            assignmentStartDate_is_modified = true;
        }
    }
    /**
     * Indicates if the Assignment Start Date value has changed
     */
    private boolean assignmentStartDate_is_modified = false;

    /**
     * Test if the Assignment Start Date value has changed
     * @return boolean the assignmentStartDate_is_modified flag
     */
    public boolean testAssignmentStartDateModified()
    {
        return assignmentStartDate_is_modified;
    }
    /**
     * The Assignment Start Date
     */
    private Calendar assignmentStartDate;

    /**
     * Returns the Assignment Start Date Type
     * @return DateType
     */
    public DateType getAssignmentStartDateType()
    {
        return assignmentStartDateType;
    }

    /**
     * Sets the Assignment Start Date Type
     * @param value DateType
     */
    public void setAssignmentStartDateType(DateType value)
    {
        assignmentStartDateType = value;
    }

    /**
     * Indicates if the Assignment Start Date Type value has changed
     * @param oldValue the previous value
     */
    public void deltaAssignmentStartDateType(DateType oldValue)
    {
        // This follows the same one-way rule as the other delta methods: a difference sets the
        // flag, and equality does nothing.
        if (!CompareUtil.equals(oldValue, this.assignmentStartDateType))
        {
            assignmentStartDateType_is_modified = true;
        }
    }
    /**
     * Indicates if the Assignment Start Date Type value has changed
     */
    private boolean assignmentStartDateType_is_modified = false;

    /**
     * Test if the Assignment Start Date Type value has changed
     * @return boolean the assignmentStartDateType_is_modified flag
     */
    public boolean testAssignmentStartDateTypeModified()
    {
        return assignmentStartDateType_is_modified;
    }
    /**
     * The Assignment Start Date Type
     */
    private DateType assignmentStartDateType;

    /**
     * Returns the baseline finish date
     * @return Calendar
     */
    public Calendar getBaselineFinishDate()
    {
        return baselineFinishDate;
    }

    /**
     * Sets the baseline finish date
     * @param value Calendar
     */
    public void setBaselineFinishDate(Calendar value)
    {
        baselineFinishDate = value;
    }

    /**
     * Indicates if the baseline finish date value has changed
     * @param oldValue the previous value
     */
    public void deltaBaselineFinishDate(Calendar oldValue)
    {
        // Compare the value held before the setter ran against the current field. The flag is
        // raised only on a difference.
        if (!CompareUtil.equals(oldValue, this.baselineFinishDate))
        {
            baselineFinishDate_is_modified = true;
        }
    }
    /**
     * Indicates if the baseline finish date value has changed
     */
    private boolean baselineFinishDate_is_modified = false;

    /**
     * Test if the baseline finish date value has changed
     * @return boolean the baselineFinishDate_is_modified flag
     */
    public boolean testBaselineFinishDateModified()
    {
        return baselineFinishDate_is_modified;
    }
    /**
     * The baseline finish date
     */
    private Calendar baselineFinishDate;

    /**
     * Returns the Baseline Start Date
     * @return Calendar
     */
    public Calendar getBaselineStartDate()
    {
        return baselineStartDate;
    }

    /**
     * Sets the Baseline Start Date
     * @param value Calendar
     */
    public void setBaselineStartDate(Calendar value)
    {
        baselineStartDate = value;
    }

    /**
     * Indicates if the Baseline Start Date value has changed
     * @param oldValue the previous value
     */
    public void deltaBaselineStartDate(Calendar oldValue)
    {
        // The flag is raised only on a difference and stays raised until resetIsModified.
        if (!CompareUtil.equals(oldValue, this.baselineStartDate))
        {
            baselineStartDate_is_modified = true;
        }
    }
    /**
     * Indicates if the Baseline Start Date value has changed
     */
    private boolean baselineStartDate_is_modified = false;

    /**
     * Test if the Baseline Start Date value has changed
     * @return boolean the baselineStartDate_is_modified flag
     */
    public boolean testBaselineStartDateModified()
    {
        return baselineStartDate_is_modified;
    }
    /**
     * The Baseline Start Date
     */
    private Calendar baselineStartDate;

    /**
     * Returns work baseline value
     * @return Double
     */
    public Double getBaselineWork()
    {
        return baselineWork;
    }

    /**
     * Sets work baseline value
     * @param value Double
     */
    public void setBaselineWork(Double value)
    {
        baselineWork = value;
    }

    /**
     * Indicates if the work baseline value has changed
     * @param oldValue the previous value
     */
    public void deltaBaselineWork(Double oldValue)
    {
        // This compares the previous work baseline with the current one. An equal value leaves the
        // flag as it was.
        if (!CompareUtil.equals(oldValue, this.baselineWork))
        {
            baselineWork_is_modified = true;
        }
    }
    /**
     * Indicates if the work baseline value has changed
     */
    private boolean baselineWork_is_modified = false;

    /**
     * Test if the work baseline value has changed
     * @return boolean the baselineWork_is_modified flag
     */
    public boolean testBaselineWorkModified()
    {
        return baselineWork_is_modified;
    }
    /**
     * The work baseline value
     */
    private Double baselineWork;

    /**
     * Returns work schedule value
     * @return Double
     */
    public Double getWorkSchedule()
    {
        return workSchedule;
    }

    /**
     * Sets work schedule value
     * @param value Double
     */
    public void setWorkSchedule(Double value)
    {
        workSchedule = value;
    }

    /**
     * Indicates if the work schedule value has changed
     * @param oldValue the previous value
     */
    public void deltaWorkSchedule(Double oldValue)
    {
        // This applies the one-way flag rule to the work schedule value.
        if (!CompareUtil.equals(oldValue, this.workSchedule))
        {
            workSchedule_is_modified = true;
        }
    }
    /**
     * Indicates if the work schedule value has changed
     */
    private boolean workSchedule_is_modified = false;

    /**
     * Test if the work schedule value has changed
     * @return boolean the workSchedule_is_modified flag
     */
    public boolean testWorkScheduleModified()
    {
        return workSchedule_is_modified;
    }
    /**
     * The work schedule value
     */
    private Double workSchedule;

    /**
     * Returns the billable flag
     * @return Boolean
     */
    public Boolean getBillable()
    {
        return billable;
    }

    /**
     * Sets the billable flag
     * @param value Boolean
     */
    public void setBillable(Boolean value)
    {
        billable = value;
    }

    /**
     * Indicates if the billable flag value has changed
     * @param oldValue the previous value
     */
    public void deltaBillable(Boolean oldValue)
    {
        // The Boolean comparison goes through CompareUtil.equals. A difference raises the flag,
        // and equality never lowers it.
        if (!CompareUtil.equals(oldValue, this.billable))
        {
            billable_is_modified = true;
        }
    }
    /**
     * Indicates if the billable flag value has changed
     */
    private boolean billable_is_modified = false;

    /**
     * Test if the billable flag value has changed
     * @return boolean the billable_is_modified flag
     */
    public boolean testBillableModified()
    {
        return billable_is_modified;
    }
    /**
     * The billable
     */
    private Boolean billable;

    /**
     * Returns the Calculated Leveled Finish Date
     * @return Calendar
     */
    public Calendar getCalculatedLeveledFinishDate()
    {
        return calculatedLeveledFinishDate;
    }

    /**
     * Sets the Calculated Leveled Finish Date
     * @param value Calendar
     */
    public void setCalculatedLeveledFinishDate(Calendar value)
    {
        calculatedLeveledFinishDate = value;
    }

    /**
     * Indicates if the Calculated Leveled Finish Date value has changed
     * @param oldValue the previous value
     */
    public void deltaCalculatedLeveledFinishDate(Calendar oldValue)
    {
        // The flag is raised only on a difference, and resetIsModified is the only place that
        // clears it.
        if (!CompareUtil.equals(oldValue, this.calculatedLeveledFinishDate))
        {
            calculatedLeveledFinishDate_is_modified = true;
        }
    }
    /**
     * Indicates if the Calculated Leveled Finish Date value has changed
     */
    private boolean calculatedLeveledFinishDate_is_modified = false;

    /**
     * Test if the Calculated Leveled Finish Date value has changed
     * @return boolean the calculatedLeveledFinishDate_is_modified flag
     */
    public boolean testCalculatedLeveledFinishDateModified()
    {
        return calculatedLeveledFinishDate_is_modified;
    }
    /**
     * The Calculated Leveled Finish Date
     */
    private Calendar calculatedLeveledFinishDate;

    /**
     * Returns the Calculated Leveled Start Date
     * @return Calendar
     */
    public Calendar getCalculatedLeveledStartDate()
    {
        return calculatedLeveledStartDate;
    }

    /**
     * Sets the Calculated Leveled Start Date
     * @param value Calendar
     */
    public void setCalculatedLeveledStartDate(Calendar value)
    {
        calculatedLeveledStartDate = value;
    }

    /**
     * Indicates if the Calculated Leveled Start Date value has changed
     * @param oldValue the previous value
     */
    public void deltaCalculatedLeveledStartDate(Calendar oldValue)
    {
        // This applies the same one-way flag rule to the leveled start date.
        if (!CompareUtil.equals(oldValue, this.calculatedLeveledStartDate))
        {
            calculatedLeveledStartDate_is_modified = true;
        }
    }
    /**
     * Indicates if the Calculated Leveled Start Date value has changed
     */
    private boolean calculatedLeveledStartDate_is_modified = false;

    /**
     * Test if the Calculated Leveled Start Date value has changed
     * @return boolean the calculatedLeveledStartDate_is_modified flag
     */
    public boolean testCalculatedLeveledStartDateModified()
    {
        return calculatedLeveledStartDate_is_modified;
    }
    /**
     * The Calculated Leveled Start Date
     */
    private Calendar calculatedLeveledStartDate;

    /**
     * Returns the Calculated Leveled Work
     * @return Double
     */
    public Double getCalculatedLeveledWork()
    {
        return calculatedLeveledWork;
    }

    /**
     * Sets the Calculated Leveled Work
     * @param value Double
     */
    public void setCalculatedLeveledWork(Double value)
    {
        calculatedLeveledWork = value;
    }

    /**
     * Indicates if the Calculated Leveled Work value has changed
     * @param oldValue the previous value
     */
    public void deltaCalculatedLeveledWork(Double oldValue)
    {
        // This applies the same one-way flag rule to the leveled work value.
        if (!CompareUtil.equals(oldValue, this.calculatedLeveledWork))
        {
            calculatedLeveledWork_is_modified = true;
        }
    }
    /**
     * Indicates if the Calculated Leveled Work value has changed
     */
    private boolean calculatedLeveledWork_is_modified = false;

    /**
     * Test if the Calculated Leveled Work value has changed
     * @return boolean the calculatedLeveledWork_is_modified flag
     */
    public boolean testCalculatedLeveledWorkModified()
    {
        return calculatedLeveledWork_is_modified;
    }
    /**
     * The Calculated Leveled Work
     */
    private Double calculatedLeveledWork;

    /**
     * Returns the contract
     * @return Contract
     */
    public Contract getContract()
    {
        return contract;
    }

    /**
     * Sets the contract
     * @param value Contract
     */
    public void setContract(Contract value)
    {
        contract = value;
    }

    /**
     * Indicates if the contract value has changed
     * @param oldValue the previous value
     */
    public void deltaContract(Contract oldValue)
    {
        // Contract objects are compared through CompareUtil.equals, so the result depends on how
        // that utility treats Contract equality.
        if (!CompareUtil.equals(oldValue, this.contract))
        {
            contract_is_modified = true;
        }
    }
    /**
     * Indicates if the contract value has changed
     */
    private boolean contract_is_modified = false;

    /**
     * Test if the contract value has changed
     * @return boolean the contract_is_modified flag
     */
    public boolean testContractModified()
    {
        return contract_is_modified;
    }
    /**
     * The contract
     */
    private Contract contract;

    /**
     * Returns the Cost Labor Code
     * @return ChargeCode
     */
    public ChargeCode getCostLaborCode()
    {
        return costLaborCode;
    }

    /**
     * Sets the Cost Labor Code
     * @param value ChargeCode
     */
    public void setCostLaborCode(ChargeCode value)
    {
        costLaborCode = value;
    }

    /**
     * Indicates if the Cost Labor Code value has changed
     * @param oldValue the previous value
     */
    public void deltaCostLaborCode(ChargeCode oldValue)
    {
        // ChargeCode objects are compared through CompareUtil.equals. The flag is raised only on a
        // difference.
        if (!CompareUtil.equals(oldValue, this.costLaborCode))
        {
            costLaborCode_is_modified = true;
        }
    }
    /**
     * Indicates if the Cost Labor Code value has changed
     */
    private boolean costLaborCode_is_modified = false;

    /**
     * Test if the Cost Labor Code value has changed
     * @return boolean the costLaborCode_is_modified flag
     */
    public boolean testCostLaborCodeModified()
    {
        return costLaborCode_is_modified;
    }
    /**
     * The Cost Labor Code
     */
    private ChargeCode costLaborCode;

    /**
     * Returns the Cost per hour
     * @return Double
     */
    public Double getCostPerHour()
    {
        return costPerHour;
    }

    /**
     * Sets the Cost per hour
     * @param value Double
     */
    public void setCostPerHour(Double value)
    {
        costPerHour = value;
    }

    /**
     * Indicates if the Cost per hour value has changed
     * @param oldValue the previous value
     */
    public void deltaCostPerHour(Double oldValue)
    {
        // This applies the one-way flag rule to the hourly cost.
        if (!CompareUtil.equals(oldValue, this.costPerHour))
        {
            costPerHour_is_modified = true;
        }
    }
    /**
     * Indicates if the Cost per hour value has changed
     */
    private boolean costPerHour_is_modified = false;

    /**
     * Test if the Cost per hour value has changed
     * @return boolean the costPerHour_is_modified flag
     */
    public boolean testCostPerHourModified()
    {
        return costPerHour_is_modified;
    }
    /**
     * The Cost per hour
     */
    private Double costPerHour;

    /**
     * Returns the cost type
     * @return FinancialCategory
     */
    public FinancialCategory getCostType()
    {
        return costType;
    }

    /**
     * Sets the cost type
     * @param value FinancialCategory
     */
    public void setCostType(FinancialCategory value)
    {
        costType = value;
    }

    /**
     * Indicates if the cost type value has changed
     * @param oldValue the previous value
     */
    public void deltaCostType(FinancialCategory oldValue)
    {
        // FinancialCategory values are compared through CompareUtil.equals. Equality leaves the
        // flag unchanged.
        if (!CompareUtil.equals(oldValue, this.costType))
        {
            costType_is_modified = true;
        }
    }
    /**
     * Indicates if the cost type value has changed
     */
    private boolean costType_is_modified = false;

    /**
     * Test if the cost type value has changed
     * @return boolean the costType_is_modified flag
     */
    public boolean testCostTypeModified()
    {
        return costType_is_modified;
    }
    /**
     * The cost type
     */
    private FinancialCategory costType;

    /**
     * Returns the Days of delay
     * @return Integer
     */
    public Integer getDaysOfDelay()
    {
        return daysOfDelay;
    }

    /**
     * Sets the Days of delay
     * @param value Integer
     */
    public void setDaysOfDelay(Integer value)
    {
        daysOfDelay = value;
    }

    /**
     * Indicates if the Days of delay value has changed
     * @param oldValue the previous value
     */
    public void deltaDaysOfDelay(Integer oldValue)
    {
        // Integer values are compared through CompareUtil.equals rather than ==, so boxed values
        // outside any cache still compare by value if the utility uses equals.
        if (!CompareUtil.equals(oldValue, this.daysOfDelay))
        {
            daysOfDelay_is_modified = true;
        }
    }
    /**
     * Indicates if the Days of delay value has changed
     */
    private boolean daysOfDelay_is_modified = false;

    /**
     * Test if the Days of delay value has changed
     * @return boolean the daysOfDelay_is_modified flag
     */
    public boolean testDaysOfDelayModified()
    {
        return daysOfDelay_is_modified;
    }
    /**
     * The Days of delay
     */
    private Integer daysOfDelay;

    /**
     * Returns the Default Labor flag
     * @return Boolean
     */
    public Boolean getDefaultLabor()
    {
        return defaultLabor;
    }

    /**
     * Sets the Default Labor flag
     * @param value Boolean
     */
    public void setDefaultLabor(Boolean value)
    {
        defaultLabor = value;
    }

    /**
     * Indicates if the Default Labor flag value has changed
     * @param oldValue the previous value
     */
    public void deltaDefaultLabor(Boolean oldValue)
    {
        // This applies the one-way flag rule to the Default Labor flag.
        if (!CompareUtil.equals(oldValue, this.defaultLabor))
        {
            defaultLabor_is_modified = true;
        }
    }
    /**
     * Indicates if the Default Labor flag value has changed
     */
    private boolean defaultLabor_is_modified = false;

    /**
     * Test if the Default Labor flag value has changed
     * @return boolean the defaultLabor_is_modified flag
     */
    public boolean testDefaultLaborModified()
    {
        return defaultLabor_is_modified;
    }
    /**
     * The Default Labor flag
     */
    private Boolean defaultLabor;

    /**
     * Returns the ETC/EAC In Hours property
     * @return Double
     */
    public Double getEETCHours()
    {
        return EETCHours;
    }

    /**
     * Sets the ETC/EAC In Hours property
     * @param value Double
     */
    public void setEETCHours(Double value)
    {
        EETCHours = value;
    }

    /**
     * Indicates if the ETC/EAC In Hours property value has changed
     * @param oldValue the previous value
     */
    public void deltaEETCHours(Double oldValue)
    {
        // This applies the one-way flag rule to EETCHours.
        if (!CompareUtil.equals(oldValue, this.EETCHours))
        {
            EETCHours_is_modified = true;
        }
    }
    /**
     * Indicates if the ETC/EAC In Hours property value has changed
     */
    private boolean EETCHours_is_modified = false;

    /**
     * Test if the ETC/EAC In Hours property value has changed
     * @return boolean the EETCHours_is_modified flag
     */
    public boolean testEETCHoursModified()
    {
        return EETCHours_is_modified;
    }
    /**
     * The ETC/EAC In Hours property
     */
    private Double EETCHours;

    /**
     * Returns the Expected Finish Date
     * @return Calendar
     */
    public Calendar getExpectedFinishDate()
    {
        return expectedFinishDate;
    }

    /**
     * Sets the Expected Finish Date
     * @param value Calendar
     */
    public void setExpectedFinishDate(Calendar value)
    {
        expectedFinishDate = value;
    }

    /**
     * Indicates if the Expected Finish Date value has changed
     * @param oldValue the previous value
     */
    public void deltaExpectedFinishDate(Calendar oldValue)
    {
        // This applies the one-way flag rule to the expected finish date.
        if (!CompareUtil.equals(oldValue, this.expectedFinishDate))
        {
            expectedFinishDate_is_modified = true;
        }
    }
    /**
     * Indicates if the Expected Finish Date value has changed
     */
    private boolean expectedFinishDate_is_modified = false;

    /**
     * Test if the Expected Finish Date value has changed
     * @return boolean the expectedFinishDate_is_modified flag
     */
    public boolean testExpectedFinishDateModified()
    {
        return expectedFinishDate_is_modified;
    }
    /**
     * The Expected Finish Date
     */
    private Calendar expectedFinishDate;

    /**
     * Returns the Expected Start Date
     * @return Calendar
     */
    public Calendar getExpectedStartDate()
    {
        return expectedStartDate;
    }

    /**
     * Sets the Expected Start Date
     * @param value Calendar
     */
    public void setExpectedStartDate(Calendar value)
    {
        expectedStartDate = value;
    }

    /**
     * Indicates if the Expected Start Date value has changed
     * @param oldValue the previous value
     */
    public void deltaExpectedStartDate(Calendar oldValue)
    {
        // This applies the one-way flag rule to the expected start date.
        if (!CompareUtil.equals(oldValue, this.expectedStartDate))
        {
            expectedStartDate_is_modified = true;
        }
    }
    /**
     * Indicates if the Expected Start Date value has changed
     */
    private boolean expectedStartDate_is_modified = false;

    /**
     * Test if the Expected Start Date value has changed
     * @return boolean the expectedStartDate_is_modified flag
     */
    public boolean testExpectedStartDateModified()
    {
        return expectedStartDate_is_modified;
    }
    /**
     * The Expected Start Date
     */
    private Calendar expectedStartDate;

    /**
     * Returns the Expected Work
     * @return Double
     */
    public Double getExpectedWork()
    {
        return expectedWork;
    }

    /**
     * Sets the Expected Work
     * @param value Double
     */
    public void setExpectedWork(Double value)
    {
        expectedWork = value;
    }

    /**
     * Indicates if the Expected Work value has changed
     * @param oldValue the previous value
     */
    public void deltaExpectedWork(Double oldValue)
    {
        // This applies the one-way flag rule to the expected work value.
        if (!CompareUtil.equals(oldValue, this.expectedWork))
        {
            expectedWork_is_modified = true;
        }
    }
    /**
     * Indicates if the Expected Work value has changed
     */
    private boolean expectedWork_is_modified = false;

    /**
     * Test if the Expected Work value has changed
     * @return boolean the expectedWork_is_modified flag
     */
    public boolean testExpectedWorkModified()
    {
        return expectedWork_is_modified;
    }
    /**
     * The Expected Work
     */
    private Double expectedWork;

    /**
     * Returns the Forecast Finish Date
     * @return Calendar
     */
    public Calendar getForecastFinishDate()
    {
        return forecastFinishDate;
    }

    /**
     * Sets the Forecast Finish Date
     * @param value Calendar
     */
    public void setForecastFinishDate(Calendar value)
    {
        forecastFinishDate = value;
    }

    /**
     * Indicates if the Forecast Finish Date value has changed
     * @param oldValue the previous value
     */
    public void deltaForecastFinishDate(Calendar oldValue)
    {
        // This applies the one-way flag rule to the forecast finish date.
        if (!CompareUtil.equals(oldValue, this.forecastFinishDate))
        {
            forecastFinishDate_is_modified = true;
        }
    }
    /**
     * Indicates if the Forecast Finish Date value has changed
     */
    private boolean forecastFinishDate_is_modified = false;

    /**
     * Test if the Forecast Finish Date value has changed
     * @return boolean the forecastFinishDate_is_modified flag
     */
    public boolean testForecastFinishDateModified()
    {
        return forecastFinishDate_is_modified;
    }
    /**
     * The Forecast Finish Date
     */
    private Calendar forecastFinishDate;

    /**
     * Returns the Forecast Start Date
     * @return Calendar
     */
    public Calendar getForecastStartDate()
    {
        return forecastStartDate;
    }

    /**
     * Sets the Forecast Start Date
     * @param value Calendar
     */
    public void setForecastStartDate(Calendar value)
    {
        forecastStartDate = value;
    }

    /**
     * Indicates if the Forecast Start Date value has changed
     * @param oldValue the previous value
     */
    public void deltaForecastStartDate(Calendar oldValue)
    {
        // This applies the one-way flag rule to the forecast start date.
        if (!CompareUtil.equals(oldValue, this.forecastStartDate))
        {
            forecastStartDate_is_modified = true;
        }
    }
    /**
     * Indicates if the Forecast Start Date value has changed
     */
    private boolean forecastStartDate_is_modified = false;

    /**
     * Test if the Forecast Start Date value has changed
     * @return boolean the forecastStartDate_is_modified flag
     */
    public boolean testForecastStartDateModified()
    {
        return forecastStartDate_is_modified;
    }
    /**
     * The Forecast Start Date
     */
    private Calendar forecastStartDate;

    /**
     * Returns last schedule work value
     * @return Double
     */
    public Double getLastScheduleWork()
    {
        return lastScheduleWork;
    }

    /**
     * Sets last schedule work value
     * @param value Double
     */
    public void setLastScheduleWork(Double value)
    {
        lastScheduleWork = value;
    }

    /**
     * Indicates if the last schedule work value has changed
     * @param oldValue the previous value
     */
    public void deltaLastScheduleWork(Double oldValue)
    {
        // This applies the one-way flag rule to the last schedule work value.
        if (!CompareUtil.equals(oldValue, this.lastScheduleWork))
        {
            lastScheduleWork_is_modified = true;
        }
    }
    /**
     * Indicates if the last schedule work value has changed
     */
    private boolean lastScheduleWork_is_modified = false;

    /**
     * Test if the last schedule work value has changed
     * @return boolean the lastScheduleWork_is_modified flag
     */
    public boolean testLastScheduleWorkModified()
    {
        return lastScheduleWork_is_modified;
    }
    /**
     * The last schedule work
     */
    private Double lastScheduleWork;

    /**
     * Returns the % complete
     * @return Double
     */
    public Double getPercentageComplete()
    {
        return percentageComplete;
    }

    /**
     * Sets the % complete
     * @param value Double
     */
    public void setPercentageComplete(Double value)
    {
        percentageComplete = value;
    }

    /**
     * Indicates if the % complete value has changed
     * @param oldValue the previous value
     */
    public void deltaPercentageComplete(Double oldValue)
    {
        // This applies the one-way flag rule to the percentage complete value.
        if (!CompareUtil.equals(oldValue, this.percentageComplete))
        {
            percentageComplete_is_modified = true;
        }
    }
    /**
     * Indicates if the % complete value has changed
     */
    private boolean percentageComplete_is_modified = false;

    /**
     * Test if the % complete value has changed
     * @return boolean the percentageComplete_is_modified flag
     */
    public boolean testPercentageCompleteModified()
    {
        return percentageComplete_is_modified;
    }
    /**
     * The % complete
     */
    private Double percentageComplete;

    /**
     * Returns the completed flag
     * @return Boolean
     */
    public Boolean getComplete()
    {
        return complete;
    }

    /**
     * Sets the completed flag
     * @param value Boolean
     */
    public void setComplete(Boolean value)
    {
        complete = value;
    }

    /**
     * Indicates if the completed flag value has changed
     * @param oldValue the previous value
     */
    public void deltaComplete(Boolean oldValue)
    {
        // This applies the one-way flag rule to the completed flag.
        if (!CompareUtil.equals(oldValue, this.complete))
        {
            complete_is_modified = true;
        }
    }
    /**
     * Indicates if the completed flag value has changed
     */
    private boolean complete_is_modified = false;

    /**
     * Test if the completed flag value has changed
     * @return boolean the complete_is_modified flag
     */
    public boolean testCompleteModified()
    {
        return complete_is_modified;
    }
    /**
     * The completed flag
     */
    private Boolean complete;

    /**
     * Returns the % duration complete
     * @return Integer
     */
    public Integer getPercentageDurationComplete()
    {
        return percentageDurationComplete;
    }

    /**
     * Sets the % duration complete
     * @param value Integer
     */
    public void setPercentageDurationComplete(Integer value)
    {
        percentageDurationComplete = value;
    }

    /**
     * Indicates if the % duration complete value has changed
     * @param oldValue the previous value
     */
    public void deltaPercentageDurationComplete(Integer oldValue)
    {
        // This applies the one-way flag rule to the percentage of duration complete.
        if (!CompareUtil.equals(oldValue, this.percentageDurationComplete))
        {
            percentageDurationComplete_is_modified = true;
        }
    }
    /**
     * Indicates if the % duration complete value has changed
     */
    private boolean percentageDurationComplete_is_modified = false;

    /**
     * Test if the % duration complete value has changed
     * @return boolean the percentageDurationComplete_is_modified flag
     */
    public boolean testPercentageDurationCompleteModified()
    {
        return percentageDurationComplete_is_modified;
    }
    /**
     * The % duration complete
     */
    private Integer percentageDurationComplete;

    /**
     * Returns the % rate adjustment
     * @return Integer
     */
    public Integer getPercentageRateAdjustment()
    {
        return percentageRateAdjustment;
    }

    /**
     * Sets the % rate adjustment
     * @param value Integer
     */
    public void setPercentageRateAdjustment(Integer value)
    {
        percentageRateAdjustment = value;
    }

    /**
     * Indicates if the % rate adjustment value has changed
     * @param oldValue the previous value
     */
    public void deltaPercentageRateAdjustment(Integer oldValue)
    {
        // This applies the one-way flag rule to the percentage rate adjustment.
        if (!CompareUtil.equals(oldValue, this.percentageRateAdjustment))
        {
            percentageRateAdjustment_is_modified = true;
        }
    }
    /**
     * Indicates if the % rate adjustment value has changed
     */
    private boolean percentageRateAdjustment_is_modified = false;

    /**
     * Test if the % rate adjustment value has changed
     * @return boolean the percentageRateAdjustment_is_modified flag
     */
    public boolean testPercentageRateAdjustmentModified()
    {
        return percentageRateAdjustment_is_modified;
    }
    /**
     * The % rate adjustment
     */
    private Integer percentageRateAdjustment;

    /**
     * Returns Percent Completed
     * @return Double
     */
    public Double getPercentageWork()
    {
        return percentageWork;
    }

    /**
     * Sets Percent Completed
     * @param value Double
     */
    public void setPercentageWork(Double value)
    {
        percentageWork = value;
    }

    /**
     * Indicates if the Percent Completed value has changed
     * @param oldValue the previous value
     */
    public void deltaPercentageWork(Double oldValue)
    {
        // This applies the one-way flag rule to the percentage of work.
        if (!CompareUtil.equals(oldValue, this.percentageWork))
        {
            percentageWork_is_modified = true;
        }
    }
    /**
     * Indicates if the Percent Completed value has changed
     */
    private boolean percentageWork_is_modified = false;

    /**
     * Test if the Percent Completed value has changed
     * @return boolean the percentageWork_is_modified flag
     */
    public boolean testPercentageWorkModified()
    {
        return percentageWork_is_modified;
    }
    /**
     * The Percent Completed
     */
    private Double percentageWork;

    /**
     * Returns the planned duration in hours
     * @return Double
     */
    public Double getPlannedDurationHours()
    {
        return plannedDurationHours;
    }

    /**
     * Sets the planned duration in hours
     * @param value Double
     */
    public void setPlannedDurationHours(Double value)
    {
        plannedDurationHours = value;
    }

    /**
     * Indicates if the planned duration in hours value has changed
     * @param oldValue the previous value
     */
    public void deltaPlannedDurationHours(Double oldValue)
    {
        // This applies the one-way flag rule to the planned duration in hours.
        if (!CompareUtil.equals(oldValue, this.plannedDurationHours))
        {
            plannedDurationHours_is_modified = true;
        }
    }
    /**
     * Indicates if the planned duration in hours value has changed
     */
    private boolean plannedDurationHours_is_modified = false;

    /**
     * Test if the planned duration in hours value has changed
     * @return boolean the plannedDurationHours_is_modified flag
     */
    public boolean testPlannedDurationHoursModified()
    {
        return plannedDurationHours_is_modified;
    }
    /**
     * The planned duration in hours
     */
    private Double plannedDurationHours;

    /**
     * Returns the proposed duration in hours
     * @return Double
     */
    public Double getProposedDurationHours()
    {
        return proposedDurationHours;
    }

    /**
     * Sets the proposed duration in hours
     * @param value Double
     */
    public void setProposedDurationHours(Double value)
    {
        proposedDurationHours = value;
    }

    /**
     * Indicates if the proposed duration in hours value has changed
     * @param oldValue the previous value
     */
    public void deltaProposedDurationHours(Double oldValue)
    {
        // This applies the one-way flag rule to the proposed duration in hours.
        if (!CompareUtil.equals(oldValue, this.proposedDurationHours))
        {
            proposedDurationHours_is_modified = true;
        }
    }
    /**
     * Indicates if the proposed duration in hours value has changed
     */
    private boolean proposedDurationHours_is_modified = false;

    /**
     * Test if the proposed duration in hours value has changed
     * @return boolean the proposedDurationHours_is_modified flag
     */
    public boolean testProposedDurationHoursModified()
    {
        return proposedDurationHours_is_modified;
    }
    /**
     * The proposed duration in hours
     */
    private Double proposedDurationHours;

    /**
     * Returns the Remaining Work
     * @return Double
     */
    public Double getRemainingHours()
    {
        return remainingHours;
    }

    /**
     * Sets the Remaining Work
     * @param value Double
     */
    public void setRemainingHours(Double value)
    {
        remainingHours = value;
    }

    /**
     * Indicates if the Remaining Work value has changed
     * @param oldValue the previous value
     */
    public void deltaRemainingHours(Double oldValue)
    {
        // This applies the one-way flag rule to the remaining hours.
        if (!CompareUtil.equals(oldValue, this.remainingHours))
        {
            remainingHours_is_modified = true;
        }
    }
    /**
     * Indicates if the Remaining Work value has changed
     */
    private boolean remainingHours_is_modified = false;

    /**
     * Test if the Remaining Work value has changed
     * @return boolean the remainingHours_is_modified flag
     */
    public boolean testRemainingHoursModified()
    {
        return remainingHours_is_modified;
    }
    /**
     * The Remaining Work
     */
    private Double remainingHours;

    /**
     * Returns the Revenue Labor Code
     * @return ChargeCode
     */
    public ChargeCode getRevenueLaborCode()
    {
        return revenueLaborCode;
    }

    /**
     * Sets the Revenue Labor Code
     * @param value ChargeCode
     */
    public void setRevenueLaborCode(ChargeCode value)
    {
        revenueLaborCode = value;
    }

    /**
     * Indicates if the Revenue Labor Code value has changed
     * @param oldValue the previous value
     */
    public void deltaRevenueLaborCode(ChargeCode oldValue)
    {
        // This applies the one-way flag rule to the revenue labor code.
        if (!CompareUtil.equals(oldValue, this.revenueLaborCode))
        {
            revenueLaborCode_is_modified = true;
        }
    }
    /**
     * Indicates if the Revenue Labor Code value has changed
     */
    private boolean revenueLaborCode_is_modified = false;

    /**
     * Test if the Revenue Labor Code value has changed
     * @return boolean the revenueLaborCode_is_modified flag
     */
    public boolean testRevenueLaborCodeModified()
    {
        return revenueLaborCode_is_modified;
    }
    /**
     * The Revenue Labor Code
     */
    private ChargeCode revenueLaborCode;

    /**
     * Returns the Contract Selling Rate
     * @return Double
     */
    public Double getSellingRatePerHour()
    {
        return sellingRatePerHour;
    }

    /**
     * Sets the Contract Selling Rate
     * @param value Double
     */
    public void setSellingRatePerHour(Double value)
    {
        sellingRatePerHour = value;
    }

    /**
     * Indicates if the Contract Selling Rate value has changed
     * @param oldValue the previous value
     */
    public void deltaSellingRatePerHour(Double oldValue)
    {
        // This applies the one-way flag rule to the selling rate per hour.
        if (!CompareUtil.equals(oldValue, this.sellingRatePerHour))
        {
            sellingRatePerHour_is_modified = true;
        }
    }
    /**
     * Indicates if the Contract Selling Rate value has changed
     */
    private boolean sellingRatePerHour_is_modified = false;

    /**
     * Test if the Contract Selling Rate value has changed
     * @return boolean the sellingRatePerHour_is_modified flag
     */
    public boolean testSellingRatePerHourModified()
    {
        return sellingRatePerHour_is_modified;
    }
    /**
     * The Contract Selling Rate
     */
    private Double sellingRatePerHour;

    /**
     * Returns the Special Cost per hour
     * @return Double
     */
    public Double getSpecialCostPerHour()
    {
        return specialCostPerHour;
    }

    /**
     * Sets the Special Cost per hour
     * @param value Double
     */
    public void setSpecialCostPerHour(Double value)
    {
        specialCostPerHour = value;
    }

    /**
     * Indicates if the Special Cost per hour value has changed
     * @param oldValue the previous value
     */
    public void deltaSpecialCostPerHour(Double oldValue)
    {
        // This applies the one-way flag rule to the special cost per hour.
        if (!CompareUtil.equals(oldValue, this.specialCostPerHour))
        {
            specialCostPerHour_is_modified = true;
        }
    }
    /**
     * Indicates if the Special Cost per hour value has changed
     */
    private boolean specialCostPerHour_is_modified = false;

    /**
     * Test if the Special Cost per hour value has changed
     * @return boolean the specialCostPerHour_is_modified flag
     */
    public boolean testSpecialCostPerHourModified()
    {
        return specialCostPerHour_is_modified;
    }
    /**
     * The Special Cost per hour
     */
    private Double specialCostPerHour;

    /**
     * Returns the Special Selling Rate
     * @return Double
     */
    public Double getSpecialSellingRatePerHour()
    {
        return specialSellingRatePerHour;
    }

    /**
     * Sets the Special Selling Rate
     * @param value Double
     */
    public void setSpecialSellingRatePerHour(Double value)
    {
        specialSellingRatePerHour = value;
    }

    /**
     * Indicates if the Special Selling Rate value has changed
     * @param oldValue the previous value
     */
    public void deltaSpecialSellingRatePerHour(Double oldValue)
    {
        // This applies the one-way flag rule to the special selling rate per hour.
        if (!CompareUtil.equals(oldValue, this.specialSellingRatePerHour))
        {
            specialSellingRatePerHour_is_modified = true;
        }
    }
    /**
     * Indicates if the Special Selling Rate value has changed
     */
    private boolean specialSellingRatePerHour_is_modified = false;

    /**
     * Test if the Special Selling Rate value has changed
     * @return boolean the specialSellingRatePerHour_is_modified flag
     */
    public boolean testSpecialSellingRatePerHourModified()
    {
        return specialSellingRatePerHour_is_modified;
    }
    /**
     * The Special Selling Rate
     */
    private Double specialSellingRatePerHour;

    /**
     * Returns units percentage
     * @return Double
     */
    public Double getUnitsPercentage()
    {
        return unitsPercentage;
    }

    /**
     * Sets units percentage
     * @param value Double
     */
    public void setUnitsPercentage(Double value)
    {
        unitsPercentage = value;
    }

    /**
     * Indicates if the units percentage value has changed
     * @param oldValue the previous value
     */
    public void deltaUnitsPercentage(Double oldValue)
    {
        // This applies the one-way flag rule to the units percentage.
        if (!CompareUtil.equals(oldValue, this.unitsPercentage))
        {
            unitsPercentage_is_modified = true;
        }
    }
    /**
     * Indicates if the units percentage value has changed
     */
    private boolean unitsPercentage_is_modified = false;

    /**
     * Test if the units percentage value has changed
     * @return boolean the unitsPercentage_is_modified flag
     */
    public boolean testUnitsPercentageModified()
    {
        // This reports changes recorded by deltaUnitsPercentage or setModified since the last
        // reset. Calling the setter alone does not make it true.
        return unitsPercentage_is_modified;
    }
    /**
     * The units percentage
     */
    private Double unitsPercentage;

    /**
     * The activities of this assignment, when loaded
     */
    private Activity[] activities;

    public Activity[] getActivities()
    {
        return activities;
    }

    public void setActivities(Activity[] value)
    {
        activities = value;
    }

    /**
     * The summary timesheets of this assignment, when loaded
     */
    private SummaryTimesheet[] summaryTimesheets;

    public SummaryTimesheet[] getSummaryTimesheets()
    {
        return summaryTimesheets;
    }

    public void setSummaryTimesheets(SummaryTimesheet[] value)
    {
        summaryTimesheets = value;
    }

    /**
     * Reset All the is_modified flags to false
     */
    public void resetIsModified()
    {
        // The superclass flags are cleared first, so a single call returns every inherited and
        // local flag to false. Any new tracked field added here must also get its own line in this
        // list. Otherwise its flag survives a reset and reports a stale change.
        super.resetIsModified();
        actualFinishDate_is_modified = false;
        actualStartDate_is_modified = false;
        actualWork_is_modified = false;
        assignmentFinishDate_is_modified = false;
        assignmentFinishDateType_is_modified = false;
        assignmentStartDate_is_modified = false;
        assignmentStartDateType_is_modified = false;
        baselineFinishDate_is_modified = false;
        baselineStartDate_is_modified = false;
        baselineWork_is_modified = false;
        workSchedule_is_modified = false;
        billable_is_modified = false;
        calculatedLeveledFinishDate_is_modified = false;
        calculatedLeveledStartDate_is_modified = false;
        calculatedLeveledWork_is_modified = false;
        contract_is_modified = false;
        costLaborCode_is_modified = false;
        costPerHour_is_modified = false;
        costType_is_modified = false;
        daysOfDelay_is_modified = false;
        defaultLabor_is_modified = false;
        EETCHours_is_modified = false;
        expectedFinishDate_is_modified = false;
        expectedStartDate_is_modified = false;
        expectedWork_is_modified = false;
        forecastFinishDate_is_modified = false;
        forecastStartDate_is_modified = false;
        lastScheduleWork_is_modified = false;
        percentageComplete_is_modified = false;
        complete_is_modified = false;
        percentageDurationComplete_is_modified = false;
        percentageRateAdjustment_is_modified = false;
        percentageWork_is_modified = false;
        plannedDurationHours_is_modified = false;
        proposedDurationHours_is_modified = false;
        remainingHours_is_modified = false;
        revenueLaborCode_is_modified = false;
        sellingRatePerHour_is_modified = false;
        specialCostPerHour_is_modified = false;
        specialSellingRatePerHour_is_modified = false;
        unitsPercentage_is_modified = false;
    }

    /**
     * Set the is_modified flags to true for all non-null values
     */
    public void setModified()
    {
        // Inherited fields are marked first. Then each local field with a non-null value is
        // marked. A null field keeps whatever flag it already had, because this method only ever
        // sets flags to true and never clears them. Call resetIsModified first to get a flag set
        // that reflects non-null values only.
        super.setModified();
        // Each block below follows one rule: a field counts as modified here only when it holds a
        // value. For example, with actualFinishDate set and actualStartDate null, only the first
        // of the two flags becomes true.
        if (actualFinishDate != null)
        {
            actualFinishDate_is_modified = true;
        }

        if (actualStartDate != null)
        {
            actualStartDate_is_modified = true;
        }

        if (actualWork != null)
        {
            actualWork_is_modified = true;
        }

        if (assignmentFinishDate != null)
        {
            assignmentFinishDate_is_modified = true;
        }

        if (assignmentFinishDateType != null)
        {
            assignmentFinishDateType_is_modified = true;
        }

        if (assignmentStartDate != null)
        {
            assignmentStartDate_is_modified = true;
        }

        if (assignmentStartDateType != null)
        {
            assignmentStartDateType_is_modified = true;
        }

        if (baselineFinishDate != null)
        {
            baselineFinishDate_is_modified = true;
        }

        if (baselineStartDate != null)
        {
            baselineStartDate_is_modified = true;
        }

        if (baselineWork != null)
        {
            baselineWork_is_modified = true;
        }

        if (workSchedule != null)
        {
            workSchedule_is_modified = true;
        }

        if (billable != null)
        {
            billable_is_modified = true;
        }

        if (calculatedLeveledFinishDate != null)
        {
            calculatedLeveledFinishDate_is_modified = true;
        }

        if (calculatedLeveledStartDate != null)
        {
            calculatedLeveledStartDate_is_modified = true;
        }

        if (calculatedLeveledWork != null)
        {
            calculatedLeveledWork_is_modified = true;
        }

        if (contract != null)
        {
            contract_is_modified = true;
        }

        if (costLaborCode != null)
        {
            costLaborCode_is_modified = true;
        }

        if (costPerHour != null)
        {
            costPerHour_is_modified = true;
        }

        if (costType != null)
        {
            costType_is_modified = true;
        }

        if (daysOfDelay != null)
        {
            daysOfDelay_is_modified = true;
        }

        if (defaultLabor != null)
        {
            defaultLabor_is_modified = true;
        }

        if (EETCHours != null)
        {
            EETCHours_is_modified = true;
        }

        if (expectedFinishDate != null)
        {
            expectedFinishDate_is_modified = true;
        }

        if (expectedStartDate != null)
        {
            expectedStartDate_is_modified = true;
        }

        if (expectedWork != null)
        {
            expectedWork_is_modified = true;
        }

        if (forecastFinishDate != null)
        {
            forecastFinishDate_is_modified = true;
        }

        if (forecastStartDate != null)
        {
            forecastStartDate_is_modified = true;
        }

        if (lastScheduleWork != null)
        {
            lastScheduleWork_is_modified = true;
        }

        if (percentageComplete != null)
        {
            percentageComplete_is_modified = true;
        }

        if (complete != null)
        {
            complete_is_modified = true;
        }

        if (percentageDurationComplete != null)
        {
            percentageDurationComplete_is_modified = true;
        }

        if (percentageRateAdjustment != null)
        {
            percentageRateAdjustment_is_modified = true;
        }

        if (percentageWork != null)
        {
            percentageWork_is_modified = true;
        }

        if (plannedDurationHours != null)
        {
            plannedDurationHours_is_modified = true;
        }

        if (proposedDurationHours != null)
        {
            proposedDurationHours_is_modified = true;
        }

        if (remainingHours != null)
        {
            remainingHours_is_modified = true;
        }

        if (revenueLaborCode != null)
        {
            revenueLaborCode_is_modified = true;
        }

        if (sellingRatePerHour != null)
        {
            sellingRatePerHour_is_modified = true;
        }

        if (specialCostPerHour != null)
        {
            specialCostPerHour_is_modified = true;
        }

        if (specialSellingRatePerHour != null)
        {
            specialSellingRatePerHour_is_modified = true;
        }

        // This is the last tracked field, and it matches the last line of resetIsModified. Keep
        // the two lists in step when fields are added or removed.
        if (unitsPercentage != null)
        {
            unitsPercentage_is_modified = true;
        }

    }

}
