/*
 * Checks a project history entry before it is saved. The parent is checked against Resource, the
 * object must be a ProjectHistory, and then each changed text field is length-checked against its
 * PROJECTHISTORY_*_MAX constant. The start and end dates are passed on for comparison only when
 * both are present and at least one of them changed. All findings go to GenericValidator along
 * with the caller's MessageContext, and getInstance hands out one shared instance.
 */
package com.ibm.rpm.resource.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.resource.constants.ValidationConstants;
import com.ibm.rpm.resource.containers.ProjectHistory;
import com.ibm.rpm.resource.containers.Resource;

/**
 * <p>Validating methods for ProjectHistorys.</p>
 */
public class ProjectHistoryCheckpoint extends AbstractCheckpoint {

    /**
     * Resource is the only parent class passed to isValidParent for a project history entry.
     */
    private static final Class PROJECTHISTORY_PARENTS = Resource.class;

    /**
     * Shared instance returned by getInstance; it is protected and not final.
     */
    protected static ProjectHistoryCheckpoint instance = new ProjectHistoryCheckpoint();


    public static ProjectHistoryCheckpoint getInstance() {
        return instance;
    }

    /* Validate Save Method */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // The parent check comes first, with true as the third argument, and its outcome does not
        // stop the method.
        super.isValidParent(rpmObject, msgCtx, true, PROJECTHISTORY_PARENTS);
        // The early return keeps the cast below from throwing when the object is of some other
        // type.
        if (!GenericValidator.validateInstance(rpmObject, ProjectHistory.class, msgCtx))
            return;
        ProjectHistory mainProjectHistory = (ProjectHistory) rpmObject;

        // Each length check runs only when its modified flag is set, so editing only the role
        // leaves the other six text fields unchecked.
        if (mainProjectHistory.testClientModified()) {
            GenericValidator.validateMaxLength(mainProjectHistory, "client", mainProjectHistory.getClient(), ValidationConstants.PROJECTHISTORY_CLIENT_MAX, msgCtx);
        }
        if (mainProjectHistory.testDescriptionModified()) {
            GenericValidator.validateMaxLength(mainProjectHistory, "description", mainProjectHistory.getDescription(), ValidationConstants.PROJECTHISTORY_DESCRIPTION_MAX, msgCtx);
        }
        if (mainProjectHistory.testProjectLengthModified()) {
            // projectLength and timeSpent go through the same string length check as the free-text
            // fields, each against its own maximum constant.
            GenericValidator.validateMaxLength(mainProjectHistory, "projectLength", mainProjectHistory.getProjectLength(), ValidationConstants.PROJECTHISTORY_PROJECTLENGTH_MAX, msgCtx);
        }
        if (mainProjectHistory.testTimeSpentModified()) {
            GenericValidator.validateMaxLength(mainProjectHistory, "timeSpent", mainProjectHistory.getTimeSpent(), ValidationConstants.PROJECTHISTORY_TIMESPENT_MAX, msgCtx);
        }
        if (mainProjectHistory.testRoleModified()) {
            GenericValidator.validateMaxLength(mainProjectHistory, "role", mainProjectHistory.getRole(), ValidationConstants.PROJECTHISTORY_ROLE_MAX, msgCtx);
        }
        if (mainProjectHistory.testSkillsResponsibilitiesModified()) {
            GenericValidator.validateMaxLength(mainProjectHistory, "skillsResponsibilities", mainProjectHistory.getSkillsResponsibilities(), ValidationConstants.PROJECTHISTORY_SKILLSRESPONSIBILITIES_MAX, msgCtx);
        }
        if (mainProjectHistory.testProjectNameModified()) {
            GenericValidator.validateMaxLength(mainProjectHistory, "projectName", mainProjectHistory.getProjectName(), ValidationConstants.PROJECTHISTORY_PROJECTNAME_MAX, msgCtx);
        }
        // Both dates must be non-null before they are compared; if only the start date is set, no
        // date check runs at all, even when that date changed.
        if (mainProjectHistory.getStartDate() != null && mainProjectHistory.getEndDate() != null) {
            // Within that case, a change to either date is enough: moving only the end date still
            // compares it with the unchanged start date.
            if (mainProjectHistory.testStartDateModified() || mainProjectHistory.testEndDateModified()) {
                GenericValidator.validateDates(mainProjectHistory, "startDate",
                        mainProjectHistory.getStartDate(),
                        "endDate",
                        mainProjectHistory.getEndDate(),
                        msgCtx);
            }
        }
    }
}
