package com.ibm.rpm.wbs.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.containers.Profile;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkpoint class for {@link com.ibm.rpm.wbs.containers.ProfileSkillAssignment}.
 * ProfileSkillAssignment validates only parent profile 
 */
public class ProfileSkillAssignmentCheckpoint extends AbstractCheckpoint {

    /** Possible assignment parents*/
    private static final List ASSIGNMENT_PARENT_LIST = new ArrayList();

    /** Singleton instance. */
    protected static ProfileSkillAssignmentCheckpoint instance = new ProfileSkillAssignmentCheckpoint();

    static {
        ASSIGNMENT_PARENT_LIST.add(Profile.class);
    }

    /**
     * Returns a singleton instance of {@link ProfileSkillAssignmentCheckpoint}.
     * @return checkpoint instance
     */
    public static ProfileSkillAssignmentCheckpoint getInstance() {
        return instance;
    }

    /**
     * Only the parent is checked; it must be a Profile. Kept the same as
     * ProfileCompetencyAssignmentCheckpoint.
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        super.isValidParent(rpmObject, msgCtx, true, ASSIGNMENT_PARENT_LIST);
    }
}
