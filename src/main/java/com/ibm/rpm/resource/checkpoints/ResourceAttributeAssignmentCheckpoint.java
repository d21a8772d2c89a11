package com.ibm.rpm.resource.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.resource.containers.ResourceAttributeAssignment;

/**
 * <p>Validating methods for resource attribute assignments.</p>
 */
public class ResourceAttributeAssignmentCheckpoint extends AbstractCheckpoint {

    /**
     * Cached Class object for Resource, resolved by name on first use.
     */
    static Class class$com$ibm$rpm$resource$containers$Resource;  /* synthetic field */
    /**
     * An attribute assignment must have a resource as parent.
     */
    private static final Class RESOURCEATTRIBUTEASSIGNMENT_PARENTS = (class$com$ibm$rpm$resource$containers$Resource == null ? class$com$ibm$rpm$resource$containers$Resource = classForName("com.ibm.rpm.resource.containers.Resource") : class$com$ibm$rpm$resource$containers$Resource);


    static Class class$com$ibm$rpm$resource$containers$ResourceAttributeAssignment;  /* synthetic field */

    /**
     * Shared stateless instance, returned by getInstance.
     */
    protected static ResourceAttributeAssignmentCheckpoint instance = new ResourceAttributeAssignmentCheckpoint();

    public static ResourceAttributeAssignmentCheckpoint getInstance() {
        return instance;
    }

    /* Validate Save Method */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // Parent errors are recorded and the checks continue. Only a type mismatch below returns
        // early.
        super.isValidParent(rpmObject, msgCtx, true, RESOURCEATTRIBUTEASSIGNMENT_PARENTS);
        // Stops before the cast when the object is not a ResourceAttributeAssignment.
        if (!GenericValidator.validateInstance(rpmObject, (class$com$ibm$rpm$resource$containers$ResourceAttributeAssignment == null ? class$com$ibm$rpm$resource$containers$ResourceAttributeAssignment = classForName("com.ibm.rpm.resource.containers.ResourceAttributeAssignment") : class$com$ibm$rpm$resource$containers$ResourceAttributeAssignment), msgCtx))
            return;
        ResourceAttributeAssignment mainRAA = (ResourceAttributeAssignment) rpmObject;

        // Proficiency level is always mandatory. Experience and preference rank are required only
        // when the object already has an ID, meaning it is being updated.
        GenericValidator.validateMandatoryID(mainRAA, "proficiencyLevel", mainRAA.getProficiencyLevel(), msgCtx);
        if (mainRAA.getID() != null)
            GenericValidator.validateMandatoryID(mainRAA, "experience", mainRAA.getExperience(), msgCtx);
        if (mainRAA.getID() != null)
            GenericValidator.validateMandatoryID(mainRAA, "preferenceRank", mainRAA.getPreferenceRank(), msgCtx);
        // Unlike the other checkpoints, these lengths are checked on every save, whether or not
        // the fields were modified.
        GenericValidator.validateMaxLength(mainRAA, "description", mainRAA.getDescription(), 50, msgCtx);
        GenericValidator.validateMaxLength(mainRAA, "lastUsedLocation", mainRAA.getLastUsedLocation(), 50, msgCtx);
        GenericValidator.validateMaxLength(mainRAA, "mandatoryDetails", mainRAA.getMandatoryDetails(), 50, msgCtx);
        
        // the rates are only checked for having an attribute assignment as parent
        if (mainRAA.getRates() != null)
        	isValidParent(mainRAA.getRates(), msgCtx, true, (class$com$ibm$rpm$resource$containers$ResourceAttributeAssignment == null ? class$com$ibm$rpm$resource$containers$ResourceAttributeAssignment = classForName("com.ibm.rpm.resource.containers.ResourceAttributeAssignment") : class$com$ibm$rpm$resource$containers$ResourceAttributeAssignment));
        
        // Both flags must lie in the range 0 to 1.
        GenericValidator.validateRange(mainRAA, "defaultFlag", mainRAA.getDefaultFlag(), 0, 1, msgCtx);
        GenericValidator.validateRange(mainRAA, "strategicFlag", mainRAA.getStrategicFlag(), 0, 1, msgCtx);
    }

    /**
     * Implementation of the {@link Class#forName(java.lang.String)} method
     * required to initialize some variables.
     *
     * @param className the name of the class to find.
     * @return the corresponding class object.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
