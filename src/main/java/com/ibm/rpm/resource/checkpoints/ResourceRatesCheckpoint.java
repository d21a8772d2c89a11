package com.ibm.rpm.resource.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceAttributeAssignment;
import com.ibm.rpm.resource.containers.ResourceAttributeProficiencyLevel;
import com.ibm.rpm.resource.containers.ResourceRates;

import java.util.ArrayList;
import java.util.List;

/**
 * <code>ResourceRatesCheckpoint</code> - extends Abstract Checkpoint class and implements the CRUD validation for resource rate.
 */
public class ResourceRatesCheckpoint extends AbstractCheckpoint
{
    private static final List RESOURCERATES_PARENTS           = new ArrayList();

    protected static ResourceRatesCheckpoint instance;
    static {
        RESOURCERATES_PARENTS.add(Resource.class); 
        RESOURCERATES_PARENTS.add(ResourceAttributeAssignment.class);         
        RESOURCERATES_PARENTS.add(ResourceAttributeProficiencyLevel.class); 
        // Assigned last in the static block so the singleton is never visible before
        // RESOURCERATES_PARENTS holds all three parent classes.
        instance = new ResourceRatesCheckpoint();
    }


    /**
     * Get instance of ResourceRatesCheckpoint.
     * 
     * @return instance
     */
    public static ResourceRatesCheckpoint getInstance()
    {
        return instance;
    }


    /**
     * 
     * @param rpmObject this is a Object of rpm
     * @param rpmScope this is a Instance of RPM Object Scope
     * @param msgCtx this is a Instance of MessageContext
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx)
    {
        // Parent is checked against Resource, ResourceAttributeAssignment and
        // ResourceAttributeProficiencyLevel; the rate checks below still run whatever this call
        // reports.
        super.isValidParent(rpmObject, msgCtx, false, false, RESOURCERATES_PARENTS);
        // Returning early on a failed type check keeps the cast below from throwing
        // ClassCastException.
        if (!GenericValidator.validateInstance(rpmObject, ResourceRates.class, msgCtx))
        {
            return;
        }
        ResourceRates mainRates = (ResourceRates)rpmObject;
        // All four hourly amounts share the same bounds, from 0.0 up to 99999999999.99; a limit
        // change should be applied to every line alike.
        GenericValidator.validateRange( mainRates, "regularCostPerHour", mainRates.getRegularCostPerHour(), 0.0, 99999999999.99, msgCtx);
        GenericValidator.validateRange( mainRates, "sellingRatePerHour", mainRates.getSellingRatePerHour(), 0.0, 99999999999.99, msgCtx);
        GenericValidator.validateRange( mainRates, "specialCostPerHour", mainRates.getSpecialCostPerHour(), 0.0, 99999999999.99, msgCtx);
        GenericValidator.validateRange( mainRates, "specialSellingRatePerHour", mainRates.getSpecialSellingRatePerHour(), 0.0, 99999999999.99, msgCtx);
    }

}
