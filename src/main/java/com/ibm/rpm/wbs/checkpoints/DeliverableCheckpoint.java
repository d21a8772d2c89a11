package com.ibm.rpm.wbs.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.ArrayList;
import java.util.List;

/**
 * Validates deliverables: parent type, name and reference number length, read-only schedule dates,
 * and the type of the state value.
 */
public class DeliverableCheckpoint extends AbstractProjectActivityCheckpoint
{
    private static final List DELIVERABLE_PARENT_LIST = new ArrayList();
    /**
     * Set in the first static block, before the parent list is filled; this is fine because
     * construction does not read the list.
     */
    protected static DeliverableCheckpoint instance;

    static
    {
        instance = new DeliverableCheckpoint();
    }

    static Class proposalClass;
    static Class projectClass;
    static Class workOrganizationClass;
    static Class deliverableClass;
    static Class workProductClass;
    static Class summaryTaskClass;
    static Class deliverableStateClass;

    static
    {
        // Accepted parents are proposals, projects, work organizations, other deliverables, work
        // products and summary tasks. Deliverables may therefore nest under deliverables.
        DELIVERABLE_PARENT_LIST.add(
            proposalClass == null ? (proposalClass = classForName("com.ibm.rpm.wbs.containers.Proposal")) : proposalClass);
        DELIVERABLE_PARENT_LIST.add(
            projectClass == null ? (projectClass = classForName("com.ibm.rpm.wbs.containers.Project")) : projectClass);
        DELIVERABLE_PARENT_LIST.add(
            workOrganizationClass == null ? (workOrganizationClass = classForName("com.ibm.rpm.wbs.containers.WorkOrganization")) : workOrganizationClass);
        DELIVERABLE_PARENT_LIST.add(
            deliverableClass == null ? (deliverableClass = classForName("com.ibm.rpm.wbs.containers.Deliverable")) : deliverableClass);
        DELIVERABLE_PARENT_LIST.add(
            workProductClass == null ? (workProductClass = classForName("com.ibm.rpm.wbs.containers.WorkProduct")) : workProductClass);
        DELIVERABLE_PARENT_LIST.add(
            summaryTaskClass == null ? (summaryTaskClass = classForName("com.ibm.rpm.wbs.containers.SummaryTask")) : summaryTaskClass);
    }

    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(classnotfoundexception);
        }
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
        // A parent is required, and it must be one of the classes listed above.
        super.validateSave(obj, scope, context, true, DELIVERABLE_PARENT_LIST);
        Deliverable deliverable = (Deliverable)obj;
        WorkElementScope scopeToSave = (WorkElementScope)scope;

        // The state is checked only when the scope includes it and the caller changed it.
        if (scopeToSave != null && scopeToSave.isState())
        {
            if (deliverable.testStateModified())
            {
                // The state class is resolved lazily here rather than in the static block, so a
                // missing state class fails only when a state is actually validated.
                GenericValidator.validateType(
                    obj,
                    deliverableStateClass == null ? (deliverableStateClass = 
                    classForName("com.ibm.rpm.applicationadministration.containers.DeliverableState")) : deliverableStateClass,
                    "state",
                    deliverable.getState(),
                    context);
            }
        }
    }
}
