/*
 * Validates a geographical assignment before it is saved. Its parent must be an Asset or a
 * Resource. Once the object is confirmed to be a GeographicalAssignment, its geographical
 * reference must carry an ID. Results go to the message context, and nothing is returned.
 */
package com.ibm.rpm.applicationadministration.checkpoints;

import com.ibm.rpm.applicationadministration.containers.GeographicalAssignment;
import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.resource.containers.Resource;

import java.util.ArrayList;
import java.util.List;

public class GeographicalAssignmentCheckpoint extends AbstractCheckpoint{
    /**
     * Allowed parent types. The static block below fills this list once, and nothing in this class
     * changes it afterward.
     */
    private static final List GEOGRAPHICALASSIGNMENT_PARENTS = new ArrayList();
    
    static
    {
        GEOGRAPHICALASSIGNMENT_PARENTS.add(Asset.class);
        GEOGRAPHICALASSIGNMENT_PARENTS.add(Resource.class);
    }

    /**
     * One shared instance reached through getInstance. The class has no instance fields, so calls
     * share no state.
     */
    protected static GeographicalAssignmentCheckpoint instance = new GeographicalAssignmentCheckpoint();

    public static GeographicalAssignmentCheckpoint getInstance()
    {
        return instance;
    }

    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx)
    {
        // The parent check runs first and does not depend on the type check below, so a bad parent
        // is reported even when the object is not a GeographicalAssignment.
        super.isValidParent(rpmObject, msgCtx, true, GEOGRAPHICALASSIGNMENT_PARENTS);
        
        if(GenericValidator.validateInstance(rpmObject, GeographicalAssignment.class, msgCtx))
        {
            GeographicalAssignment mainGA = (GeographicalAssignment)rpmObject;
            GenericValidator.validateMandatoryID(mainGA, "geographical", mainGA.getGeographical(), msgCtx);
        }
    }
}
