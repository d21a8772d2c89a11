package com.ibm.rpm.resource.containers;

/**
 * Competency that can be assigned to a resource.
 *
 */
public class ResourceAttributeCompetency extends ResourceAttribute {

    /**
     * ID of this Competency type
     */
    public static final int TYPE_ID = 30;


    /**
     * Constructor that assigns the type of this Competency.
     */
    public ResourceAttributeCompetency() {
        // Type ID 30 is set when the object is built. A Skill uses 29, so the ID alone tells the
        // two apart.
        assignTypeID(new Integer(TYPE_ID));
    }


    /**
     * List of supported proficiency levels specific to this Competency.
     */
    private ResourceAttributeCompetencyProficiencyLevel[] proficiencyLevels;

    public ResourceAttributeCompetencyProficiencyLevel[] getProficiencyLevels() {
        return proficiencyLevels;
    }

    /**
     * The array is stored as given, with no null check. It has no modified flag, so it is not
     * included in resetIsModified or setModified.
     */
    public void setProficiencyLevels(ResourceAttributeCompetencyProficiencyLevel[] proficiencyLevels) {
        this.proficiencyLevels = proficiencyLevels;
    }

}
