package com.ibm.rpm.clientcostcenters.checkpoints;

import com.ibm.rpm.clientcostcenters.constants.ValidationConstants;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.containers.ClientFolder;
import com.ibm.rpm.clientcostcenters.containers.Division;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.document.checkpoints.DocumentElementCheckpoint;
import com.ibm.rpm.document.containers.DelDoc;
import com.ibm.rpm.document.containers.Document;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.document.containers.Software;
import com.ibm.rpm.document.containers.UrlDocument;
import com.ibm.rpm.document.containers.WPDoc;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkpoint class for client cost center operations.
 * Implements the validations for client cost center operations performed by system or user.
 */
public class ClientCostCenterCheckpoint
        extends GenericClientCheckpoint {

    /** List of valid parents for client cost center */
    private static final List CLIENTCOSTCENTER_PARENT_LIST = new ArrayList();

    /** List of valid children for client cost center */
    private static final List CLIENTCOSTCENTER_CHILDREN_DOCUMENT_LIST = new ArrayList();

    /**
     * Shared singleton returned by getInstance. The parent and child lists are created before it
     * and filled by the static block below during class initialization, so they are complete
     * before any caller can reach the instance.
     */
    protected static ClientCostCenterCheckpoint instance = new ClientCostCenterCheckpoint();

    static {
        CLIENTCOSTCENTER_PARENT_LIST.add(ClientFolder.class);
        CLIENTCOSTCENTER_PARENT_LIST.add(Division.class);
        CLIENTCOSTCENTER_CHILDREN_DOCUMENT_LIST.add(DocumentFolder.class);
        CLIENTCOSTCENTER_CHILDREN_DOCUMENT_LIST.add(DelDoc.class);
        CLIENTCOSTCENTER_CHILDREN_DOCUMENT_LIST.add(Document.class);
        CLIENTCOSTCENTER_CHILDREN_DOCUMENT_LIST.add(Software.class);
        CLIENTCOSTCENTER_CHILDREN_DOCUMENT_LIST.add(UrlDocument.class);
        CLIENTCOSTCENTER_CHILDREN_DOCUMENT_LIST.add(WPDoc.class);
    } // end static

    public static ClientCostCenterCheckpoint getInstance () {
        return instance;
    }

    /**
     * Validates save operation on a client cost center object.
     * @param rpmObject Client cost center object.
     * @param msgCtx MessageContext.
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {

        // Parent is optional here (false), but when one is set it must be a ClientFolder or a
        // Division. Name checks from the superclass run before the description checks.
        super.validateSave(rpmObject, msgCtx, false, CLIENTCOSTCENTER_PARENT_LIST);

        ClientCostCenter clientCostCenter = (ClientCostCenter) rpmObject;
        ClientCostCenterScope scope = (ClientCostCenterScope) rpmScope;

        // Description length is checked only when the field was modified, so an unchanged stored
        // value is never re-validated on save. The limit is 50 characters.
        if (clientCostCenter.testDescriptionModified()) {
            GenericValidator.validateMaxLength(clientCostCenter, "description", clientCostCenter.getDescription(), ValidationConstants.DESCRIPTION_MAX, msgCtx);
        }

        // A null scope or a scope without a document folder skips document checks entirely. Only
        // the element types listed in CLIENTCOSTCENTER_CHILDREN_DOCUMENT_LIST are accepted as
        // children.
        if (scope != null && scope.getDocumentFolder() != null) {
            DocumentElementCheckpoint.validateDocumentElements(clientCostCenter, new DocumentElement[] { clientCostCenter.getDocumentFolder() }, CLIENTCOSTCENTER_CHILDREN_DOCUMENT_LIST, msgCtx);
        } //end if

    } // end method validateSave

}
