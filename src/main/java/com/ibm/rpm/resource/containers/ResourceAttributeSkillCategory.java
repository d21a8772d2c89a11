package com.ibm.rpm.resource.containers;

/**
 * Skill Category which can contain Skill Classifications.
 *
 */
public class ResourceAttributeSkillCategory extends ResourceAttribute {

    /**
     * ID of this Skill Category type
     */
    public static final int TYPE_ID = 74;


    /**
     * Constructor that assigns the type of this Skill Category.
     */
    public ResourceAttributeSkillCategory() {
        // Type ID 74 is set at construction. The category holds skill classifications, and each
        // classification holds skills.
        assignTypeID(new Integer(TYPE_ID));
    }


    /**
     * Collection of Skill Classifications.
     */
    private ResourceAttributeSkillClassification[] classifications;

    public ResourceAttributeSkillClassification[] getClassifications() {
        return classifications;
    }

    /**
     * The array is stored as given. No change flag is kept for it.
     */
    public void setClassifications(ResourceAttributeSkillClassification[] classifications) {
        this.classifications = classifications;
    }

}
