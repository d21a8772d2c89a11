package com.ibm.rpm.workflow.scope;

import com.ibm.rpm.framework.RPMObjectScope;

/**
 * The RunningWorkflowProcess scope is used to scope the result of a query for running workflow
 * processes. The user could scope up all the information stored in
 * <code>RunningWorkflowProcess</code> object. But if the workflow process has some children
 * (sub-processes), only the children IDs will be loaded.
 */
public class RunningWorkflowProcessScope extends RPMObjectScope {

    /**
     * Scopes sub processes of the available process.
     */
    private WorkflowScope children;

    /**
     * Method to get the value of children
     * @return Returns WorkflowScope
     */
    public WorkflowScope getChildren() {
        // Children use WorkflowScope, the same type as available processes, so one nested scope
        // can describe sub-processes in both kinds of query. Null means they are not scoped.
        return children;
    }

    /**
     * Method to set the value of children
     * @param group Is the WorkflowScope value
     */
    public void setChildren(WorkflowScope group) {
        children = group;
    }
}
