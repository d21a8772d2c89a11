package com.ibm.rpm.resource.containers;

/**
 * Competency classification contains a collection of Competencies
 *
 */
public class ResourceAttributeCompetencyClassification extends ResourceAttribute {

    /**
     * ID of this Competency Classification type
     */
    public static final int TYPE_ID = 72;


    /**
     * Constructor that assigns the type of this Competency Classification.
     */
    public ResourceAttributeCompetencyClassification() {
        // Type ID 72 is set at construction. This is the middle level, between a category and its
        // competencies.
        assignTypeID(new Integer(TYPE_ID));
    }


    /**
     * Collection of Competencies
     */
    private ResourceAttributeCompetency[] attributes;

    public ResourceAttributeCompetency[] getAttributes() {
        return attributes;
    }

    /**
     * The array is stored as given, with no modified flag.
     */
    public void setAttributes(ResourceAttributeCompetency[] attributes) {
        this.attributes = attributes;
    }

}
