/*
 * Holds twenty-six values, mostly Double, plus one Calendar and one Integer, each paired with its
 * own sticky modified flag. A setter only stores the value; the flag goes up only when the
 * matching delta method is called afterwards with the value held before the set and finds a
 * difference. setModified raises the flag of every field that currently holds a value, and
 * resetIsModified lowers all of them. Both of these first call the parent's version. No value here
 * is computed from another: each is kept exactly as given.
 */
package com.ibm.rpm.wbs.containers;

import com.ibm.rpm.framework.RPMContainer;
import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

/**
 * Each value field below follows the same pattern: field, getter, setter, delta method, flag and
 * test method. A new field needs a line in both resetIsModified and setModified, or those two
 * methods will never clear or raise its flag.
 */
public class EarnedValues extends RPMContainer
{
    /**
     * Null until set. While it is null, setModified leaves its flag as it is.
     */
    private Double budgetAtCompletion;

    /*
     * @returns the value for budgetAtCompletion
     */
    public Double getBudgetAtCompletion()
    {
        // Returns the held reference as stored, including null; no default is substituted.
        return budgetAtCompletion;
    }

    /*
     * @params budgetAtCompletion the value to set
     */
    public void setBudgetAtCompletion(Double value)
    {
        // Stores the value without touching the flag. A caller that must record the change reads
        // the old value first, sets, then calls deltaBudgetAtCompletion with it: get 100.0, set
        // 120.0, then deltaBudgetAtCompletion(100.0) raises the flag.
        budgetAtCompletion = value;
    }

    /*
     * @params oldValue
     */
    public void deltaBudgetAtCompletion(Double oldValue)
    {
        // Compares the caller's earlier value with the current field, so it must run after the
        // setter; run before it, the field still holds the old value. The flag is only ever raised
        // here, never lowered: setting 120.0 back to 100.0 and calling with 120.0 keeps it true,
        // and a call that finds no difference leaves it as it was.
        if (!CompareUtil.equals(oldValue, budgetAtCompletion))
        {
            budgetAtCompletion_is_modified = true;
        }
    }

    /**
     * Sticky: starts false, is set true by the delta method or by setModified, and is cleared only
     * by resetIsModified.
     */
    private boolean budgetAtCompletion_is_modified = false;

    public boolean testBudgetAtCompletionModified()
    {
        // Reports the flag, not whether the value differs now; after a set with no delta call it
        // still reads false.
        return budgetAtCompletion_is_modified;
    }

    /**
     * Same pattern as budgetAtCompletion: setSchedAtCompletion leaves the flag alone, and only
     * deltaSchedAtCompletion or setModified raise it.
     */
    private Double schedAtCompletion;

    /*
     * @returns the value for schedAtCompletion
     */
    public Double getSchedAtCompletion()
    {
        return schedAtCompletion;
    }

    /*
     * @params schedAtCompletion the value to set
     */
    public void setSchedAtCompletion(Double value)
    {
        schedAtCompletion = value;
    }

    /*
     * @params oldValue
     */
    public void deltaSchedAtCompletion(Double oldValue)
    {
        // Raises only this field's flag when the held value differs from oldValue; when no
        // difference is found the flag keeps whatever state it had.
        if (!CompareUtil.equals(oldValue, schedAtCompletion))
        {
            schedAtCompletion_is_modified = true;
        }
    }

    private boolean schedAtCompletion_is_modified = false;

    public boolean testSchedAtCompletionModified()
    {
        return schedAtCompletion_is_modified;
    }

    /**
     * Stored as given and not derived from the other figures here, so changing a related figure
     * neither updates this one nor raises its flag.
     */
    private Double budgetedCostWorkSched;

    /*
     * @returns the value for budgetedCostWorkSched
     */
    public Double getBudgetedCostWorkSched()
    {
        return budgetedCostWorkSched;
    }

    /*
     * @params budgetedCostWorkSched the value to set
     */
    public void setBudgetedCostWorkSched(Double value)
    {
        budgetedCostWorkSched = value;
    }

    /*
     * @params oldValue
     */
    public void deltaBudgetedCostWorkSched(Double oldValue)
    {
        // A change found here marks no other field as modified; each flag is tracked on its own.
        if (!CompareUtil.equals(oldValue, budgetedCostWorkSched))
        {
            budgetedCostWorkSched_is_modified = true;
        }
    }

