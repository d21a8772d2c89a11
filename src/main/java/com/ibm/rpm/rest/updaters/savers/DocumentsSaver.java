/*
 * Before the generic save, points a document at the document folder of the object that owns it. It
 * reads the owner's type and ID from request parameters keyed by the object's short class name and
 * index. From the type it picks a work element, scope element or resource load scope with a
 * document folder sub-scope. It then loads the owner by xpath and takes its folder as the parent.
 * If no folder is found, it keeps the parent that the inherited setPrimaryKeys set from the
 * request, and reloads that parent with its own parent filled in.
 */
package com.ibm.rpm.rest.updaters.savers;

import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.scope.ResourceScope;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;
import com.ibm.rpm.scopemanagement.scope.ScopeElementScope;
import com.ibm.rpm.util.RPMDataUtil;
import com.ibm.rpm.wbs.containers.Deliverable;
import com.ibm.rpm.wbs.containers.Milestone;
import com.ibm.rpm.wbs.containers.Project;
import com.ibm.rpm.wbs.containers.Proposal;
import com.ibm.rpm.wbs.containers.SummaryTask;
import com.ibm.rpm.wbs.containers.Task;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.containers.WorkOrganization;
import com.ibm.rpm.wbs.containers.WorkProduct;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import javax.servlet.http.HttpServletRequest;

/**
 * Saver for documents.
 * Resolves the parent folder of the saved document.
 */
public class DocumentsSaver extends GenericSaver {
    
