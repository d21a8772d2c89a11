/*
 * Holds one entry of a resource's past project work as eleven nullable values, each paired with a
 * boolean change flag that tells whether that value differs from an earlier state. A setter only
 * stores the value. The matching delta method compares a caller-supplied old value with the
 * current one and can raise that value's flag, and the test method reads the flag back. Flags rise
 * only through delta methods and setModified, and only resetIsModified lowers them, so a
 * per-change answer needs this order: reset, set, delta with the prior value, then test.
 */
package com.ibm.rpm.resource.containers;

import com.ibm.rpm.applicationadministration.containers.Classification;
import com.ibm.rpm.applicationadministration.containers.IndustryType;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;

/**
 * Extends RPMObject; the resetIsModified and setModified overrides at the bottom call the
 * superclass versions before touching the eleven flags declared here.
 */
public class ProjectHistory extends RPMObject {
    /**
     * project name
     */
    private String projectName;

    public String getProjectName() {
        return projectName;
    }

    /**
     * Stores the value without touching projectName_is_modified; call deltaProjectName with the
     * value held before this call to record the change.
     */
    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    /**
     * Raises the flag only when CompareUtil.equals reports the old and current values unequal, and
     * otherwise leaves it as it is, so a later equal comparison never clears an earlier change.
     * Example: name A, then setProjectName(B) and deltaProjectName(A) set the flag; a following
     * deltaProjectName(B) keeps it true.
     */
    public void deltaProjectName(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.projectName)) {
            this.projectName_is_modified = true;
        }
    }

    /**
     * Starts false for every new instance; only deltaProjectName, setModified and resetIsModified
     * change it.
     */
    private boolean projectName_is_modified = false;

    public boolean testProjectNameModified() {
        return projectName_is_modified;
    }

    /**
     * type of client
     */
    private Classification classification;

    public Classification getClassification() {
        return classification;
    }

    /**
     * Keeps the given reference as is; later edits inside that Classification object do not raise
     * classification_is_modified, only a deltaClassification call can.
     */
    public void setClassification(Classification classification) {
        this.classification = classification;
    }

    public void deltaClassification(Classification oldValue) {
        if (!CompareUtil.equals(oldValue, this.classification)) {
            this.classification_is_modified = true;
        }
    }

    private boolean classification_is_modified = false;

    public boolean testClassificationModified() {
        return classification_is_modified;
    }

    /**
     * client name
     */
    private String client;

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void deltaClient(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.client)) {
            this.client_is_modified = true;
        }
    }

    private boolean client_is_modified = false;

    public boolean testClientModified() {
        return client_is_modified;
    }

    /**
     * project description
     */
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void deltaDescription(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.description)) {
            this.description_is_modified = true;
        }
    }

    private boolean description_is_modified = false;

    public boolean testDescriptionModified() {
        return description_is_modified;
    }

    /**
     * end date
     */
    private Calendar endDate;

    public Calendar getEndDate() {
        return endDate;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    /**
     * Follows the same rule as deltaProjectName. The end date and start date have separate flags,
     * so a change to one date never marks the other.
     */
    public void deltaEndDate(Calendar oldValue) {
        if (!CompareUtil.equals(oldValue, this.endDate)) {
            this.endDate_is_modified = true;
        }
    }

    private boolean endDate_is_modified = false;

    public boolean testEndDateModified() {
        return endDate_is_modified;
    }

    /**
     * industry type
     */
    private IndustryType industry;

    public IndustryType getIndustry() {
        return industry;
    }

    public void setIndustry(IndustryType industry) {
        this.industry = industry;
    }

    public void deltaIndustry(IndustryType oldValue) {
        if (!CompareUtil.equals(oldValue, this.industry)) {
            this.industry_is_modified = true;
        }
    }

    private boolean industry_is_modified = false;

    public boolean testIndustryModified() {
        return industry_is_modified;
    }

    /**
     * project length
     */
    private String projectLength;

    public String getProjectLength() {
        return projectLength;
    }

    public void setProjectLength(String projectLength) {
        this.projectLength = projectLength;
    }

    /**
     * Compares projectLength as text through CompareUtil.equals; no parsing or range check happens
     * here, so any string, including an empty one, is stored and compared unchanged. timeSpent is
     * handled the same way.
     */
    public void deltaProjectLength(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.projectLength)) {
            this.projectLength_is_modified = true;
        }
    }

    private boolean projectLength_is_modified = false;

    public boolean testProjectLengthModified() {
        return projectLength_is_modified;
    }

    /**
     * role on project
     */
    private String role;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void deltaRole(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.role)) {
            this.role_is_modified = true;
        }
    }

    private boolean role_is_modified = false;

    public boolean testRoleModified() {
        return role_is_modified;
    }

    /**
     * skills and responsibilities
     */
    private String skillsResponsibilities;

    public String getSkillsResponsibilities() {
        return skillsResponsibilities;
    }

    public void setSkillsResponsibilities(String skillsResponsibilities) {
        this.skillsResponsibilities = skillsResponsibilities;
    }

    public void deltaSkillsResponsibilities(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.skillsResponsibilities)) {
            this.skillsResponsibilities_is_modified = true;
        }
    }

    private boolean skillsResponsibilities_is_modified = false;

    public boolean testSkillsResponsibilitiesModified() {
        return skillsResponsibilities_is_modified;
    }

    /**
     * start date
     */
    private Calendar startDate;

    public Calendar getStartDate() {
        return startDate;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public void deltaStartDate(Calendar oldValue) {
        if (!CompareUtil.equals(oldValue, this.startDate)) {
            this.startDate_is_modified = true;
        }
    }

    private boolean startDate_is_modified = false;

    public boolean testStartDateModified() {
        return startDate_is_modified;
    }

    /**
     * time spent
     */
    private String timeSpent;

    public String getTimeSpent() {
        return timeSpent;
    }

    public void setTimeSpent(String timeSpent) {
        this.timeSpent = timeSpent;
    }

    public void deltaTimeSpent(String oldValue) {
        if (!CompareUtil.equals(oldValue, this.timeSpent)) {
            this.timeSpent_is_modified = true;
        }
    }

    private boolean timeSpent_is_modified = false;

    public boolean testTimeSpentModified() {
        return timeSpent_is_modified;
    }

    /**
     * resets isModified status for all variables to false
     */
    public void resetIsModified() {
        // Runs the superclass reset first, then clears this class's eleven flags; the stored
        // values are left untouched, so only the change state returns to its initial false.
        super.resetIsModified();

        this.projectName_is_modified = false;
        this.classification_is_modified = false;
        this.client_is_modified = false;
        this.description_is_modified = false;
        this.endDate_is_modified = false;
        this.industry_is_modified = false;
        this.projectLength_is_modified = false;
        this.role_is_modified = false;
        this.skillsResponsibilities_is_modified = false;
        this.startDate_is_modified = false;
        this.timeSpent_is_modified = false;

    }

    /**
     * sets isModified status to true for all variables that are not null
     */
    public void setModified() {
        // Superclass marking runs first; each field below is then flagged only if it currently
        // holds a non-null value.
        super.setModified();

        // Null fields are skipped, so a value cleared to null is reported only if its delta method
        // flagged it earlier. Example: client null and role set to Lead leaves client_is_modified
        // as it was and sets role_is_modified to true.
        if (projectName != null) {
            this.projectName_is_modified = true;
        }
        if (classification != null) {
            this.classification_is_modified = true;
        }
        if (client != null) {
            this.client_is_modified = true;
        }
        if (description != null) {
            this.description_is_modified = true;
        }
        if (endDate != null) {
            this.endDate_is_modified = true;
        }
        if (industry != null) {
            this.industry_is_modified = true;
        }
        if (projectLength != null) {
            this.projectLength_is_modified = true;
        }
        if (role != null) {
            this.role_is_modified = true;
        }
        if (skillsResponsibilities != null) {
            this.skillsResponsibilities_is_modified = true;
        }
        if (startDate != null) {
            this.startDate_is_modified = true;
        }
        // Covers the last of the eleven fields; a new field needs a matching check here and a
        // clear in resetIsModified, or bulk marking and reset will miss its flag.
        if (timeSpent != null) {
            this.timeSpent_is_modified = true;
        }

    }
}
