/*
 * Scope with three nested AttributeScope fields, so attributes, categories and classifications can
 * each be nested to any depth; the getters return null until the matching setter runs.
 */
package com.ibm.rpm.applicationadministration.scope;

import com.ibm.rpm.framework.RPMObjectScope;

public class AttributeScope extends RPMObjectScope
{
    private AttributeScope attributes;

    private AttributeScope categories;

    private AttributeScope classifications;

    public AttributeScope getAttributes()
    {
        return attributes;
    }

    public void setAttributes(AttributeScope attributes)
    {
        this.attributes = attributes;
    }

    public AttributeScope getCategories()
    {
        return categories;
    }

    public void setCategories(AttributeScope categories)
    {
        this.categories = categories;
    }

    public AttributeScope getClassifications()
    {
        return classifications;
    }

    public void setClassifications(AttributeScope classifications)
    {
        this.classifications = classifications;
    }

}
