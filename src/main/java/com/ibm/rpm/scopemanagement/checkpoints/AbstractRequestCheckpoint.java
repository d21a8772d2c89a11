/*
 * Save and creation checks shared by request-type scope objects. validateSave adds to the
 * inherited scope checks: approved cost benefits are checked only when the scope asks for them,
 * and the reassignment count is range-checked when it changes. validateAbstractRequestCreation
 * accepts a creation from the template held in the MessageContext only if that template is
 * published as "to template", and then rejects any read-only request field set on the input.
 * Errors are added to the context rather than thrown.
 */
package com.ibm.rpm.scopemanagement.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.types.PublishedType;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scopemanagement.constants.ErrorCodes;
import com.ibm.rpm.scopemanagement.constants.ValidationConstants;
import com.ibm.rpm.scopemanagement.containers.AbstractRequest;
import com.ibm.rpm.scopemanagement.containers.ApprovedCostBenefits;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;

public abstract class AbstractRequestCheckpoint extends AbstractScopeCheckpoint {

    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // Inherited scope rules run before the request-specific checks.
        super.validateSave(rpmObject, rpmScope, msgCtx);

        AbstractRequest mainAbstractRequest = (AbstractRequest) rpmObject;

        ScopeElementScope scope = (ScopeElementScope) rpmScope;

        // With no scope, the approved cost benefits are neither required nor validated.
        if (scope != null) {

            if (scope.isApprovedCostBenefits()) {

                ApprovedCostBenefits approvedCostBenefits =
                        mainAbstractRequest.getApprovedCostBenefits();

                if (approvedCostBenefits == null) {
                    // A missing value is reported only for an object that already has an ID; for a
                    // new object whose ID is null, an absent approvedCostBenefits passes.
                    if (rpmObject.getID() != null) {
                        GenericValidator.validateNotNull(rpmObject, "approvedCostBenefits",
                                approvedCostBenefits, msgCtx);
                    }
                } else {
                    // A present value is validated by the shared ApprovedCostBenefitsCheckpoint
                    // instance under the same message context.
                    ApprovedCostBenefitsCheckpoint.getInstance().validateSave(approvedCostBenefits,
                            msgCtx);
                }
            }
        }

        // The range is checked only when the count was modified in this request.
        if (mainAbstractRequest.testNumberTimesReassignedModified()) {
            GenericValidator.validateRange(mainAbstractRequest, "numberTimesReassigned",
                    mainAbstractRequest.getNumberTimesReassigned(), ValidationConstants.NUMBEROFTIMESREASSIGNED_MIN, ValidationConstants.NUMBEROFTIMESREASSIGNED_MAX, msgCtx);

        }
        
    }

    /**
     * Validates the creation of a request from a template.
     * Checks if the template is of type "to template".
     * 
     * @param inputObject the new object
     * @param msgCtx the message context
     */
    public void validateAbstractRequestCreation(AbstractRequest inputObject, MessageContext msgCtx) {
        // The context must hold a template that is an AbstractRequest. Its published value must be
        // non-null and equal to PublishedType.ToTemplate; any other or missing value leads to the
        // template type error.
        if ((((AbstractRequest) msgCtx.getTemplate()).getPublished() != null)
                && (PublishedType.ToTemplate.getValue()
                        .equals(((AbstractRequest) msgCtx.getTemplate()).getPublished().getValue()))) {
            validateAbstractRequestReadOnlyFields(inputObject, msgCtx);
        } else {
            // The single message parameter labels the template field, for example "Request
            // scopeElementTemplate" for a class whose short name is Request.
            String[] errorParams = {new StringBuffer()
                    .append(StringUtil.getShortClassName(inputObject.getClass())).append(" ")
                    .append("scopeElementTemplate").toString()};
            RPMException e = new RPMException(ErrorCodes.INVALID_OBJECT_TEMPLATE_TYPE,
                    errorParams, inputObject.getClass().getName(), "scopeElementTemplate",
                    inputObject.getID());
            addException(e, msgCtx);
        }
    }

    /**
     * Checks if the values of the read-only fields are set.
     * 
     * @param inputObject the object from the portal
     * @param msgCtx the message context
     */
    protected void validateAbstractRequestReadOnlyFields(AbstractRequest inputObject,
            MessageContext msgCtx) {
        // Read-only checks on the inherited scope fields run first.
        super.validateAbstractScopeReadOnlyFields(inputObject, msgCtx);

        // Each read-only field is an error only if the input actually set it, so fields the client
        // left untouched pass.
        if (inputObject.testApprovedCostBenefitsModified()) {
            GenericValidator.validateReadOnly(inputObject, "approvedCostBenefits", msgCtx);
        }

        if (inputObject.testNumberTimesReassignedModified()) {
            GenericValidator.validateReadOnly(inputObject, "numberTimesReassigned", msgCtx);
        }

        if (inputObject.testOccuredDateTimeModified()) {
            GenericValidator.validateReadOnly(inputObject, "occuredDateTime", msgCtx);
        }
    }
}
