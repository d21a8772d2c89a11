/*
 * Validates a Profile before it is saved. Objects that are not Profiles are rejected at once. A
 * profile that has a parent draws a warning, a change to profileName is reported and reverted to
 * the stored name, and competency assignments are required. For a new profile (null ID),
 * validateCreate also checks that each competency and skill assignment carries a proficiency level
 * of the matching resource-attribute type. loadProfileName reads the stored name with a one-column
 * query on PROFILES keyed by the profile ID.
 */
package com.ibm.rpm.wbs.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.types.SeverityLevel;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.containers.ResourceAttributeCompetencyProficiencyLevel;
import com.ibm.rpm.resource.containers.ResourceAttributeSkillProficiencyLevel;
import com.ibm.rpm.wbs.containers.Profile;
import com.ibm.rpm.wbs.containers.ProfileCompetencyAssignment;
import com.ibm.rpm.wbs.containers.ProfileSkillAssignment;
import com.ibm.rpm.wbs.scope.ProfileScope;

public class ProfileCheckpoint extends AbstractCheckpoint {
    protected static ProfileCheckpoint instance = new ProfileCheckpoint();

    public static ProfileCheckpoint getInstance() {
        return instance;
    }

    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // Stops before the cast below when the object is not a Profile, so later steps never see a
        // wrong type.
        if (!GenericValidator.validateInstance(rpmObject, Profile.class, msgCtx)) {
            return;
        }
        Profile container = (Profile) rpmObject;
        // Any parent draws a WRONG_PARENT_TYPE message, whose third parameter is the literal
        // "null" as the expected parent. Its severity is lowered to Warning rather than left at
        // the default.
        if (container.getParent() != null) {
            String[] params = new String[3];
            params[0] = StringUtil.getShortClassName(rpmObject.getClass());
            params[1] = StringUtil.getShortClassName(container.getParent().getClass());
            params[2] = "null"; //$NON-NLS-1$

            RPMException exception = new RPMException(ErrorCodes.WRONG_PARENT_TYPE,
                params, rpmObject.getClass().getName(),
                "parent", rpmObject.getID());
            exception.setSeverity(SeverityLevel.Warning);
            addException(exception, msgCtx);
        }
        // The name is read-only. The attempted change is reported, then replaced by the stored
        // name. For a new profile, or when the query fails, loadProfileName returns null, so
        // profileName becomes null.
        if (container.testProfileNameModified()) {
            GenericValidator.validateReadOnly(container, "profileName", msgCtx);
            String profileName = loadProfileName(container, msgCtx);
            container.setProfileName(profileName);
        }
        // Only competency assignments are mandatory; skill assignments may be absent.
        GenericValidator.validateMandatory(container,
            "profileCompetencyAssignments",
            container.getProfileCompetencyAssignments(), msgCtx);
        // A null ID marks a creation, which is the only case where assignment proficiency types
        // are checked. The cast assumes the caller supplies a ProfileScope.
        if (container.getID() == null) {
            this.validateCreate(container, (ProfileScope) rpmScope, msgCtx);
        }
    }

    private void validateCreate(Profile container, ProfileScope scope, MessageContext msgCtx) {
        ProfileCompetencyAssignment[] competencies = container.getProfileCompetencyAssignments();
        // Null entries are skipped. A null proficiency level fails the instanceof test and is
        // reported. The loop does not stop at the first bad entry, so every offending assignment
        // gets its own message.
        if (competencies != null && competencies.length > 0) {
            for (int i = 0; i < competencies.length; i++) {
                if (competencies[i] != null && !(competencies[i]
                    .getProficiencyLevel() instanceof ResourceAttributeCompetencyProficiencyLevel)) {
                    String[] params = new String[1];
                    params[0] =
                        StringUtil.getShortClassName(ProfileCompetencyAssignment.class);
                    RPMException exception =
                        new RPMException(403502,
                            params, competencies[i].getClass().getName(),
                            "proficiencyLevel",
                            competencies[i].getID());
                    addException(exception, msgCtx);
                }
            }
        }
        ProfileSkillAssignment[] skills = container.getProfileSkillAssignments();
        if (skills != null && skills.length > 0) {
            for (int i = 0; i < skills.length; i++) {
                // Same check for skills, except that the message names the element's runtime class
                // rather than a fixed class.
                if (skills[i] != null && !(skills[i]
                    .getProficiencyLevel() instanceof ResourceAttributeSkillProficiencyLevel)) {
                    String[] params = new String[1];
                    params[0] = StringUtil.getShortClassName(skills[i].getClass());
                    RPMException exception =
                        new RPMException(403503,
                            params, skills[i].getClass().getName(),
                            "proficiencyLevel",
                            skills[i].getID());
                    addException(exception, msgCtx);
                }
            }
        }
    }

    private String loadProfileName(Profile container, MessageContext msgCtx) {

        String result = null;
        // Builds WHERE PROFILES.PROFILE_ID = ? with the ID bound as the single value. With no ID
        // the method returns null without querying.
        if (container.getID() != null) {
            SqlBuffer sqlWhere = new SqlBuffer();
            sqlWhere
                .appendEqualQuestionMark("PROFILES.PROFILE_ID");
            Object[] values = new Object[]{container.getID()};
            try {
                result = (String) ManagerUtil.selectColumnValue(
                    String.class, null, null,
                    "PROFILES.PROFILE_NAME",
                    "PROFILES", sqlWhere, values, msgCtx);
            } catch (RPMException ex) {
                // The query error is wrapped and recorded. result stays null, so the caller sets a
                // null name.
                RPMException exception = new RPMException(ex);
                addException(exception, msgCtx);
            }
        }
        return result;
    }
}
