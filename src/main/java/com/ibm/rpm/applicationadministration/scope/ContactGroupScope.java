/*
 * Scope whose only field is a nested ContactGroupScope, so the same scope type can be chained to
 * any depth.
 */
package com.ibm.rpm.applicationadministration.scope;

import com.ibm.rpm.framework.RPMObjectScope;

public class ContactGroupScope extends RPMObjectScope
{
    private ContactGroupScope contactGroups;

    public ContactGroupScope getContactGroups()
    {
        return contactGroups;
    }

    public void setContactGroups(ContactGroupScope contactGroups)
    {
        this.contactGroups = contactGroups;
    }

}
