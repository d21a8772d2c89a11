/*
 * Describes which parts of a client module a scoped query includes. Two boolean flags cover rtf
 * and cost center stage data, and three nested scopes hold the finer settings for attribute
 * categories, clients and custom field categories. Every field starts as false or null, and the
 * class makes no checks of its own.
 */
package com.ibm.rpm.clientcostcenters.scope;

import com.ibm.rpm.applicationadministration.scope.AttributeScope;
import com.ibm.rpm.customfield.scope.CustomFieldScope;
import com.ibm.rpm.framework.RPMObjectScope;

/**
 * <code>ClientModuleScope</code> is a scope for <code>ClientModule</code> object.
 */
public class ClientModuleScope extends RPMObjectScope {
    private AttributeScope attributeCategories;

    private boolean clientRtfs;

    /**
     * A ClientCostCenterScope can nest further scopes for sub cost centers, divisions and folders,
     * so one value here can describe a deep tree.
     */
    private ClientCostCenterScope clients;

    private boolean costCenterStages;

    private CustomFieldScope customFieldCategories;

    /**
     * @return attributeCategories
     */
    public AttributeScope getAttributeCategories() {
        return attributeCategories;
    }

    /**
     * @param aAttributeCategories to set
     */
    public void setAttributeCategories(AttributeScope aAttributeCategories) {
        this.attributeCategories = aAttributeCategories;
    }

    /**
     * @return clientRtfs
     */
    public boolean isClientRtfs() {
        return clientRtfs;
    }

    /**
     * @param aClientRtfs to set
     */
    public void setClientRtfs(boolean aClientRtfs) {
        this.clientRtfs = aClientRtfs;
    }

    /**
     * @return clients
     */
    public ClientCostCenterScope getClients() {
        return clients;
    }

    /**
     * @param aClients to set
     */
    public void setClients(ClientCostCenterScope aClients) {
        // Keeps the caller's object itself, not a copy, so later changes to aClients show through
        // this scope.
        this.clients = aClients;
    }

    /**
     * @return costCenterStages
     */
    public boolean isCostCenterStages() {
        return costCenterStages;
    }

    /**
     * @param aCostCenterStages to set
     */
    public void setCostCenterStages(boolean aCostCenterStages) {
        this.costCenterStages = aCostCenterStages;
    }

    /**
     * @return the customFieldCategories
     */
    public CustomFieldScope getCustomFieldCategories() {
        return customFieldCategories;
    }

    /**
     * @param aCustomFieldCategories customFieldCategories as <code>CustomFieldScope</code>
     */
    public void setCustomFieldCategories(CustomFieldScope aCustomFieldCategories) {
        this.customFieldCategories = aCustomFieldCategories;
    }
}
