/*
 * Holds one dependency record: an amount with a unit type, a dependency type, a lead/lag type, the
 * predecessor work element and the creating resource, each with a sticky modified flag. Setters
 * only store values. A delta method called afterwards with the previous value raises that field's
 * flag. setModified raises the flags of non-null fields and resetIsModified lowers all six, each
 * after calling the RPMObject version.
 */
package com.ibm.rpm.wbs.containers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.types.TimeUnitType;
import com.ibm.rpm.framework.util.CompareUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.wbs.types.DependencyType;
import com.ibm.rpm.wbs.types.LeadLagType;

public class ElementDependency extends RPMObject
{
    /**
     * Stored apart from unitType; changing one leaves the other and its flag untouched.
     */
    private Integer amount;

    /*
     * @returns the value for amount
     */
    public Integer getAmount()
    {
        return amount;
    }

    /*
     * @params amount the value to set
     */
    public void setAmount(Integer value)
    {
        // Stores only; deltaAmount must follow with the earlier value to record the change.
        amount = value;
    }

    /*
     * @params oldValue
     */
    public void deltaAmount(Integer oldValue)
    {
        // Must run after setAmount with the value held before it. Once raised, the flag stays true
        // until resetIsModified, even if a later call finds no difference.
        if (!CompareUtil.equals(oldValue, amount))
        {
            amount_is_modified = true;
        }
    }

    private boolean amount_is_modified = false;

    public boolean testAmountModified()
    {
        return amount_is_modified;
    }

    private DependencyType dependencyType;

    /*
     * @returns the value for dependencyType
     */
    public DependencyType getDependencyType()
    {
        return dependencyType;
    }

    /*
     * @params dependencyType the value to set
     */
    public void setDependencyType(DependencyType value)
    {
        dependencyType = value;
    }

    /*
     * @params oldValue
     */
    public void deltaDependencyType(DependencyType oldValue)
    {
        // Compares two DependencyType values through CompareUtil.equals and raises only this
        // field's flag.
        if (!CompareUtil.equals(oldValue, dependencyType))
        {
            dependencyType_is_modified = true;
        }
    }

    private boolean dependencyType_is_modified = false;

    public boolean testDependencyTypeModified()
    {
        return dependencyType_is_modified;
    }

    private LeadLagType leadlagType;

    /*
     * @returns the value for leadlagType
     */
    public LeadLagType getLeadlagType()
    {
        return leadlagType;
    }

    /*
     * @params leadlagType the value to set
     */
    public void setLeadlagType(LeadLagType value)
    {
        leadlagType = value;
    }

    /*
     * @params oldValue
     */
    public void deltaLeadlagType(LeadLagType oldValue)
    {
        // Same rule: call after setLeadlagType, passing the value read before the set.
        if (!CompareUtil.equals(oldValue, leadlagType))
        {
            leadlagType_is_modified = true;
        }
    }

    private boolean leadlagType_is_modified = false;

    public boolean testLeadlagTypeModified()
    {
        return leadlagType_is_modified;
    }

    /**
     * Holds a reference to another WorkElement as given. The setter neither copies it nor links
     * back from it.
     */
    private WorkElement predecessor;

    /*
     * @returns the value for predecessor
     */
    public WorkElement getPredecessor()
    {
        return predecessor;
    }

    /*
     * @params predecessor the value to set
     */
    public void setPredecessor(WorkElement value)
    {
        predecessor = value;
    }

    /*
     * @params oldValue
     */
    public void deltaPredecessor(WorkElement oldValue)
    {
        // Whether swapping in a different WorkElement object counts as a change depends on how
        // CompareUtil.equals compares the two objects.
        if (!CompareUtil.equals(oldValue, predecessor))
        {
            predecessor_is_modified = true;
        }
    }

    private boolean predecessor_is_modified = false;

    public boolean testPredecessorModified()
    {
        return predecessor_is_modified;
    }

    private TimeUnitType unitType;

    /*
     * @returns the value for unitType
     */
    public TimeUnitType getUnitType()
    {
        return unitType;
    }

    /*
     * @params unitType the value to set
     */
    public void setUnitType(TimeUnitType value)
    {
        // Stores only; the amount is not converted when the unit type changes.
        unitType = value;
    }

    /*
     * @params oldValue
     */
    public void deltaUnitType(TimeUnitType oldValue)
    {
        if (!CompareUtil.equals(oldValue, unitType))
        {
            unitType_is_modified = true;
        }
    }

    private boolean unitType_is_modified = false;

    public boolean testUnitTypeModified()
    {
        return unitType_is_modified;
    }

    /**
     * A Resource reference tracked like the other fields; nothing here fills it in automatically.
     */
    private Resource createdBy;

    /*
     * @returns the value for createdBy
     */
    public Resource getCreatedBy()
    {
        return createdBy;
    }

    /*
     * @params createdBy the value to set
     */
    public void setCreatedBy(Resource value)
    {
        createdBy = value;
    }

    /*
     * @params oldValue
     */
    public void deltaCreatedBy(Resource oldValue)
    {
        if (!CompareUtil.equals(oldValue, createdBy))
        {
            createdBy_is_modified = true;
        }
    }

    private boolean createdBy_is_modified = false;

    public boolean testCreatedByModified()
    {
        return createdBy_is_modified;
    }

    /*
     * @see com.ibm.rpm.framework.RPMObject#resetIsModified()
     */
    public void resetIsModified()
    {
        // Parent reset first, then all six flags lowered; a new field needs its own line here.
        super.resetIsModified();
        amount_is_modified = false;
        dependencyType_is_modified = false;
        leadlagType_is_modified = false;
        predecessor_is_modified = false;
        unitType_is_modified = false;
        createdBy_is_modified = false;
    }

    /*
     * @see com.ibm.rpm.framework.RPMObject#setModified()
     */
    public void setModified()
    {
        // Parent first, then only non-null fields are flagged. An amount of 0 is flagged, but a
        // null predecessor is not, and its flag keeps its earlier state.
        super.setModified();
        if (amount != null)
        {
            amount_is_modified = true;
        }
        if (dependencyType != null)
        {
            dependencyType_is_modified = true;
        }
        if (leadlagType != null)
        {
            leadlagType_is_modified = true;
        }
        if (predecessor != null)
        {
            predecessor_is_modified = true;
        }
        if (unitType != null)
        {
            unitType_is_modified = true;
        }
        if (createdBy != null)
        {
            createdBy_is_modified = true;
        }
    }
}
