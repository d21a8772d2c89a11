/*
 * Validates saves of deliverables. The inherited checks enforce a required parent drawn from six
 * accepted container types, along with the project-activity name and reference-number lengths, and
 * a state change is then type-checked against DeliverableState. A single shared instance is built
 * when the class loads.
 */
package com.ibm.rpm.wbs.checkpoints;

import com.ibm.rpm.applicationadministration.containers.DeliverableState;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.containers.WorkProduct;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.ArrayList;
import java.util.List;

public class DeliverableCheckpoint extends AbstractProjectActivityCheckpoint
{
    private static final List DELIVERABLE_PARENT_LIST = new ArrayList();
    protected static DeliverableCheckpoint instance;

    static
    {
        instance = new DeliverableCheckpoint();
    }

    static
    {
        // Deliverable and SummaryTask are among the accepted parents, so deliverables can nest
        // under other deliverables and under summary tasks.
        DELIVERABLE_PARENT_LIST.add(
            Proposal.class);
        DELIVERABLE_PARENT_LIST.add(
            Project.class);
        DELIVERABLE_PARENT_LIST.add(
            WorkOrganization.class);
        DELIVERABLE_PARENT_LIST.add(
            Deliverable.class);
        DELIVERABLE_PARENT_LIST.add(
            WorkProduct.class);
        DELIVERABLE_PARENT_LIST.add(
            SummaryTask.class);
    }

    public DeliverableCheckpoint()
    {
    }

    public static DeliverableCheckpoint getInstance()
    {
        return instance;
    }

    public void validateSave(
        RPMObject obj,
        RPMObjectScope scope,
        MessageContext context)
    {
        super.validateSave(obj, scope, context, true, DELIVERABLE_PARENT_LIST);
        Deliverable deliverable = (Deliverable)obj;
        // scope may be null; the cast then yields null, and the check below skips the state test.
        WorkElementScope scopeToSave = (WorkElementScope)scope;

        // State is checked only when the scope is present, includes state, and the state was
        // modified. For example, a save with a null scope, or one whose scope leaves state out,
        // skips validateType entirely.
        if (scopeToSave != null && scopeToSave.isState())
        {
            if (deliverable.testStateModified())
            {
                GenericValidator.validateType(
                    obj,
                    DeliverableState.class,
                    "state",
                    deliverable.getState(),
                    context);
            }
        }
    }
}
