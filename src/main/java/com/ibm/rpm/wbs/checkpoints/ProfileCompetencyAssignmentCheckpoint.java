package com.ibm.rpm.wbs.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.containers.Profile;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkpoint class for {@link com.ibm.rpm.wbs.containers.ProfileCompetencyAssignment}.
 * ProfileCompetencyAssignment validates only parent profile 
 */
public class ProfileCompetencyAssignmentCheckpoint extends AbstractCheckpoint {

    /** Possible assignment parents*/
    private static final List ASSIGNMENT_PARENT_LIST = new ArrayList();

    /** Singleton instance. */
    protected static ProfileCompetencyAssignmentCheckpoint instance = new ProfileCompetencyAssignmentCheckpoint();

    static {
        ASSIGNMENT_PARENT_LIST.add(Profile.class);
    }

    /**
     * Returns a singleton instance of {@link ProfileCompetencyAssignmentCheckpoint}}.
     * @return checkpoint instance
     */
    public static ProfileCompetencyAssignmentCheckpoint getInstance() {
        return instance;
    }

    /**
     * Only the parent is checked; it must be a Profile, with the same third argument (true) as
     * Opportunity uses.
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        super.isValidParent(rpmObject, msgCtx, true, ASSIGNMENT_PARENT_LIST);
    }
}
