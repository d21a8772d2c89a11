/*
 * Scope holding a nested OrganizationalScope for children, which is null until set, so scopes
 * chain level by level.
 */
package com.ibm.rpm.applicationadministration.scope;

import com.ibm.rpm.framework.RPMObjectScope;

public class OrganizationalScope extends RPMObjectScope
{
    private OrganizationalScope children;

    public OrganizationalScope getChildren()
    {
        return children;
    }

    public void setChildren(OrganizationalScope children)
    {
        this.children = children;
    }

}
