package com.ibm.rpm.resource.containers;

/**
 * Skill that can be assigned to a resource.
 *
 */
public class ResourceAttributeSkill extends ResourceAttribute {

    /**
     * ID of this Skill type
     */
    public static final int TYPE_ID = 29;


    /**
     * Constructor that assigns the type of this Skill.
     */
    public ResourceAttributeSkill() {
        // Type ID 29 is set at construction, which tells a skill apart from a competency (30).
        assignTypeID(new Integer(TYPE_ID));
    }


    /**
     * List of supported proficiency levels specific to this Skill.
     */
    private ResourceAttributeSkillProficiencyLevel[] proficiencyLevels;

    public ResourceAttributeSkillProficiencyLevel[] getProficiencyLevels() {
        return proficiencyLevels;
    }

    /**
     * The array is stored as given, with no modified flag.
     */
    public void setProficiencyLevels(ResourceAttributeSkillProficiencyLevel[] proficiencyLevels) {
        this.proficiencyLevels = proficiencyLevels;
    }

}
