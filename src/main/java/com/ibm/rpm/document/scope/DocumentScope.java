package com.ibm.rpm.document.scope;

import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.wbs.scope.WorkElementScope;
import com.ibm.rpm.workflow.scope.AvailableWorkflowProcessScope;
import com.ibm.rpm.workflow.scope.RunningWorkflowProcessScope;

/**
 * Selects which related data is fetched along with a Document. All flags start false and all
 * nested scopes start null, so a bare instance requests none of the items declared here.
 */
public class DocumentScope extends RPMObjectScope{

    /**
     * If <code>true</code> then retrieve all AttributeAssignments.
     */
    private boolean attributeAssignments;

    /**
     * If <code>true</code> then retrieve the Author.
     */
    private boolean author;

    /**
     * If <code>true</code> then retrieve LastCheckedOutBy.
     */
    private boolean lastCheckedOutBy;

    /**
     * Retrieve <code>Children</code> of this <code>Document</code> according
     * to this scope object.
     */
    private DocumentScope children;

    /**
     * If <code>true</code> then retrieve all CustomFieldAssignments.
     */
    private boolean customFieldAssignments;

    /**
     * If <code>true</code> then retrieve all ResourceAssignments.
     */
    private boolean resourceAssignments;

    /**
     * If <code>true</code> then retrieve all RtfAssignments.
     */
    private boolean rtfAssignments;

    /**
     * If <code>true</code> then retrieve the DocumentState.
     */
    private boolean state;

    /**
     * If <code>true</code> then retrieve details of all IndexableBlobs
     */
    private boolean documentBlobDetails;

    /**
     * If not <code>null</code> then retrieve all WorkflowProcesses available
     * for the Document according to the specified AvailableWorkflowProcessScope.
     */
    private AvailableWorkflowProcessScope workflowProcessesAvailable;

    /**
     * If not <code>null</code> then retrieve all RunningWorkflowProcesses
     * for the Document according to the specified RunningWorkflowProcessScope.
     */
    private RunningWorkflowProcessScope workflowProcessesRunning;


    /**
     * If not <code>null</code> then retrieve the project associated with
     * the Document.
     */
    private WorkElementScope containingProject;

    /**
     * Scope for the external parent of the Document.
     */
    private RPMObjectScope externalParent;

    public boolean isAttributeAssignments() {
        return attributeAssignments;
    }

    public void setAttributeAssignments(boolean value) {
        this.attributeAssignments = value;
    }

    public boolean isAuthor() {
        return author;
    }

    public void setAuthor(boolean value) {
        this.author = value;
    }

    public boolean isLastCheckedOutBy() {
        return lastCheckedOutBy;
    }

    public void setLastCheckedOutBy(boolean value) {
        this.lastCheckedOutBy = value;
    }

    /**
     * Each level of children is described by its own nested DocumentScope. The length of this
     * chain sets how many levels of children are requested.
     */
    public DocumentScope getChildren() {
        return children;
    }

    public void setChildren(DocumentScope value) {
        this.children = value;
    }

    public boolean isCustomFieldAssignments() {
        return customFieldAssignments;
    }

    public void setCustomFieldAssignments(boolean value) {
        this.customFieldAssignments = value;
    }

    public boolean isResourceAssignments() {
        return resourceAssignments;
    }

    public void setResourceAssignments(boolean value) {
        this.resourceAssignments = value;
    }

    public boolean isRtfAssignments() {
        return rtfAssignments;
    }

    public void setRtfAssignments(boolean value) {
        this.rtfAssignments = value;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean value) {
        this.state = value;
    }

    public boolean isDocumentBlobDetails() {
        return documentBlobDetails;
    }

    public void setDocumentBlobDetails(boolean value) {
        this.documentBlobDetails = value;
    }

    /**
     * A null scope leaves available workflow processes unrequested. A non-null scope also decides
     * what is fetched for each process.
     */
    public AvailableWorkflowProcessScope getWorkflowProcessesAvailable() {
        return workflowProcessesAvailable;
    }

    public void setWorkflowProcessesAvailable(AvailableWorkflowProcessScope value) {
        this.workflowProcessesAvailable = value;
    }

    public RunningWorkflowProcessScope getWorkflowProcessesRunning() {
        return workflowProcessesRunning;
    }

    public void setWorkflowProcessesRunning(RunningWorkflowProcessScope value) {
        this.workflowProcessesRunning = value;
    }

    /**
     * The containing project is described by a WorkElementScope, not a DocumentScope, because the
     * project is a work element.
     */
    public WorkElementScope getContainingProject() {
        return containingProject;
    }

    public void setContainingProject(WorkElementScope value) {
        this.containingProject = value;
    }

    /**
     * Typed as the base RPMObjectScope, so a scope for any parent kind (WBS, asset, client,
     * resource and so on) can be supplied.
     */
    public RPMObjectScope getExternalParent() {
        return externalParent;
    }

    public void setExternalParent(RPMObjectScope value) {
        this.externalParent = value;
    }
}
