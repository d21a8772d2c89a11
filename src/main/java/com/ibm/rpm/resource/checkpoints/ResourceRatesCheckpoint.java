package com.ibm.rpm.resource.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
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
    static Class resourceClass;
    static Class resourceAttributeAssignmentClass;
    static Class resourceAttributeProficiencyLevelClass;
    static Class resourceRatesClass;
    static {
        // Each parent class is resolved by name and cached in its static field; a missing class
        // aborts class initialization with NoClassDefFoundError.
        RESOURCERATES_PARENTS.add(resourceClass == null                       ? (resourceClass = loadClass("com.ibm.rpm.resource.containers.Resource"))                     : resourceClass); 
        RESOURCERATES_PARENTS.add(resourceAttributeAssignmentClass == null    ? (resourceAttributeAssignmentClass = loadClass("com.ibm.rpm.resource.containers.ResourceAttributeAssignment"))    : resourceAttributeAssignmentClass);         
        RESOURCERATES_PARENTS.add(resourceAttributeProficiencyLevelClass == null ? (resourceAttributeProficiencyLevelClass = loadClass("com.ibm.rpm.resource.containers.ResourceAttributeProficiencyLevel")) : resourceAttributeProficiencyLevelClass); 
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
        // Resolved lazily on first save; returning early on a failed type check keeps the cast
        // below from throwing ClassCastException.
        if (!GenericValidator.validateInstance(rpmObject, resourceRatesClass == null ? (resourceRatesClass = loadClass("com.ibm.rpm.resource.containers.ResourceRates")) : resourceRatesClass, msgCtx))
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
    /**
     * Wraps the checked ClassNotFoundException as NoClassDefFoundError with the original as its
     * cause, so static initializers and inline lookups need no try block.
     */
    static Class loadClass(final String className){
        try{
            return Class.forName(className);
        }  catch(ClassNotFoundException e){
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }

    }

}
