/*
 * Scope holding a nested GeographicalScope for children, so scopes chain down a tree level by
 * level.
 */
package com.ibm.rpm.applicationadministration.scope;

import com.ibm.rpm.framework.RPMObjectScope;

public class GeographicalScope extends RPMObjectScope
{
    private GeographicalScope children;

    public GeographicalScope getChildren()
    {
        return children;
    }

    public void setChildren(GeographicalScope children)
    {
        this.children = children;
    }

}