    private boolean budgetedCostWorkSched_is_modified = false;

    public boolean testBudgetedCostWorkSchedModified()
    {
        return budgetedCostWorkSched_is_modified;
    }

    /**
     * Null until set, like every field in this class.
     */
    private Double budgetedCostWorkPerf;

    /*
     * @returns the value for budgetedCostWorkPerf
     */
    public Double getBudgetedCostWorkPerf()
    {
        return budgetedCostWorkPerf;
    }

    /*
     * @params budgetedCostWorkPerf the value to set
     */
    public void setBudgetedCostWorkPerf(Double value)
    {
        // Setting null is recorded only through deltaBudgetedCostWorkPerf, since setModified skips
        // fields that hold null.
        budgetedCostWorkPerf = value;
    }

    /*
     * @params oldValue
     */
    public void deltaBudgetedCostWorkPerf(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue, budgetedCostWorkPerf))
        {
            budgetedCostWorkPerf_is_modified = true;
        }
    }

    private boolean budgetedCostWorkPerf_is_modified = false;

    public boolean testBudgetedCostWorkPerfModified()
    {
        return budgetedCostWorkPerf_is_modified;
    }

    /**
     * Null until set; its flag is independent of the forecast field actualCostWorkPerfForecast.
     */
    private Double actualCostWorkPerf;

    /*
     * @returns the value for actualCostWorkPerf
     */
    public Double getActualCostWorkPerf()
    {
        return actualCostWorkPerf;
    }

    /*
     * @params actualCostWorkPerf the value to set
     */
    public void setActualCostWorkPerf(Double value)
    {
        actualCostWorkPerf = value;
    }

    /*
     * @params oldValue
     */
    public void deltaActualCostWorkPerf(Double oldValue)
    {
        // Must follow setActualCostWorkPerf with the value held before it, or the set goes
        // unrecorded.
        if (!CompareUtil.equals(oldValue, actualCostWorkPerf))
        {
            actualCostWorkPerf_is_modified = true;
        }
    }

    private boolean actualCostWorkPerf_is_modified = false;

    public boolean testActualCostWorkPerfModified()
    {
        return actualCostWorkPerf_is_modified;
    }

    /**
     * Stored separately from estimateAtComplete; neither is computed from the other here.
     */
    private Double estimateToComplete;

    /*
     * @returns the value for estimateToComplete
     */
    public Double getEstimateToComplete()
    {
        return estimateToComplete;
    }

    /*
     * @params estimateToComplete the value to set
     */
    public void setEstimateToComplete(Double value)
    {
        estimateToComplete = value;
    }

    /*
     * @params oldValue
     */
    public void deltaEstimateToComplete(Double oldValue)
    {
        // Once raised, stays raised until resetIsModified, even if later calls see no difference.
        if (!CompareUtil.equals(oldValue, estimateToComplete))
        {
            estimateToComplete_is_modified = true;
        }
    }

    private boolean estimateToComplete_is_modified = false;

    public boolean testEstimateToCompleteModified()
    {
        return estimateToComplete_is_modified;
    }

    /**
     * Kept apart from estimateToComplete, with its own flag.
     */
    private Double estimateAtComplete;

    /*
     * @returns the value for estimateAtComplete
     */
    public Double getEstimateAtComplete()
    {
        return estimateAtComplete;
    }

    /*
     * @params estimateAtComplete the value to set
     */
    public void setEstimateAtComplete(Double value)
    {
        estimateAtComplete = value;
    }

    /*
     * @params oldValue
     */
    public void deltaEstimateAtComplete(Double oldValue)
    {
        // Same rule as the other delta methods: call after the setter, passing the value read
        // before it.
        if (!CompareUtil.equals(oldValue, estimateAtComplete))
        {
            estimateAtComplete_is_modified = true;
        }
    }

    private boolean estimateAtComplete_is_modified = false;

    public boolean testEstimateAtCompleteModified()
    {
        return estimateAtComplete_is_modified;
    }

    /**
     * The only Calendar field. The setter keeps the caller's reference, so later changes to that
     * Calendar object alter the held date with no setter or delta call and leave the flag
     * untouched.
     */
    private Calendar estimatedCompletionDate;

    /*
     * @returns the value for estimatedCompletionDate
     */
    public Calendar getEstimatedCompletionDate()
    {
        return estimatedCompletionDate;
    }

    /*
     * @params estimatedCompletionDate the value to set
     */
    public void setEstimatedCompletionDate(Calendar value)
    {
        estimatedCompletionDate = value;
    }

    /*
     * @params oldValue
     */
    public void deltaEstimatedCompletionDate(Calendar oldValue)
    {
        // What counts as a change between two Calendar objects is whatever CompareUtil.equals
        // decides for them.
        if (!CompareUtil.equals(oldValue, estimatedCompletionDate))
        {
            estimatedCompletionDate_is_modified = true;
        }
    }

    private boolean estimatedCompletionDate_is_modified = false;

    public boolean testEstimatedCompletionDateModified()
    {
        return estimatedCompletionDate_is_modified;
    }

    /**
     * The forecast fields have their own values and flags, separate from the matching non-forecast
     * figures; setting one leaves the other and its flag unchanged.
     */
    private Double budgetedCostWorkSchedForecast;

    /*
     * @returns the value for budgetedCostWorkSchedForecast
     */
    public Double getBudgetedCostWorkSchedForecast()
    {
        return budgetedCostWorkSchedForecast;
    }

    /*
     * @params budgetedCostWorkSchedForecast the value to set
     */
    public void setBudgetedCostWorkSchedForecast(Double value)
    {
        budgetedCostWorkSchedForecast = value;
    }

    /*
     * @params oldValue
     */
    public void deltaBudgetedCostWorkSchedForecast(Double oldValue)
    {
        // Only budgetedCostWorkSchedForecast_is_modified can be raised here, not the flag of
        // budgetedCostWorkSched.
        if (!CompareUtil.equals(oldValue, budgetedCostWorkSchedForecast))
        {
            budgetedCostWorkSchedForecast_is_modified = true;
        }
    }

    private boolean budgetedCostWorkSchedForecast_is_modified = false;

    public boolean testBudgetedCostWorkSchedForecastModified()
    {
        return budgetedCostWorkSchedForecast_is_modified;
    }

    /**
     * Forecast counterpart of budgetedCostWorkPerf, stored and flagged on its own.
     */
    private Double budgetedCostWorkPerfForecast;

    /*
     * @returns the value for budgetedCostWorkPerfForecast
     */
    public Double getBudgetedCostWorkPerfForecast()
    {
        return budgetedCostWorkPerfForecast;
    }

    /*
     * @params budgetedCostWorkPerfForecast the value to set
     */
    public void setBudgetedCostWorkPerfForecast(Double value)
    {
        budgetedCostWorkPerfForecast = value;
    }

    /*
     * @params oldValue
     */
    public void deltaBudgetedCostWorkPerfForecast(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue, budgetedCostWorkPerfForecast))
        {
            budgetedCostWorkPerfForecast_is_modified = true;
        }
    }

    private boolean budgetedCostWorkPerfForecast_is_modified = false;

    public boolean testBudgetedCostWorkPerfForecastModified()
    {
        return budgetedCostWorkPerfForecast_is_modified;
    }

    /**
     * Forecast counterpart of actualCostWorkPerf, stored and flagged on its own.
     */
    private Double actualCostWorkPerfForecast;

    /*
     * @returns the value for actualCostWorkPerfForecast
     */
    public Double getActualCostWorkPerfForecast()
    {
        return actualCostWorkPerfForecast;
    }

    /*
     * @params actualCostWorkPerfForecast the value to set
     */
    public void setActualCostWorkPerfForecast(Double value)
    {
        actualCostWorkPerfForecast = value;
    }

    /*
     * @params oldValue
     */
    public void deltaActualCostWorkPerfForecast(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue, actualCostWorkPerfForecast))
        {
            actualCostWorkPerfForecast_is_modified = true;
        }
    }

    private boolean actualCostWorkPerfForecast_is_modified = false;

    public boolean testActualCostWorkPerfForecastModified()
    {
        return actualCostWorkPerfForecast_is_modified;
    }

    /**
     * Forecast counterpart of estimateToComplete, stored and flagged on its own.
     */
    private Double estimateToCompleteForecast;

    /*
     * @returns the value for estimateToCompleteForecast
     */
    public Double getEstimateToCompleteForecast()
    {
        return estimateToCompleteForecast;
    }

    /*
     * @params estimateToCompleteForecast the value to set
     */
    public void setEstimateToCompleteForecast(Double value)
    {
        estimateToCompleteForecast = value;
    }

    /*
     * @params oldValue
     */
    public void deltaEstimateToCompleteForecast(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue, estimateToCompleteForecast))
        {
            estimateToCompleteForecast_is_modified = true;
        }
    }

    private boolean estimateToCompleteForecast_is_modified = false;

    public boolean testEstimateToCompleteForecastModified()
    {
        return estimateToCompleteForecast_is_modified;
    }

    /**
     * Forecast counterpart of estimateAtComplete, stored and flagged on its own.
     */
    private Double estimateAtCompleteForecast;

    /*
     * @returns the value for estimateAtCompleteForecast
     */
    public Double getEstimateAtCompleteForecast()
    {
        return estimateAtCompleteForecast;
    }

    /*
     * @params estimateAtCompleteForecast the value to set
     */
    public void setEstimateAtCompleteForecast(Double value)
    {
        estimateAtCompleteForecast = value;
    }

    /*
     * @params oldValue
     */
    public void deltaEstimateAtCompleteForecast(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue, estimateAtCompleteForecast))
        {
            estimateAtCompleteForecast_is_modified = true;
        }
    }

    private boolean estimateAtCompleteForecast_is_modified = false;

    public boolean testEstimateAtCompleteForecastModified()
    {
        return estimateAtCompleteForecast_is_modified;
    }

    /**
     * An Integer, unlike the Double fields around it, so deltaTimeVariance takes the earlier
     * Integer. It is a separate field from timeVarianceAtComp_C, with its own flag.
     */
    private Integer timeVariance;

    /*
     * @returns the value for timeVariance
     */
    public Integer getTimeVariance()
    {
        return timeVariance;
    }

    /*
     * @params timeVariance the value to set
     */
    public void setTimeVariance(Integer value)
    {
        timeVariance = value;
    }

    /*
     * @params oldValue
     */
    public void deltaTimeVariance(Integer oldValue)
    {
        if (!CompareUtil.equals(oldValue, timeVariance))
        {
            timeVariance_is_modified = true;
        }
    }

    private boolean timeVariance_is_modified = false;

    public boolean testTimeVarianceModified()
    {
        return timeVariance_is_modified;
    }

    /**
     * The fields ending in _C follow the same get, set, delta and test pattern as those above,
     * each with its own flag.
     */
    private Double scheduleVariance_C;

    /*
     * @returns the value for scheduleVariance_C
     */
    public Double getScheduleVariance_C()
    {
        return scheduleVariance_C;
    }

    /*
     * @params scheduleVariance_C the value to set
     */
    public void setScheduleVariance_C(Double value)
    {
        scheduleVariance_C = value;
    }

    /*
     * @params oldValue
     */
    public void deltaScheduleVariance_C(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue, scheduleVariance_C))
        {
            scheduleVariance_C_is_modified = true;
        }
    }

    private boolean scheduleVariance_C_is_modified = false;

    public boolean testScheduleVariance_CModified()
    {
        return scheduleVariance_C_is_modified;
    }

    /**
     * Stored as given, like the rest.
     */
    private Double costVariance_C;

    /*
     * @returns the value for costVariance_C
     */
    public Double getCostVariance_C()
    {
        return costVariance_C;
    }

    /*
     * @params costVariance_C the value to set
     */
    public void setCostVariance_C(Double value)
    {
        costVariance_C = value;
    }

    /*
     * @params oldValue
     */
    public void deltaCostVariance_C(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue, costVariance_C))
        {
            costVariance_C_is_modified = true;
        }
    }

    private boolean costVariance_C_is_modified = false;

    public boolean testCostVariance_CModified()
    {
        return costVariance_C_is_modified;
    }

    /**
     * Kept as a raw Double; nothing here checks a range or scale, so any value, including negative
     * ones, is stored unchanged.
     */
    private Double percentComplete_C;

    /*
     * @returns the value for percentComplete_C
     */
    public Double getPercentComplete_C()
    {
        return percentComplete_C;
    }

    /*
     * @params percentComplete_C the value to set
     */
    public void setPercentComplete_C(Double value)
    {
        percentComplete_C = value;
    }

    /*
     * @params oldValue
     */
    public void deltaPercentComplete_C(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue, percentComplete_C))
        {
            percentComplete_C_is_modified = true;
        }
    }

    private boolean percentComplete_C_is_modified = false;

    public boolean testPercentComplete_CModified()
    {
        return percentComplete_C_is_modified;
    }

    /**
     * Stored as given; no division or other calculation happens in this class.
     */
    private Double schedPerformIndex_C;

    /*
     * @returns the value for schedPerformIndex_C
     */
    public Double getSchedPerformIndex_C()
    {
        return schedPerformIndex_C;
    }

    /*
     * @params schedPerformIndex_C the value to set
     */
    public void setSchedPerformIndex_C(Double value)
    {
        schedPerformIndex_C = value;
    }

    /*
     * @params oldValue
     */
    public void deltaSchedPerformIndex_C(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue, schedPerformIndex_C))
        {
            schedPerformIndex_C_is_modified = true;
        }
    }

    private boolean schedPerformIndex_C_is_modified = false;

    public boolean testSchedPerformIndex_CModified()
    {
        return schedPerformIndex_C_is_modified;
    }

    /**
     * Same pattern; its flag is raised only by deltaCostPerformIndex_C or setModified.
     */
    private Double costPerformIndex_C;

    /*
     * @returns the value for costPerformIndex_C
     */
    public Double getCostPerformIndex_C()
    {
        return costPerformIndex_C;
    }

    /*
     * @params costPerformIndex_C the value to set
     */
    public void setCostPerformIndex_C(Double value)
    {
        costPerformIndex_C = value;
    }

    /*
     * @params oldValue
     */
    public void deltaCostPerformIndex_C(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue, costPerformIndex_C))
        {
            costPerformIndex_C_is_modified = true;
        }
    }

    private boolean costPerformIndex_C_is_modified = false;

    public boolean testCostPerformIndex_CModified()
    {
        return costPerformIndex_C_is_modified;
    }

    /**
     * Separate from criticalRatioAtComp_C, each with its own flag.
     */
    private Double criticalRatio_C;

    /*
     * @returns the value for criticalRatio_C
     */
    public Double getCriticalRatio_C()
    {
        return criticalRatio_C;
    }

    /*
     * @params criticalRatio_C the value to set
     */
    public void setCriticalRatio_C(Double value)
    {
        criticalRatio_C = value;
    }

    /*
     * @params oldValue
     */
    public void deltaCriticalRatio_C(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue, criticalRatio_C))
        {
            criticalRatio_C_is_modified = true;
        }
    }

    private boolean criticalRatio_C_is_modified = false;

    public boolean testCriticalRatio_CModified()
    {
        return criticalRatio_C_is_modified;
    }

    /**
     * Same pattern as the other _C fields.
     */
    private Double toCompletePerformIndex_C;

    /*
     * @returns the value for toCompletePerformIndex_C
     */
    public Double getToCompletePerformIndex_C()
    {
        return toCompletePerformIndex_C;
    }

    /*
     * @params toCompletePerformIndex_C the value to set
     */
    public void setToCompletePerformIndex_C(Double value)
    {
        toCompletePerformIndex_C = value;
    }

    /*
     * @params oldValue
     */
    public void deltaToCompletePerformIndex_C(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue, toCompletePerformIndex_C))
        {
            toCompletePerformIndex_C_is_modified = true;
        }
    }

    private boolean toCompletePerformIndex_C_is_modified = false;

    public boolean testToCompletePerformIndex_CModified()
    {
        return toCompletePerformIndex_C_is_modified;
    }

    /**
     * Stored as given, with its own flag.
     */
    private Double varianceAtCompletion_C;

    /*
     * @returns the value for varianceAtCompletion_C
     */
    public Double getVarianceAtCompletion_C()
    {
        return varianceAtCompletion_C;
    }

    /*
     * @params varianceAtCompletion_C the value to set
     */
    public void setVarianceAtCompletion_C(Double value)
    {
        varianceAtCompletion_C = value;
    }

    /*
     * @params oldValue
     */
    public void deltaVarianceAtCompletion_C(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue, varianceAtCompletion_C))
        {
            varianceAtCompletion_C_is_modified = true;
        }
    }

    private boolean varianceAtCompletion_C_is_modified = false;

    public boolean testVarianceAtCompletion_CModified()
    {
        return varianceAtCompletion_C_is_modified;
    }

    /**
     * Same pattern; the name is used as it stands in all six of its members and in both flag
     * methods.
     */
    private Double schedPerforIndexAtComp_C;

    /*
     * @returns the value for schedPerforIndexAtComp_C
     */
    public Double getSchedPerforIndexAtComp_C()
    {
        return schedPerforIndexAtComp_C;
    }

    /*
     * @params schedPerforIndexAtComp_C the value to set
     */
    public void setSchedPerforIndexAtComp_C(Double value)
    {
        schedPerforIndexAtComp_C = value;
    }

    /*
     * @params oldValue
     */
    public void deltaSchedPerforIndexAtComp_C(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue, schedPerforIndexAtComp_C))
        {
            schedPerforIndexAtComp_C_is_modified = true;
        }
    }

    private boolean schedPerforIndexAtComp_C_is_modified = false;

    public boolean testSchedPerforIndexAtComp_CModified()
    {
        return schedPerforIndexAtComp_C_is_modified;
    }

    /**
     * Same pattern as criticalRatio_C.
     */
    private Double criticalRatioAtComp_C;

    /*
     * @returns the value for criticalRatioAtComp_C
     */
    public Double getCriticalRatioAtComp_C()
    {
        return criticalRatioAtComp_C;
    }

    /*
     * @params criticalRatioAtComp_C the value to set
     */
    public void setCriticalRatioAtComp_C(Double value)
    {
        criticalRatioAtComp_C = value;
    }

    /*
     * @params oldValue
     */
    public void deltaCriticalRatioAtComp_C(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue, criticalRatioAtComp_C))
        {
            criticalRatioAtComp_C_is_modified = true;
        }
    }

    private boolean criticalRatioAtComp_C_is_modified = false;

    public boolean testCriticalRatioAtComp_CModified()
    {
        return criticalRatioAtComp_C_is_modified;
    }

    /**
     * A Double, unlike the Integer timeVariance.
     */
    private Double timeEstimateAtComp_C;

    /*
     * @returns the value for timeEstimateAtComp_C
     */
    public Double getTimeEstimateAtComp_C()
    {
        return timeEstimateAtComp_C;
    }

    /*
     * @params timeEstimateAtComp_C the value to set
     */
    public void setTimeEstimateAtComp_C(Double value)
    {
        timeEstimateAtComp_C = value;
    }

    /*
     * @params oldValue
     */
    public void deltaTimeEstimateAtComp_C(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue, timeEstimateAtComp_C))
        {
            timeEstimateAtComp_C_is_modified = true;
        }
    }

    private boolean timeEstimateAtComp_C_is_modified = false;

    public boolean testTimeEstimateAtComp_CModified()
    {
        return timeEstimateAtComp_C_is_modified;
    }

    /**
     * Last of the twenty-six fields; resetIsModified and setModified both end with its flag.
     */
    private Double timeVarianceAtComp_C;

    /*
     * @returns the value for timeVarianceAtComp_C
     */
    public Double getTimeVarianceAtComp_C()
    {
        return timeVarianceAtComp_C;
    }

    /*
     * @params timeVarianceAtComp_C the value to set
     */
    public void setTimeVarianceAtComp_C(Double value)
    {
        timeVarianceAtComp_C = value;
    }

    /*
     * @params oldValue
     */
    public void deltaTimeVarianceAtComp_C(Double oldValue)
    {
        if (!CompareUtil.equals(oldValue, timeVarianceAtComp_C))
        {
            timeVarianceAtComp_C_is_modified = true;
        }
    }

    private boolean timeVarianceAtComp_C_is_modified = false;

    public boolean testTimeVarianceAtComp_CModified()
    {
        return timeVarianceAtComp_C_is_modified;
    }

    /*
     * @see com.ibm.rpm.framework.RPMObject#resetIsModified()
     */
    public void resetIsModified()
    {
        // Runs the parent's reset first, then lowers all twenty-six flags of this class. A field
        // added above but left out of this list would keep a raised flag across resets.
        super.resetIsModified();
        budgetAtCompletion_is_modified = false;
        schedAtCompletion_is_modified = false;
        budgetedCostWorkSched_is_modified = false;
        budgetedCostWorkPerf_is_modified = false;
        actualCostWorkPerf_is_modified = false;
        estimateToComplete_is_modified = false;
        estimateAtComplete_is_modified = false;
        estimatedCompletionDate_is_modified = false;
        budgetedCostWorkSchedForecast_is_modified = false;
        budgetedCostWorkPerfForecast_is_modified = false;
        actualCostWorkPerfForecast_is_modified = false;
        estimateToCompleteForecast_is_modified = false;
        estimateAtCompleteForecast_is_modified = false;
        timeVariance_is_modified = false;
        scheduleVariance_C_is_modified = false;
        costVariance_C_is_modified = false;
        percentComplete_C_is_modified = false;
        schedPerformIndex_C_is_modified = false;
        costPerformIndex_C_is_modified = false;
        criticalRatio_C_is_modified = false;
        toCompletePerformIndex_C_is_modified = false;
        varianceAtCompletion_C_is_modified = false;
        schedPerforIndexAtComp_C_is_modified = false;
        criticalRatioAtComp_C_is_modified = false;
        timeEstimateAtComp_C_is_modified = false;
        timeVarianceAtComp_C_is_modified = false;
    }

    /*
     * @see com.ibm.rpm.framework.RPMObject#setModified()
     */
    public void setModified()
    {
        // Runs the parent's setModified first, then raises each flag whose field holds a value. A
        // null field's flag is left as it was, not cleared.
        super.setModified();
        // Example: after a reset, with only budgetAtCompletion set to 50.0 and the rest null, only
        // testBudgetAtCompletionModified turns true.
        if (budgetAtCompletion != null)
        {
            budgetAtCompletion_is_modified = true;
        }
        if (schedAtCompletion != null)
        {
            schedAtCompletion_is_modified = true;
        }
        if (budgetedCostWorkSched != null)
        {
            budgetedCostWorkSched_is_modified = true;
        }
        if (budgetedCostWorkPerf != null)
        {
            budgetedCostWorkPerf_is_modified = true;
        }
        if (actualCostWorkPerf != null)
        {
            actualCostWorkPerf_is_modified = true;
        }
        if (estimateToComplete != null)
        {
            estimateToComplete_is_modified = true;
        }
        if (estimateAtComplete != null)
        {
            estimateAtComplete_is_modified = true;
        }
        // The Calendar field is checked only for null here, so any held date raises its flag.
        if (estimatedCompletionDate != null)
        {
            estimatedCompletionDate_is_modified = true;
        }
        if (budgetedCostWorkSchedForecast != null)
        {
            budgetedCostWorkSchedForecast_is_modified = true;
        }
        if (budgetedCostWorkPerfForecast != null)
        {
            budgetedCostWorkPerfForecast_is_modified = true;
        }
        if (actualCostWorkPerfForecast != null)
        {
            actualCostWorkPerfForecast_is_modified = true;
        }
        if (estimateToCompleteForecast != null)
        {
            estimateToCompleteForecast_is_modified = true;
        }
        if (estimateAtCompleteForecast != null)
        {
            estimateAtCompleteForecast_is_modified = true;
        }
        // A held Integer of 0 is not null and still raises the flag; only null skips it, and the
        // same holds for 0.0 in the Double fields.
        if (timeVariance != null)
        {
            timeVariance_is_modified = true;
        }
        if (scheduleVariance_C != null)
        {
            scheduleVariance_C_is_modified = true;
        }
        if (costVariance_C != null)
        {
            costVariance_C_is_modified = true;
        }
        if (percentComplete_C != null)
        {
            percentComplete_C_is_modified = true;
        }
        if (schedPerformIndex_C != null)
        {
            schedPerformIndex_C_is_modified = true;
        }
        if (costPerformIndex_C != null)
        {
            costPerformIndex_C_is_modified = true;
        }
        if (criticalRatio_C != null)
        {
            criticalRatio_C_is_modified = true;
        }
        if (toCompletePerformIndex_C != null)
        {
            toCompletePerformIndex_C_is_modified = true;
        }
        if (varianceAtCompletion_C != null)
        {
            varianceAtCompletion_C_is_modified = true;
        }
        if (schedPerforIndexAtComp_C != null)
        {
            schedPerforIndexAtComp_C_is_modified = true;
        }
        if (criticalRatioAtComp_C != null)
        {
            criticalRatioAtComp_C_is_modified = true;
        }
        if (timeEstimateAtComp_C != null)
        {
            timeEstimateAtComp_C_is_modified = true;
        }
        // Last check. A new field needs its own null check here too, or setModified will never
        // raise its flag.
        if (timeVarianceAtComp_C != null)
        {
            timeVarianceAtComp_C_is_modified = true;
        }
    }
}
