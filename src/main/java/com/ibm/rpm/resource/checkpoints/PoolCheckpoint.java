/*
 * Checks a pool before it is saved. The parent is checked against the pool module and pool
 * classes, then the object must be a Pool, and only then are its fields checked. Each text field
 * is measured against its ValidationConstants maximum only when its test...Modified flag is set,
 * so fields that were not touched produce no messages. The name also goes through a character
 * check. Findings go to GenericValidator together with the caller's MessageContext instead of
 * being thrown, and getInstance hands out one shared instance.
 */
package com.ibm.rpm.resource.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.resource.constants.ValidationConstants;
import com.ibm.rpm.resource.containers.Pool;
import com.ibm.rpm.resource.containers.PoolModule;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Validating methods for pools.</p>
 */
public class PoolCheckpoint extends AbstractCheckpoint {

    /**
     * Parent classes passed to isValidParent on every save; this is a raw List that is filled only
     * by the static block below.
     */
    private static final List POOL_PARENTS = new ArrayList();

    static {
        // Both PoolModule and Pool are added, so isValidParent receives two candidate parent
        // classes for a pool.
        POOL_PARENTS.add(PoolModule.class);
        POOL_PARENTS.add(Pool.class);
    }

    /**
     * Single shared checkpoint returned by getInstance; the field is protected and not final, so
     * it can be reassigned from a subclass or the package.
     */
    protected static PoolCheckpoint instance = new PoolCheckpoint();

    public static PoolCheckpoint getInstance() {
        return instance;
    }

    /* Validate Save Method */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // The parent check runs before the type check, so it runs even for an object that turns
        // out not to be a Pool, and its result does not stop the method.
        super.isValidParent(rpmObject, msgCtx, false, POOL_PARENTS);
        // When validateInstance returns false the method returns at once, so the cast on the next
        // line only runs on a Pool and cannot throw ClassCastException.
        if (!GenericValidator.validateInstance(rpmObject, Pool.class, msgCtx))
            return;
        Pool mainPool = (Pool) rpmObject;
        // Each length check depends on its own modified flag: a save that only changes the email
        // runs just the email check, however long the stored address is.
        if (mainPool.testAddressModified())
            GenericValidator.validateMaxLength(mainPool, "address", mainPool.getAddress(), ValidationConstants.POOL_ADDRESS_MAX, msgCtx);
        if (mainPool.testCompanyBackgroundModified())
            GenericValidator.validateMaxLength(mainPool, "companyBackground", mainPool.getCompanyBackground(), ValidationConstants.POOL_COMPANYBACKGROUND_MAX, msgCtx);
        if (mainPool.testContactNameModified())
            GenericValidator.validateMaxLength(mainPool, "contactName", mainPool.getContactName(), ValidationConstants.POOL_CONTACTNAME_MAX, msgCtx);
        if (mainPool.testDescriptionModified())
            GenericValidator.validateMaxLength(mainPool, "description", mainPool.getDescription(), ValidationConstants.POOL_DESCRIPTION_MAX, msgCtx);
        if (mainPool.testEmailModified())
            GenericValidator.validateMaxLength(mainPool, "email", mainPool.getEmail(), ValidationConstants.POOL_EMAIL_MAX, msgCtx);
        if (mainPool.testFaxModified())
            GenericValidator.validateMaxLength(mainPool, "fax", mainPool.getFax(), ValidationConstants.POOL_FAX_MAX, msgCtx);
        if (mainPool.testIndustriesServedModified())
            GenericValidator.validateMaxLength(mainPool, "industriesServed", mainPool.getIndustriesServed(), ValidationConstants.POOL_INDUSTRIESSERVED_MAX, msgCtx);
        if (mainPool.testLocationsServedModified())
            GenericValidator.validateMaxLength(mainPool, "locationsServed", mainPool.getLocationsServed(), ValidationConstants.POOL_LOCATIONSSERVED_MAX, msgCtx);
        if (mainPool.testNameModified()) {
            GenericValidator.validateMaxLength(mainPool, "name", mainPool.getName(), ValidationConstants.POOL_NAME_MAX, msgCtx);
            // The name is the only field checked for characters as well as length; the string
            // argument lists the characters given to validateCharacters, including a double quote,
            // a backslash and the euro sign.
            GenericValidator.validateCharacters(mainPool, "name", mainPool.getName(), "\"%()*/:<>?\\|\u20ac", msgCtx);
        }
        if (mainPool.testOrganizationNameModified())
            GenericValidator.validateMaxLength(mainPool, "organizationName", mainPool.getOrganizationName(), ValidationConstants.POOL_ORGANIZATIONNAME_MAX, msgCtx);
        if (mainPool.testOwnershipModified())
            GenericValidator.validateMaxLength(mainPool, "ownership", mainPool.getOwnership(), ValidationConstants.POOL_OWNERSHIP_MAX, msgCtx);
        if (mainPool.testProductsExpertiseUsedModified())
            GenericValidator.validateMaxLength(mainPool, "productsExpertiseUsed", mainPool.getProductsExpertiseUsed(), ValidationConstants.POOL_PRODUCTSEXPERTISEUSED_MAX, msgCtx);
        if (mainPool.testServicesOfferedModified())
            GenericValidator.validateMaxLength(mainPool, "servicesOffered", mainPool.getServicesOffered(), ValidationConstants.POOL_SERVICESOFFERED_MAX, msgCtx);
        if (mainPool.testServicesSpecializedModified())
            GenericValidator.validateMaxLength(mainPool, "servicesSpecialized", mainPool.getServicesSpecialized(), ValidationConstants.POOL_SERVICESSPECIALIZED_MAX, msgCtx);
        if (mainPool.testTelephoneModified())
            GenericValidator.validateMaxLength(mainPool, "telephone", mainPool.getTelephone(), ValidationConstants.POOL_TELEPHONE_MAX, msgCtx);

        // Unlike the text fields, these two flags go to validateDefaultValueUpdate on every save,
        // with no modified-flag guard.
        GenericValidator.validateDefaultValueUpdate(mainPool, "maskEmployeeInfo", mainPool.getMaskEmployeeInfo(), msgCtx);
        GenericValidator.validateDefaultValueUpdate(mainPool, "publish", mainPool.getPublish(), msgCtx);
    }
}
