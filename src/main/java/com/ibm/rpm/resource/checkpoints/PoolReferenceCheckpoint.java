package com.ibm.rpm.resource.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.resource.containers.PoolReference;

/**
 * <p>Validating methods for pool references.</p>
 *
 */
public class PoolReferenceCheckpoint extends AbstractCheckpoint{

    /**
     * Cached Class object for Pool, resolved by name on first use.
     */
    static Class class$com$ibm$rpm$resource$containers$Pool;  /* synthetic field */
    /**
     * A pool reference may only have a pool as parent. It is a single Class, not a list as in
     * PoolCheckpoint.
     */
    private static final Class REFERENCE_PARENTS = (class$com$ibm$rpm$resource$containers$Pool == null ? class$com$ibm$rpm$resource$containers$Pool = classForName("com.ibm.rpm.resource.containers.Pool") : class$com$ibm$rpm$resource$containers$Pool);

    static Class class$com$ibm$rpm$resource$containers$PoolReference;  /* synthetic field */
    /**
     * Created after REFERENCE_PARENTS, so the parent type is set before the instance is used.
     */
    protected static PoolReferenceCheckpoint instance = new PoolReferenceCheckpoint();

    public static PoolReferenceCheckpoint getInstance() {
        return instance;
    }

    /* Validate Save Method */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // Parent errors are recorded but do not stop the checks that follow. Only the type check
        // below returns early.
        super.isValidParent(rpmObject, msgCtx, true, REFERENCE_PARENTS);
        // An object of the wrong type ends validation before the cast.
        if (!GenericValidator.validateInstance(rpmObject, (class$com$ibm$rpm$resource$containers$PoolReference == null ? class$com$ibm$rpm$resource$containers$PoolReference = classForName("com.ibm.rpm.resource.containers.PoolReference") : class$com$ibm$rpm$resource$containers$PoolReference), msgCtx))
            return;
        PoolReference mainRef = (PoolReference) rpmObject;
        // Only modified fields are checked. Most contact and phone fields allow 25 or 50
        // characters.
        if (mainRef.testContactEmailModified())
            GenericValidator.validateMaxLength(mainRef, "contactEmail", mainRef.getContactEmail(), 50, msgCtx);
        if (mainRef.testContactFaxModified())
            GenericValidator.validateMaxLength(mainRef, "contactFax", mainRef.getContactFax(), 25, msgCtx);
        if (mainRef.testContactNameModified())
            GenericValidator.validateMaxLength(mainRef, "contactName", mainRef.getContactName(), 50, msgCtx);
        if (mainRef.testContactTelephoneModified())
            GenericValidator.validateMaxLength(mainRef, "contactTelephone", mainRef.getContactTelephone(), 25, msgCtx);
        // Organization address allows 255 characters, unlike the 225 used for the pool address.
        if (mainRef.testOrganizationAddressModified())
            GenericValidator.validateMaxLength(mainRef, "organizationAddress", mainRef.getOrganizationAddress(), 255, msgCtx);
        if (mainRef.testOrganizationFaxModified())
            GenericValidator.validateMaxLength(mainRef, "organizationFax", mainRef.getOrganizationFax(), 25, msgCtx);
        if (mainRef.testOrganizationNameModified())
            GenericValidator.validateMaxLength(mainRef, "organizationName", mainRef.getOrganizationName(), 50, msgCtx);
        if (mainRef.testOrganizationTelephoneModified())
            GenericValidator.validateMaxLength(mainRef, "organizationTelephone", mainRef.getOrganizationTelephone(), 25, msgCtx);
        if (mainRef.testOrganizationWebsiteModified())
            GenericValidator.validateMaxLength(mainRef, "organizationWebsite", mainRef.getOrganizationWebsite(), 50, msgCtx);
    }

    /**
     * Implementation of the {@link Class#forName(java.lang.String)} method
     * required to initialize some variables.
     *
     * @param className the name of the class to find.
     * @return the corresponding class object.
     */
    static Class classForName(String className) {
        // Turns a missing class into NoClassDefFoundError with the cause attached, so it can be
        // used in field initializers.
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
        }
    }
}
