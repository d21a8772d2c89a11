/*
 * Validates saves of administrative task assignments by requiring a parent and accepting only a
 * Pool as that parent. The check itself is delegated to the inherited isValidParent, and a single
 * shared instance is created when the class loads.
 */
package com.ibm.rpm.wbs.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.containers.Pool;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is responsible for validating AdministrativeTaskAssignment objects with business checks
 */
public class AdministrativeTaskAssignmentCheckpoint extends AbstractCheckpoint
{
    /**
     * Constants associated with AdministrativeTaskAssignment
     */
    private static final List ADMINISTRATIVE_TASK_ASSIGNMENT_PARENT_LIST = new ArrayList();

    /**
     * Shared instance returned by getInstance, set by the static block below when the class loads.
     */
    protected static AdministrativeTaskAssignmentCheckpoint instance;

    static
    {
        instance = new AdministrativeTaskAssignmentCheckpoint();
    }

    static
    {
        // A pool is the only accepted parent.
        ADMINISTRATIVE_TASK_ASSIGNMENT_PARENT_LIST.add(
            Pool.class);
    }

    public static AdministrativeTaskAssignmentCheckpoint getInstance()
    {
        return instance;
    }

    public AdministrativeTaskAssignmentCheckpoint()
    {
    }

    public void validateSave(
        RPMObject rpmObject,
        RPMObjectScope scopeToSave,
        MessageContext context)
    {
        // The true flag marks the parent as required, and the list narrows the accepted parent
        // classes to Pool alone.
        super.isValidParent(rpmObject, context, true, ADMINISTRATIVE_TASK_ASSIGNMENT_PARENT_LIST);
    }
}
