/*
 * Checks a pool reference before it is saved. The parent is checked against Pool, the object must
 * be a PoolReference, and then each contact and organization text field is length-checked. A field
 * is measured only when its test...Modified flag reports a change, and it is compared with the
 * matching REFERENCE_*_MAX constant. Results go to GenericValidator with the caller's
 * MessageContext, nothing is thrown here, and getInstance hands out one shared instance.
 */
package com.ibm.rpm.resource.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.resource.constants.ValidationConstants;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.PoolReference;

/**
 * <p>Validating methods for pool references.</p>
 *
 */
public class PoolReferenceCheckpoint extends AbstractCheckpoint{

    /**
     * This is a single Class, not a list as in the pool checkpoint, because Pool is the only
     * parent class passed to isValidParent.
     */
    private static final Class REFERENCE_PARENTS = Pool.class;

    /**
     * Shared instance returned by getInstance; it is protected and not final, like the other
     * checkpoints' instances.
     */
    protected static PoolReferenceCheckpoint instance = new PoolReferenceCheckpoint();

    public static PoolReferenceCheckpoint getInstance() {
        return instance;
    }

    /* Validate Save Method */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // Called with true as the third argument, where the pool checkpoint passes false; the
        // parent check runs before the type check, and its result does not stop the method.
        super.isValidParent(rpmObject, msgCtx, true, REFERENCE_PARENTS);
        // Returning early when the object is not a PoolReference keeps the cast below from
        // throwing ClassCastException.
        if (!GenericValidator.validateInstance(rpmObject, PoolReference.class, msgCtx))
            return;
        PoolReference mainRef = (PoolReference) rpmObject;
        // Only changed fields are measured. For example, a reference whose contactEmail was not
        // modified is not checked here, even if its stored value is longer than
        // REFERENCE_CONTACTEMAIL_MAX.
        if (mainRef.testContactEmailModified())
            GenericValidator.validateMaxLength(mainRef, "contactEmail", mainRef.getContactEmail(), ValidationConstants.REFERENCE_CONTACTEMAIL_MAX, msgCtx);
        if (mainRef.testContactFaxModified())
            GenericValidator.validateMaxLength(mainRef, "contactFax", mainRef.getContactFax(), ValidationConstants.REFERENCE_CONTACTFAX_MAX, msgCtx);
        if (mainRef.testContactNameModified())
            GenericValidator.validateMaxLength(mainRef, "contactName", mainRef.getContactName(), ValidationConstants.REFERENCE_CONTACTNAME_MAX, msgCtx);
        if (mainRef.testContactTelephoneModified())
            GenericValidator.validateMaxLength(mainRef, "contactTelephone", mainRef.getContactTelephone(), ValidationConstants.REFERENCE_CONTACTTELEPHONE_MAX, msgCtx);
        if (mainRef.testOrganizationAddressModified())
            GenericValidator.validateMaxLength(mainRef, "organizationAddress", mainRef.getOrganizationAddress(), ValidationConstants.REFERENCE_ORGANIZATIONADDRESS_MAX, msgCtx);
        if (mainRef.testOrganizationFaxModified())
            GenericValidator.validateMaxLength(mainRef, "organizationFax", mainRef.getOrganizationFax(), ValidationConstants.REFERENCE_ORGANIZATIONFAX_MAX, msgCtx);
        if (mainRef.testOrganizationNameModified())
            GenericValidator.validateMaxLength(mainRef, "organizationName", mainRef.getOrganizationName(), ValidationConstants.REFERENCE_ORGANIZATIONNAME_MAX, msgCtx);
        if (mainRef.testOrganizationTelephoneModified())
            GenericValidator.validateMaxLength(mainRef, "organizationTelephone", mainRef.getOrganizationTelephone(), ValidationConstants.REFERENCE_ORGANIZATIONTELEPHONE_MAX, msgCtx);
        // Like every other reference field, the website gets only a length check, with none of the
        // character checking that pool names receive.
        if (mainRef.testOrganizationWebsiteModified())
            GenericValidator.validateMaxLength(mainRef, "organizationWebsite", mainRef.getOrganizationWebsite(), ValidationConstants.REFERENCE_ORGANIZATIONWEBSITE_MAX, msgCtx);
    }
}
