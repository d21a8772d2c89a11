package com.ibm.rpm.workflow.scope;

import com.ibm.rpm.framework.RPMObjectScope;

/**
 * The scope is used to to scope the result of a query for any available workflow process. The user
 * could scope up all the information stored in <code>WorkflowProcess</code> object. But if the
 * workflow process has some childs, the presence of any child will be loaded too.
 */
public class WorkflowScope extends RPMObjectScope {

    /**
     * Scopes sub workflows of the available process.
     */
    private WorkflowScope children;

    /**
     * Method to get the value of children
     * 
     * @return Returns WorkflowScope
     */
    public WorkflowScope getChildren() {
        // The field has this same class, so scopes nest to any depth. A null at some level stops
        // the descent there.
        return children;
    }

    /**
     * Method to set the value of children.
     * 
     * @param group Is the WorkflowScope value
     */
    public void setChildren(WorkflowScope group) {
        children = group;
    }
}
