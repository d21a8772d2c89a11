package com.ibm.rpm.resource.scope;

import com.ibm.rpm.framework.RPMObjectScope;

/**
 * Resource Attribute Scope.
 *
 */
public class ResourceAttributeScope extends RPMObjectScope {

    /**
     * Attributes of Skill attributes tab.
     */
    private ResourceAttributeScope attributes;

    /**
     * Categories of Skill attributes tab.
     */
    private ResourceAttributeScope categories;

    /**
     * Classifications of Skill attributes tab.
     */
    private ResourceAttributeScope classifications;

    /**
     * Proficiency Levels of Skill attributes tab.
     */
    private boolean proficiencyLevels;

    /**
     * Creates new instance of the scope.
     */
    public ResourceAttributeScope() {
    }

    /**
     * @return the attributes
     */
    public ResourceAttributeScope getAttributes() {
        // Attributes, categories and classifications are all typed as ResourceAttributeScope, so
        // the same scope class nests within itself; each level is null unless set.
        return attributes;
    }

    /**
     * @param aAttributes attributes to set
     */
    public void setAttributes(final ResourceAttributeScope aAttributes) {
        // The argument is stored by reference; passing this same object would make the scope refer
        // to itself.
        attributes = aAttributes;
    }

    /**
     * @return the categories
     */
    public ResourceAttributeScope getCategories() {
        return categories;
    }

    /**
     * @param aCategories categories to set
     */
    public void setCategories(final ResourceAttributeScope aCategories) {
        categories = aCategories;
    }

    /**
     * @return the classifications
     */
    public ResourceAttributeScope getClassifications() {
        return classifications;
    }

    /**
     * @param aClassifications classifications to set
     */
    public void setClassifications(final ResourceAttributeScope aClassifications) {
        classifications = aClassifications;
    }

    /**
     * @return the proficiencyLevels
     */
    public boolean isProficiencyLevels() {
        // The only leaf flag in this class; it defaults to false.
        return proficiencyLevels;
    }

    /**
     * @param aProficiencyLevels proficiencyLevels to set
     */
    public void setProficiencyLevels(final boolean aProficiencyLevels) {
        proficiencyLevels = aProficiencyLevels;
    }
}
