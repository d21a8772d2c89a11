/*
 * Decides read and write access for financial fields that belong to time-phased data, based on the
 * parent of the checked object. Each check returns UNDEFINED_RESULT at once when its flag array is
 * null. Otherwise it loads the parent through a WorkElementScope and applies the flags only if
 * that parent is a GenericProject, with any one of the listed flags being enough.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.scope.WorkElementScope;

/**
 * This entry contains mapping info for financial's fields that belongs to Timephased entity.
 */
class RoleBasedAbstractFinancialForTimePhasedFieldsMappingEntry extends FieldMappingEntry
{
    public RoleBasedAbstractFinancialForTimePhasedFieldsMappingEntry(String fieldName, Class container)
    {
        super(fieldName, container);
    }

    /**
     * {@inheritDoc}
     */
    public SecurityValidationResult canRead(RPMObject datasourceCO, CombinedSecurityFlags securityFlags, MessageContext messageContext)
    {
        // A null array skips the parent lookup and leaves the decision undefined.
        if (canReadSecurityFlags != null)
        {
            // The parent is loaded again on every call, with a new scope object each time; nothing
            // is cached in this entry.
            RPMObject parentCO = SecurityControllerUtil.loadParent(messageContext, datasourceCO, new WorkElementScope());

            // Only project parents are checked; for any other parent the result stays undefined.
            if (parentCO instanceof GenericProject)
            {
                // rights calculated as OR
        		return SecurityControllerUtil.calculateFlagResultUsingOr(canReadSecurityFlags, securityFlags, getViewErrorMessage(), datasourceCO.getClass());
            }
        }
        
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

    /**
     * {@inheritDoc}
     */
    public SecurityValidationResult canWrite(RPMObject datasourceCO, CombinedSecurityFlags securityFlags, MessageContext messageContext)
    {
        // Write mirrors read: a null array, or a parent that is not a GenericProject, gives
        // UNDEFINED_RESULT.
        if (canWriteSecurityFlags != null)
        {
            RPMObject parentCO = SecurityControllerUtil.loadParent(messageContext, datasourceCO, new WorkElementScope());
            if (parentCO instanceof GenericProject)
            {
                // rights calculated as OR
                return SecurityControllerUtil.calculateFlagResultUsingOr(canWriteSecurityFlags, securityFlags, getViewErrorMessage(), datasourceCO.getClass());
            } 
        }

        return SecurityValidationResult.UNDEFINED_RESULT;
    }    
}