    /**
     * Sets the primary keys of the object and resolves its parent folder.
     * @param index index of the object in request.
     * @param request web request.
     * @param object non persistent object.
     * @return the object with primary keys and parent set.
     */
    public RPMObject setPrimaryKeys(int index, HttpServletRequest request, 
            RPMObject object) {
        // Holds the resolved folder; it stays null for an unknown type, a quoted ID, a failed
        // load, or a load that returns other than exactly one object.
        RPMObject parent = null; 
        RPMObject doc = null;
        // For index 2 and a short class name X, this reads parameter X_2_parent_type.
        String parent_type = request.getParameter(StringUtil
                .getShortClassName(object.getClass()) 
                + "_" + index + "_" + "parent_type");
        // The ID parameter has a trailing _primaryKey part, e.g. X_2_parent_ID_primaryKey.
        String parent_ID = request.getParameter(StringUtil
                .getShortClassName(object.getClass()) 
                + "_" + index + "_" + "parent_ID" 
                + "_" + "primaryKey");
        // Stays null when parent_type is missing or matches none of the listed names, which skips
        // the first xpath load entirely.
        RPMObjectScope parentScope = null;
        // Matching ignores case, so "task" and "Task" both select the work element scope here.
        if (parent_type != null 
                && (0 == parent_type.compareToIgnoreCase(
                        StringUtil.getShortClassName(Task.class))
                || 0 == parent_type.compareToIgnoreCase(
                        StringUtil.getShortClassName(Deliverable.class))
                || 0 == parent_type.compareToIgnoreCase(
                        StringUtil.getShortClassName(Project.class))
                || 0 == parent_type.compareToIgnoreCase(
                        StringUtil.getShortClassName(Proposal.class))
                || 0 == parent_type.compareToIgnoreCase(
                        StringUtil.getShortClassName(WorkOrganization.class))
                || 0 == parent_type.compareToIgnoreCase(
                        StringUtil.getShortClassName(SummaryTask.class))
                || 0 == parent_type.compareToIgnoreCase(
                        StringUtil.getShortClassName(WorkProduct.class))
                || 0 == parent_type.compareToIgnoreCase(
                        StringUtil.getShortClassName(Milestone.class)))) {
            // The nested DocumentScope makes the load return the owner's document folder, which is
            // read back through getDocumentFolder below.
            parentScope = new WorkElementScope();
            ((WorkElementScope) parentScope).setDocumentFolder(
                    new DocumentScope());
        } else if (parent_type != null 
                && (0 == parent_type.compareToIgnoreCase(
                        StringUtil.getShortClassName(ChangeRequest.class))
                || 0 == parent_type.compareToIgnoreCase(
                        StringUtil.getShortClassName(Defect.class))
                || 0 == parent_type.compareToIgnoreCase(
                        StringUtil.getShortClassName(ServiceRequest.class))
                || 0 == parent_type.compareToIgnoreCase(
                        StringUtil.getShortClassName(Action.class))
                || 0 == parent_type.compareToIgnoreCase(
                        StringUtil.getShortClassName(Issue.class))
                || 0 == parent_type.compareToIgnoreCase(
                        StringUtil.getShortClassName(Requirement.class))
                || 0 == parent_type.compareToIgnoreCase(
                        StringUtil.getShortClassName(Risk.class)))) {
            // Scope management items (change requests through risks) share one scope type and
            // expose their folder the same way.
            parentScope = new ScopeElementScope();
            ((ScopeElementScope) parentScope).setDocumentFolder(
                    new DocumentScope());
        } else if (parent_type != null 
                && 0 == parent_type.compareToIgnoreCase(
                        StringUtil.getShortClassName(Resource.class))) {
            // Resources are the only single-type branch.
            parentScope = new ResourceScope();
            ((ResourceScope) parentScope).setDocumentFolder(
                    new DocumentScope());
        }
        // an ID containing a quote would break out of the xpath literal
        if (parentScope != null 
                && (parent_ID == null || parent_ID.indexOf('\'') < 0)) {
            // parent_type is used exactly as sent, so "task" and ID "A1" give /task[@ID='A1'].
            StringBuffer xpath = new StringBuffer("/");
            xpath.append(parent_type);
            xpath.append("[@ID='");
            xpath.append(parent_ID);
            xpath.append("']");
            // now load the parent object
            ArrayResult result = RPMDataUtil.loadFromXpath(
                    this.getContext().getSessionId(), xpath.toString(),
                    parentScope);
            // Load errors are recorded on the context instead of thrown, so the method goes on and
            // falls back when no object came back.
            this.getContext().addExceptions(result, "loadFromXpath");
            // Zero or several matches are treated like no match: parent stays null and the
            // fallback branch runs.
            if (result.getRpmObjectList() != null 
                    && result.getRpmObjectList().length == 1) {
                // A loaded object that is none of these three kinds leaves parent null.
                if (result.getRpmObjectList()[0] instanceof WorkElement) {
                    parent = ((WorkElement) 
                            result.getRpmObjectList()[0]).getDocumentFolder();
                } else if (result.getRpmObjectList()[0] 
                        instanceof AbstractScope) {
                    parent = ((AbstractScope) 
                            result.getRpmObjectList()[0]).getDocumentFolder();
                } else if (result.getRpmObjectList()[0] instanceof Resource) {
                    parent = ((Resource) result.getRpmObjectList()[0])
                            .getDocumentFolder();
                }
            }
        }
        /* If no parent folder was found, the parent taken from the request
           is reloaded together with its own parent. */
        if (parent != null) {
            // The inherited call sets the keys first; the folder then replaces whatever parent it
            // took from the request.
            doc = super.setPrimaryKeys(index, request, object);
            doc.setParent(parent);
        } else {
            // Here the inherited call's parent, if any, is the only candidate.
            doc = super.setPrimaryKeys(index, request, object);
            // Without a folder parent, the parent set from the request is used, and it is reloaded
            // only when it has an ID that contains no quote.
            parent = doc.getParent();
            if (parent != null && parent.getID() != null
                    && parent.getID().indexOf('\'') < 0) {
                // The nested parent scope makes the reloaded parent carry its own parent as well.
                DocumentScope scope = new DocumentScope();
                scope.setParent(new DocumentScope());
                StringBuffer xpath = new StringBuffer("/");
                // Uses the parent's runtime short class name, not the requested parent_type.
                xpath.append(StringUtil.getShortClassName(parent.getClass())) ;
                xpath.append("[@ID='");
                xpath.append(parent.getID());
                xpath.append("']");
                // now load the parent object
                ArrayResult result = RPMDataUtil.loadFromXpath(
                        this.getContext().getSessionId(), xpath.toString(),
                        scope);
                // Errors are recorded the same way as in the first load.
                this.getContext().addExceptions(result, "loadFromXpath");
                if (result.getRpmObjectList() != null 
                        && result.getRpmObjectList().length == 1) {
                    // Only a single match replaces the parent; otherwise the request's parent is
                    // kept unchanged.
                    doc.setParent(result.getRpmObjectList()[0]);
                } 
            }
        }

        return doc;
    }
    
}
