package com.ibm.rpm.resource.containers;

/**
 * Competency Category which can contain Competency Classifications.
 *
 */
public class ResourceAttributeCompetencyCategory extends ResourceAttribute {

    /**
     * ID of this Competency Category type
     */
    public static final int TYPE_ID = 71;


    /**
     * Constructor that assigns the type of this Competency Category.
     */
    public ResourceAttributeCompetencyCategory() {
        // Type ID 71 is set at construction. The category holds classifications, and each
        // classification holds competencies.
        assignTypeID(new Integer(TYPE_ID));
    }


    /**
     * Collection of Competency Classifications.
     */
    private ResourceAttributeCompetencyClassification[] classifications;

    public ResourceAttributeCompetencyClassification[] getClassifications() {
        return classifications;
    }

    /**
     * The array is stored as given. No change flag is kept for it, so the modified tracking does
     * not cover it.
     */
    public void setClassifications(ResourceAttributeCompetencyClassification[] classifications) {
        this.classifications = classifications;
    }

}
