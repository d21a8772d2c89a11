package com.ibm.rpm.scorecard.containers;

/**
 * The container object representing a scorecard assigned with a project.
 */
public class ResourceAssignedScorecard extends AssignedScorecard {

    /**
     * The generic project.
     */
    private com.ibm.rpm.wbs.containers.GenericProject project;

    /**
     * The getter of the property project.
     * The generic project.
     * @return the value of the property.
     */
    public com.ibm.rpm.wbs.containers.GenericProject getProject() {
        return project;
    }

    /**
     * The setter of the property project.
     * The generic project.
     * @param value the value.
     */
    public void setProject(com.ibm.rpm.wbs.containers.GenericProject value) {
        project = value;
    }

    /**
     * The method makes record about updating project.
     */
    public void deltaProject(com.ibm.rpm.wbs.containers.GenericProject oldValue) {
        // The comparison runs on the project object itself; an equal project leaves the flag
        // unchanged.
        if (!com.ibm.rpm.framework.util.CompareUtil.equals(oldValue, project)) {
            project_is_modified = true;
        }
    }

    /**
     * The flag for the property project.
     * The generic project.
     */
    private boolean project_is_modified = false;

    /**
     * The method tests the flag for the property project.
     * @return the value of the property project_is_modified.
     */
    public boolean testProjectModified() {
        return project_is_modified;
    }

    /**
     * Resets all modification flags.
     */
    public void resetIsModified() {
        super.resetIsModified();
        // Super is called first, so the score, state and lower-level flags are reset as well.
        project_is_modified = false;
    }

    /**
     * Sets all modification flags to value true.
     */
    public void setModified() {
        super.setModified();
        // A null project is not flagged, matching the rule of the superclasses.
        if (project != null) {
            project_is_modified = true;
        }
    }
}
