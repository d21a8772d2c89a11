package com.ibm.rpm.clientcostcenters.checkpoints;

import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.clientcostcenters.scope.ClientCostCenterScope;
import com.ibm.rpm.document.checkpoints.DocumentElementCheckpoint;
import com.ibm.rpm.document.containers.DocumentElement;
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

    /**
     * Lazily cached Class handles. Each stays null until the static block resolves it, and a later
     * use reuses the cached value instead of loading the class again.
     */
    static Class clientFolderClass;
    static Class divisionClass;
    static Class documentFolderClass;
    static Class delDocClass;
    static Class documentClass;
    static Class softwareClass;
    static Class urlDocumentClass;
    static Class wpDocClass;

    static {
        // Any class that cannot be found makes classForName throw NoClassDefFoundError. That
        // aborts initialization of this checkpoint, so the lists are never left partly filled for
        // later use.
        CLIENTCOSTCENTER_PARENT_LIST.add(clientFolderClass == null ? (clientFolderClass = classForName("com.ibm.rpm.clientcostcenters.containers.ClientFolder")) : clientFolderClass);
        CLIENTCOSTCENTER_PARENT_LIST.add(divisionClass == null ? (divisionClass = classForName("com.ibm.rpm.clientcostcenters.containers.Division")) : divisionClass);
        CLIENTCOSTCENTER_CHILDREN_DOCUMENT_LIST.add(documentFolderClass == null ? (documentFolderClass = classForName("com.ibm.rpm.document.containers.DocumentFolder")) : documentFolderClass);
        CLIENTCOSTCENTER_CHILDREN_DOCUMENT_LIST.add(delDocClass == null ? (delDocClass = classForName("com.ibm.rpm.document.containers.DelDoc")) : delDocClass);
        CLIENTCOSTCENTER_CHILDREN_DOCUMENT_LIST.add(documentClass == null ? (documentClass = classForName("com.ibm.rpm.document.containers.Document")) : documentClass);
        CLIENTCOSTCENTER_CHILDREN_DOCUMENT_LIST.add(softwareClass == null ? (softwareClass = classForName("com.ibm.rpm.document.containers.Software")) : softwareClass);
        CLIENTCOSTCENTER_CHILDREN_DOCUMENT_LIST.add(urlDocumentClass == null ? (urlDocumentClass = classForName("com.ibm.rpm.document.containers.UrlDocument")) : urlDocumentClass);
        CLIENTCOSTCENTER_CHILDREN_DOCUMENT_LIST.add(wpDocClass == null ? (wpDocClass = classForName("com.ibm.rpm.document.containers.WPDoc")) : wpDocClass);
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
            GenericValidator.validateMaxLength(clientCostCenter, "description", clientCostCenter.getDescription(), 50, msgCtx);
        }

        // A null scope or a scope without a document folder skips document checks entirely. Only
        // the element types listed in CLIENTCOSTCENTER_CHILDREN_DOCUMENT_LIST are accepted as
        // children.
        if (scope != null && scope.getDocumentFolder() != null) {
            DocumentElementCheckpoint.validateDocumentElements(clientCostCenter, new DocumentElement[] { clientCostCenter.getDocumentFolder() }, CLIENTCOSTCENTER_CHILDREN_DOCUMENT_LIST, msgCtx);
        } //end if

    } // end method validateSave

    /**
     * Loads a class by name, failing with NoClassDefFoundError when it is missing.
     */
    static Class classForName(String className) {
        // Wrapping turns the checked ClassNotFoundException into an Error, which lets the loader
        // be called from static initializers. The original exception is kept as the cause.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            NoClassDefFoundError error = new NoClassDefFoundError();
            error.initCause(e);
            throw error;
        }
    }

}
