package com.ibm.rpm.workflow.scope;

import com.ibm.rpm.applicationadministration.scope.ContactGroupScope;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.security.scope.SecurityRoleScope;

/**
 * The workflow role mapping scope is used to scope the result of a query for workflow role
 * mappings. The user could scope up all the information stored in
 * <code>WorkflowRoleMapping</code> object. But if role mapping has some security role, the
 * security and if the role mapping has some resource or contact group (representing the subject)
 * the subject prototype will be loaded too. Prototype properties available: ResourceScope,
 * ContactGroupScope, SecurityRoleScope.
 */
public class WorkflowRoleMappingScope extends RPMObjectScope {

    /**
     * Scopes resource associated with role mapping.
     */
    private ResourceScope resource;

    /**
     * Scopes contact group associated with role mapping.
     */
    private ContactGroupScope contactGroup;

    /**
     * Scopes security role with workflow role.
     */
    private SecurityRoleScope securityRole;

    /**
     * Method to get the value of resource
     * 
     * @return Returns ResourceScope
     */
    public ResourceScope getResource() {
        // Resource and contact group are the two forms the mapped subject can take, so a caller
        // usually sets both to cover either case.
        return resource;
    }

    /**
     * Method to set the value of resource
     * 
     * @param pResource ResourceScope value
     */
    public void setResource(ResourceScope pResource) {
        resource = pResource;
    }

    /**
     * Method to get the value of contactGroup
     * 
     * @return Returns ContactGroupScope
     */
    public ContactGroupScope getContactGroup() {
        // A null scope here leaves the contact group subject unloaded. A non-null scope loads that
        // subject prototype when the mapping has one.
        return contactGroup;
    }

    /**
     * Method to set the value of contactGroup
     * 
     * @param pContactGroup ContactGroupScope value
     */
    public void setContactGroup(ContactGroupScope pContactGroup) {
        contactGroup = pContactGroup;
    }

    /**
     * Method to get the value of securityRole
     * 
     * @return Returns SecurityRoleScope
     */
    public SecurityRoleScope getSecurityRole() {
        // This scope applies only when the mapping carries a security role. Null skips loading the
        // role.
        return securityRole;
    }

    /**
     * Method to set the value of securityRole
     * 
     * @param pSecurityRole SecurityRoleScope value
     */
    public void setSecurityRole(SecurityRoleScope pSecurityRole) {
        securityRole = pSecurityRole;
    }
}
