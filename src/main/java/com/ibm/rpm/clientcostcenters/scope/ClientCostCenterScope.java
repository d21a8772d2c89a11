package com.ibm.rpm.clientcostcenters.scope;

import com.ibm.rpm.document.scope.DocumentScope;

/**
 * <code>ClientCostCenterScope</code> wraps a subset of the data of one instance of
 * <code>ClientCostCenter</code> object. It can be used to define which data of
 * a <code>ClientCostCenter</code> object are included in a scoped query. It also can be applied on other
 * logical levels of <code>ClientCostCenter</code> object structure, like folder level.
 */
public class ClientCostCenterScope extends AbstractCostCenterScope {

    /**
     * Attribute property. <code>true</code>, when attribute assignment data should be included;
     * otherwise <code>false</code>.
     */
    private boolean attributeAssignments;

    /**
     * A scope of SubClientCostCenter of this ClientCostCenter
     */
    private ClientCostCenterScope clientCostCenters;

    /**
     * Custom Field property. <code>true</code>, when custom field assignment data should be included;
     * otherwise <code>false</code>.
     */
    private boolean customFieldAssignments;

    /**
     * A scope of Division of this ClientCostCenter
     */
    private ClientCostCenterScope divisions;

    /**
     * Scope of the ClientCostCenter's Documents
     */
    private DocumentScope documentFolder;

    /**
     * A scope of Folder of this ClientCostCenter
     */
    private ClientCostCenterScope folders;

    /**
     * RTF assignments property. <code>true</code>, when rtf assignment data should be included;
     * otherwise <code>false</code>.
     */
    private boolean rtfAssignments;

    /**
     * State property. <code>true</code>, when state data should be included;
     * otherwise <code>false</code>.
     */
    private boolean state;

    /**
     * A bean empty constructor.
     */
    public ClientCostCenterScope() {
        // Every flag starts false and every nested scope starts null, so nothing beyond the base
        // scope is included until set.
        super();
    }

    /**
     * Getter for the attributeAssignments.
     * @return boolean
     */
    public boolean isAttributeAssignments() {
        return attributeAssignments;
    }

    /**
     * Setter for the attributeAssignments.
     * @param aAttributeAssignments
     */
    public void setAttributeAssignments(boolean aAttributeAssignments) {
        this.attributeAssignments = aAttributeAssignments;
    }

    /**
     * Getter for the clientCostCenters.
     * @return ClientCostCenterScope
     */
    public ClientCostCenterScope getClientCostCenters() {
        // Null means sub client cost centers are left out of the query; a non-null scope nests
        // another level of the same shape.
        return clientCostCenters;
    }

    /**
     * Setter for the clientCostCenters.
     * @param aClientCostCenters
     */
    public void setClientCostCenters(ClientCostCenterScope aClientCostCenters) {
        // The same instance may be passed here and to setDivisions or setFolders, since the
        // setters store the reference as given.
        this.clientCostCenters = aClientCostCenters;
    }

    /**
     * Getter for the CustomFieldAssignments.
     * @return boolean
     */
    public boolean isCustomFieldAssignments() {
        return customFieldAssignments;
    }

    /**
     * Setter for the CustomFieldAssignments.
     * @param aCustomFieldAssignments
     */
    public void setCustomFieldAssignments(boolean aCustomFieldAssignments) {
        this.customFieldAssignments = aCustomFieldAssignments;
    }

    /**
     * Getter for the Divisions.
     * @return the ClientCostCenterScope
     */
    public ClientCostCenterScope getDivisions() {
        // Null means divisions are left out; the nested scope applies to each division.
        return divisions;
    }

    /**
     * Setter for the Divisions.
     * @param aDivisions
     */
    public void setDivisions(ClientCostCenterScope aDivisions) {
        this.divisions = aDivisions;
    }

    /**
     * Getter for the documentFolder.
     * @return DocumentScope
     */
    public DocumentScope getDocumentFolder() {
        // Null means the document folder is not loaded.
        return documentFolder;
    }

    /**
     * Setter for the documentFolder.
     * @param aDocumentFolder
     */
    public void setDocumentFolder(DocumentScope aDocumentFolder) {
        this.documentFolder = aDocumentFolder;
    }

    /**
     * Getter for the folders.
     * @return ClientCostCenterScope
     */
    public ClientCostCenterScope getFolders() {
        // Null means folders are not loaded; folders reuse the client cost center scope shape.
        return folders;
    }

    /**
     * Setter for the folders.
     * @param aFolders
     */
    public void setFolders(ClientCostCenterScope aFolders) {
        this.folders = aFolders;
    }

    /**
     * Getter for the RtfAssignments.
     * @return boolean
     */
    public boolean isRtfAssignments() {
        return rtfAssignments;
    }

    /**
     * Setter for the RtfAssignments.
     * @param aRtfAssignments to set
     */
    public void setRtfAssignments(boolean aRtfAssignments) {
        this.rtfAssignments = aRtfAssignments;
    }

    /**
     * Getter for the State.
     * @return the boolean
     */
    public boolean isState() {
        // Only controls whether state data is loaded; it holds no state itself.
        return state;
    }

    /**
     * Setter for the State.
     * @param aState
     */
    public void setState(boolean aState) {
        this.state = aState;
    }

}
