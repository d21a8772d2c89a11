/*
 * Validates an Opportunity before it is saved, with every finding handed to the MessageContext. It
 * first checks that the parent is one of the listed types. It then checks each modified numeric
 * field against a min/max range and each modified text field against a character limit. The GP
 * savings percent is treated as read-only: a change is reported, then replaced by the stored value
 * that loadOpportunity fetches through the Opportunity object manager. Last, the four numeric
 * fields get a default-value-update check on every call, whether or not they were modified.
 */
package com.ibm.rpm.wbs.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.wbs.constants.ValidationConstants;
import com.ibm.rpm.wbs.containers.Opportunity;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.WorkOrganization;

import java.util.ArrayList;
import java.util.List;

public class OpportunityCheckpoint extends AbstractCheckpoint {
    /**
     * Raw list of Class objects handed to isValidParent as the allowed parent types. It is
     * declared before the static block, so it already exists when the block fills it, and the
     * shown code never changes it afterward.
     */
    private static final List OPPORTUNITY_PARENT_LIST = new ArrayList();

    static {
        // The list holds Proposal, Project and WorkOrganization in that order.
        OPPORTUNITY_PARENT_LIST.add(Proposal.class);
        OPPORTUNITY_PARENT_LIST.add(Project.class);
        OPPORTUNITY_PARENT_LIST.add(WorkOrganization.class);
    }

    /**
     * Shared checkpoint returned by getInstance. It is built during class initialization after the
     * static block has filled the parent list. The shown code keeps no per-call state in it, so
     * one instance serves every save.
     */
    protected static OpportunityCheckpoint instance = new OpportunityCheckpoint();

