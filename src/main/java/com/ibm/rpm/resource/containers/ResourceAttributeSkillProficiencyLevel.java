package com.ibm.rpm.resource.containers;

import com.ibm.rpm.applicationadministration.containers.ProficiencyLevel;
import com.ibm.rpm.framework.util.CompareUtil;

/**
 * Proficiency Level associated with a Skill
 *
 */
public class ResourceAttributeSkillProficiencyLevel extends ResourceAttributeProficiencyLevel {

    /**
     * ID of this Skill Proficiency Level type
     */
    public static final int TYPE_ID = 76;


    /**
     * Constructor that assigns the type of this Skill Proficiency Level.
     */
    public ResourceAttributeSkillProficiencyLevel() {
        // Type ID 76 is set at construction. The competency proficiency level uses 73.
        assignTypeID(new Integer(TYPE_ID));
    }


    /**
     * Selected Proficiency Level
     */
    private ProficiencyLevel proficiencyLevel;

    public ProficiencyLevel getProficiencyLevel() {
        return proficiencyLevel;
    }

    public void setProficiencyLevel(ProficiencyLevel proficiencyLevel) {
        this.proficiencyLevel = proficiencyLevel;
    }

    /**
     * The flag goes true on any difference, including null against a value; only resetIsModified
     * clears it.
     */
    public void deltaProficiencyLevel(ProficiencyLevel oldValue) {
        if (!CompareUtil.equals(oldValue, this.proficiencyLevel)) {
            this.proficiencyLevel_is_modified = true;
        }
    }

    private boolean proficiencyLevel_is_modified = false;

    public boolean testProficiencyLevelModified() {
        return proficiencyLevel_is_modified;
    }

    /**
     * resets isModified status for all variables to false
     */
    public void resetIsModified() {
        // Calling super first clears the flags for rates and name before this class clears its own
        // level flag.
        super.resetIsModified();

        this.proficiencyLevel_is_modified = false;

    }

    /**
     * sets isModified status to true for all variables that are not null
     */
    public void setModified() {
        // The super call marks rates and name when they are set; a null level keeps its flag as it
        // was.
        super.setModified();

        if (proficiencyLevel != null) {
            this.proficiencyLevel_is_modified = true;
        }

    }

}
