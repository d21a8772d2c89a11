package com.ibm.rpm.resource.scope;

import com.ibm.rpm.applicationadministration.scope.PoolDomainScope;
import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.security.scope.SecurityGroupScope;

/**
 * Pool scope.
 *
 */
public class PoolScope extends RPMObjectScope {

    /**
     * Attribute Assignments of Attribute Summary tab.
     */
    private boolean attributeAssignments;

    /**
     * Client Cost Center of Details tab.
     */
    private boolean clientCostCenter;

    /**
     * Document Folder of Details tab.
     */
    private DocumentScope documentFolder;

    /**
     * Domain of Details tab.
     */
    private PoolDomainScope domain;

    /**
     * Child of ChildPools of Details tab.
     */
    private PoolReferenceScope poolReferences;

    /**
     * Parent of Details tab.
     */
    private PoolScope pools;

    /**
     * Resource Assignments of Members tab.
     */
    private boolean resourceAssignments;

    /**
     * Resource of Members tab.
     */
    private ResourceScope resources;

    /**
     * Security group of Details tab.
     */
    private SecurityGroupScope securityGroup;

    /**
     * Task Assignments of Assignment tab.
     */
    private boolean taskAssignments;

    /**
     * Administrative Task Assignments of Assignment tab.
     */
    private boolean administrativeTasks;

    /**
     * Creates new instance of the scope.
     */
    public PoolScope() {
    }

    /**
     * @return the attributeAssignments
     */
    public boolean isAttributeAssignments() {
        // False by default, so attribute assignments are excluded unless explicitly enabled.
        return attributeAssignments;
    }

    /**
     * @param aAttributeAssignments attributeAssignments to set
     */
    public void setAttributeAssignments(final boolean aAttributeAssignments) {
        attributeAssignments = aAttributeAssignments;
    }

    /**
     * @return the clientCostCenter
     */
    public boolean isClientCostCenter() {
        return clientCostCenter;
    }

    /**
     * @param aClientCostCenter clientCostCenter to set
     */
    public void setClientCostCenter(final boolean aClientCostCenter) {
        clientCostCenter = aClientCostCenter;
    }

    /**
     * @return the documentFolder
     */
    public DocumentScope getDocumentFolder() {
        return documentFolder;
    }

    /**
     * @param aDocumentFolder documentFolder to set
     */
    public void setDocumentFolder(final DocumentScope aDocumentFolder) {
        documentFolder = aDocumentFolder;
    }

    /**
     * @return the domain
     */
    public PoolDomainScope getDomain() {
        return domain;
    }

    /**
     * @param aDomain domain to set
     */
    public void setDomain(final PoolDomainScope aDomain) {
        domain = aDomain;
    }

    /**
     * @return the poolReferences
     */
    public PoolReferenceScope getPoolReferences() {
        // Null unless set; a PoolReferenceScope carries only the company size flag, not a full
        // PoolScope.
        return poolReferences;
    }

    /**
     * @param aPoolReferences poolReferences to set
     */
    public void setPoolReferences(final PoolReferenceScope aPoolReferences) {
        poolReferences = aPoolReferences;
    }

    /**
     * @return the pools
     */
    public PoolScope getPools() {
        // The parent is described by another PoolScope, so scopes can nest to any depth; nothing
        // here stops a scope from being set as its own parent, which would form a cycle.
        return pools;
    }

    /**
     * @param aPools pools to set
     */
    public void setPools(final PoolScope aPools) {
        // The argument is stored as given, not copied, so the caller and this scope share one
        // instance.
        pools = aPools;
    }

    /**
     * @return the resourceAssignments
     */
    public boolean isResourceAssignments() {
        return resourceAssignments;
    }

    /**
     * @param aResourceAssignments resourceAssignments to set
     */
    public void setResourceAssignments(final boolean aResourceAssignments) {
        resourceAssignments = aResourceAssignments;
    }

    /**
     * @return the resources
     */
    public ResourceScope getResources() {
        // Null unless set; a ResourceScope is itself large, so setting it widens what is requested
        // considerably.
        return resources;
    }

    /**
     * @param aResources resources to set
     */
    public void setResources(final ResourceScope aResources) {
        resources = aResources;
    }

    /**
     * @return the securityGroup
     */
    public SecurityGroupScope getSecurityGroup() {
        // Null unless set, meaning the security group is not requested.
        return securityGroup;
    }

    /**
     * @param aSecurityGroup securityGroup to set
     */
    public void setSecurityGroup(final SecurityGroupScope aSecurityGroup) {
        securityGroup = aSecurityGroup;
    }

    /**
     * @return the taskAssignments
     */
    public boolean isTaskAssignments() {
        return taskAssignments;
    }

    /**
     * @param aTaskAssignments taskAssignments to set
     */
    public void setTaskAssignments(final boolean aTaskAssignments) {
        taskAssignments = aTaskAssignments;
    }

    /**
     * @return the administrativeTasks
     */
    public boolean isAdministrativeTasks() {
        // Separate from taskAssignments; each flag is read on its own and setting one does not set
        // the other.
        return administrativeTasks;
    }

    /**
     * @param aAdministrativeTasks administrativeTasks to set
     */
    public void setAdministrativeTasks(final boolean aAdministrativeTasks) {
        administrativeTasks = aAdministrativeTasks;
    }
}
