package com.ibm.rpm.workflow.scope;

import com.ibm.rpm.framework.RPMObjectScope;

/**
 * The AvailableWorkflowProcess scope is used to scope the result of a query for available workflow
 * processes. The user could scope up all the information stored in
 * <code>AvailableWorkflowProcess</code> object. But if the workflow process has some children
 * (sub-processes), only the children IDs will be loaded.
 */
public class AvailableWorkflowProcessScope extends RPMObjectScope {

    /**
     * Scopes sub processes of the available process.
     */
    private WorkflowScope children;

    /**
     * Null leaves sub-processes unscoped. A non-null WorkflowScope selects their fields and can
     * nest further through its own children.
     */
    public WorkflowScope getChildren() {
        return children;
    }

    public void setChildren(WorkflowScope group) {
        children = group;
    }
}
