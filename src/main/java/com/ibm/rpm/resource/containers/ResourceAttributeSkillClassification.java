package com.ibm.rpm.resource.containers;

/**
 * Skill classification contains a collection of Skills
 *
 */
public class ResourceAttributeSkillClassification extends ResourceAttribute {

    /**
     * ID of this Skill Classification type
     */
    public static final int TYPE_ID = 75;


    /**
     * Constructor that assigns the type of this Skill Classification.
     */
    public ResourceAttributeSkillClassification() {
        // Type ID 75 is set at construction. This is the middle level, between a category and its
        // skills.
        assignTypeID(new Integer(TYPE_ID));
    }


    /**
     * Collection of Skills
     */
    private ResourceAttributeSkill[] attributes;

    public ResourceAttributeSkill[] getAttributes() {
        return attributes;
    }

    /**
     * The array is stored as given, with no modified flag.
     */
    public void setAttributes(ResourceAttributeSkill[] attributes) {
        this.attributes = attributes;
    }

}