    public static OpportunityCheckpoint getInstance() {
        return instance;
    }

    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // The result of the parent check is not used, so all the field checks below still run when
        // the parent is wrong. Their findings are added to the same msgCtx.
        super.isValidParent(rpmObject, msgCtx, true, OPPORTUNITY_PARENT_LIST);
        Opportunity container = (Opportunity) rpmObject;
        // Range checks run only for fields flagged as modified, so stored values the caller did
        // not touch are not checked again.
        if (container.testBenefitBeginsMonthsModified()) {
            GenericValidator.validateRange(container, "benefitBeginsMonths",
                container.getBenefitBeginsMonths(), ValidationConstants.BENEFIT_BEGINS_MONTHS_MIN,
                ValidationConstants.BENEFIT_BEGINS_MONTHS_MAX, msgCtx);
        }
        if (container.testBenefitDurationMonthsModified()) {
            GenericValidator.validateRange(container, "benefitDurationMonths",
                container.getBenefitDurationMonths(), ValidationConstants.BENEFIT_DURATION_MONTHS_MIN,
                ValidationConstants.BENEFIT_DURATION_MONTHS_MAX, msgCtx);
        }
        // Text fields get a length limit instead of a range, again only when modified.
        if (container.testContactNumberModified()) {
            GenericValidator.validateMaxLength(container, "contactNumber",
                container.getContactNumber(), ValidationConstants.CONTACT_NUMBER_CHARACTER_LIMIT, msgCtx);
        }
        if (container.testContactTypeModified()) {
            GenericValidator.validateMaxLength(container, "contactType",
                container.getContactType(), ValidationConstants.CONTACT_TYPE_CHARACTER_LIMIT, msgCtx);
        }
        if (container.testCustomerNumberModified()) {
            GenericValidator.validateMaxLength(container, "customerNumber",
                container.getCustomerNumber(), ValidationConstants.CUSTOMER_NUMBER_CHARACTER_LIMIT, msgCtx);
        }
        if (container.testExternalClientModified()) {
            GenericValidator.validateMaxLength(container, "externalClient",
                container.getExternalClient(), ValidationConstants.EXTERNAL_CLIENT_CHARACTER_LIMIT, msgCtx);
        }
        if (container.testOpportunityOwnerModified()) {
            GenericValidator.validateMaxLength(container, "opportunityOwner",
                container.getOpportunityOwner(), ValidationConstants.OPPORTUNITY_OWNER_CHARACTER_LIMIT, msgCtx);
        }
        if (container.testOpportunityTrackingNumberModified()) {
            GenericValidator.validateMaxLength(container,
                "opportunityTrackingNumber",
                container.getOpportunityTrackingNumber(),
                ValidationConstants.OPPORTUNITY_TRACKING_NUMBER_CHARACTER_LIMIT, msgCtx);
        }
        if (container.testOrderOfMagnitudeCostModified()) {
            GenericValidator.validateRange(container, "orderOfMagnitudeCost",
                container.getOrderOfMagnitudeCost(), ValidationConstants.ORDER_OF_MAGNITUDE_COST_MIN,
                ValidationConstants.ORDER_OF_MAGNITUDE_COST_MAX, msgCtx);
        }
        if (container.testOrderOfMagnitudeRevenueBenefitsModified()) {
            GenericValidator.validateRange(container,
                "orderOfMagnitudeRevenueBenefits",
                container.getOrderOfMagnitudeRevenueBenefits(),
                ValidationConstants.ORDER_OF_MAGNITUDE_REVENUE_BENEFITS_MIN,
                ValidationConstants.ORDER_OF_MAGNITUDE_REVENUE_BENEFITS_MAX, msgCtx);
        }
        // The read-only check records the attempted change, and the next lines overwrite the
        // incoming value with the stored one, so the client's value is not kept. If the
        // opportunity has no ID or the load fails, the value comes from a freshly constructed
        // Opportunity instead.
        if (container.testOrderOfMagnitudeGPSavingsPercentModified()) {
            GenericValidator.validateReadOnly(container,
                "orderOfMagnitudeGPSavingsPercent", msgCtx);
            Opportunity oldOpportunity = loadOpportunity(container, rpmScope, msgCtx);
            container.setOrderOfMagnitudeGPSavingsPercent(
                oldOpportunity.getOrderOfMagnitudeGPSavingsPercent());
        }
        // These four checks ignore the modified flags and any earlier failures; they run on every
        // call with whatever the container currently holds.
        GenericValidator.validateDefaultValueUpdate(container,
            "benefitBeginsMonths", container.getBenefitBeginsMonths(), msgCtx);
        GenericValidator.validateDefaultValueUpdate(container,
            "benefitDurationMonths", container.getBenefitDurationMonths(), msgCtx);
        GenericValidator.validateDefaultValueUpdate(container,
            "orderOfMagnitudeCost", container.getOrderOfMagnitudeCost(), msgCtx);
        GenericValidator.validateDefaultValueUpdate(container,
            "orderOfMagnitudeRevenueBenefits",
            container.getOrderOfMagnitudeRevenueBenefits(), msgCtx);
    }

    /**
     * Loads the stored opportunity, or returns an empty one when it has no ID or cannot be loaded.
     */
    private Opportunity loadOpportunity(Opportunity containerToChange, RPMObjectScope rpmScope,
        MessageContext msgCtx) {
        // Stays null on both the no-ID path and the exception path, so both fall through to the
        // empty-object fallback below.
        Opportunity oldOpportunity = null;
        // A new opportunity has no primary key, so there is no stored row to load and the lookup
        // is skipped.
        if (containerToChange.getID() != null) {
            try {
                RPMObjectManager rpmObjectManager =
                    RPMManagerFactory.getInstance().getRPMObjectManager(Opportunity.class);
                oldOpportunity = (Opportunity) rpmObjectManager.loadByPrimaryKey(containerToChange,
                    rpmScope, msgCtx, false);

            } catch (Exception e) {
                // The failure is wrapped, tied to the container and recorded in msgCtx instead of
                // being thrown, so validateSave carries on with the fallback object.
                RPMException realException = new RPMException(e);
                realException.assignContainer(containerToChange);
                addException(realException, msgCtx);
            }
        }
        // This also covers loadByPrimaryKey returning null. The method therefore always returns a
        // non-null Opportunity, which the caller dereferences straight away.
        if (oldOpportunity == null) {
            oldOpportunity = new Opportunity();
        }
        return oldOpportunity;
    }
}
