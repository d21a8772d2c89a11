/*
 * Validates an assignment of an organization to a project. The parent must be a GenericProject,
 * the object must be a ProjectOrganizationalAssignment, and the organizational reference must
 * carry an ID. Only when msgCtx still reports success and the organizational reference was
 * modified does it query PRJ_ASSIGNED_ORG for an existing row with the same project and
 * organization. It reports DUPLICATE_ASSIGNMENT when such a row is found.
 */
package com.ibm.rpm.wbs.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.wbs.constants.ErrorCodes;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.ProjectOrganizationalAssignment;

import java.util.ArrayList;
import java.util.List;

public class ProjectOrganizationalAssignmentCheckpoint extends AbstractCheckpoint {
    /**
     * The single permitted parent type.
     */
    private static final Class ORGANIZATIONALASSIGNMENT_PARENTS = GenericProject.class;

    protected static ProjectOrganizationalAssignmentCheckpoint instance =
        new ProjectOrganizationalAssignmentCheckpoint();

    public static ProjectOrganizationalAssignmentCheckpoint getInstance() {
        return instance;
    }

    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // Uses the single-Class form of the parent check, and its result is not used. The type
        // check that follows is what ends validation early.
        super.isValidParent(rpmObject, msgCtx, true, ORGANIZATIONALASSIGNMENT_PARENTS);
        if (!GenericValidator.validateInstance(rpmObject, ProjectOrganizationalAssignment.class, msgCtx)) {
            return;
        }
        ProjectOrganizationalAssignment mainContainer = (ProjectOrganizationalAssignment) rpmObject;
        GenericValidator.validateMandatoryID(mainContainer,
            "organizational",
            mainContainer.getOrganizational(), msgCtx);
        // The success test covers every finding already in msgCtx, so no database query runs once
        // any earlier error has been recorded.
        if (msgCtx.isSuccessful()) {
            if (mainContainer.testOrganizationalModified()) {
                this.validateAlreadyExistsInDB(mainContainer, msgCtx);
            }
        }
    }

    /**
     * Reports an error when the organization is already assigned to the parent project.
     */
    private void validateAlreadyExistsInDB(ProjectOrganizationalAssignment mainContainer,
        MessageContext msgCtx) {
        // When either side has no ID yet, no stored row can match, so the query is skipped.
        if (mainContainer.getParent().getID() != null) {
            if (mainContainer.getOrganizational().getID() != null) {
                try {
                    // Selects ELEMENT_ID filtered on PROJECT_ID and ORG_ID. The bound values below
                    // must stay in the same order as the placeholders: the parent ID, then the
                    // organization ID.
                    SqlBuffer sqlCommand = new SqlBuffer();
                    sqlCommand.appendSelect();
                    sqlCommand.append("PRJ_ASSIGNED_ORG.ELEMENT_ID");
                    sqlCommand.appendFrom("PRJ_ASSIGNED_ORG");
                    sqlCommand.appendWhere();
                    sqlCommand.appendEqualQuestionMark("PRJ_ASSIGNED_ORG.PROJECT_ID");
                    sqlCommand.appendEqualQuestionMark("PRJ_ASSIGNED_ORG.ORG_ID");
                    List resultTables = ManagerUtil.select(null, null, null, sqlCommand,
                        new Object[]{mainContainer.getParent().getID(),
                            mainContainer.getOrganizational().getID()}, msgCtx);
                    Object elementNumber = null;
                    // Only the first column of the first row is read. Any returned row with a
                    // non-null ELEMENT_ID counts as a duplicate.
                    if (resultTables != null && resultTables.size() > 0) {
                        ArrayList row = (ArrayList) resultTables.get(0);
                        elementNumber = row.get(0);
                    }
                    if (elementNumber != null) {
                        // Message parameters are the organization's short class name and ID, then
                        // the parent's short class name and ID.
                        String[] params = new String[4];
                        params[0] = StringUtil
                            .getShortClassName(mainContainer.getOrganizational().getClass());
                        params[1] = mainContainer.getOrganizational().getID();
                        params[2] =
                            StringUtil.getShortClassName(mainContainer.getParent().getClass());
                        params[3] = mainContainer.getParent().getID();
                        RPMException exception =
                            new RPMException(ErrorCodes.DUPLICATE_ASSIGNMENT,
                                params, mainContainer.getClass().getName(),
                                "organizational",
                                mainContainer.getID());
                        addException(exception, msgCtx);
                    }
                } catch (RPMException ex) {
                    // A query failure is recorded in msgCtx rather than propagated, so the save
                    // validation still finishes.
                    addException(ex, msgCtx);
                }
            }
        }
    }
}
