package com.ibm.rpm.workflow.scope;

import com.ibm.rpm.framework.RPMObjectScope;

/**
 * The ExternalAction scope is used to to scope the result of a query for available external
 * actions. The user could scope up all the information stored in <code>ExternalAction</code>
 * object. But if the external action has some childred, the presence of any child will be loaded
 * too.
 */
public class ExternalActionScope extends RPMObjectScope {

    /**
     * Scopes sub external actions of the available process.
     */
    private boolean children;

    /**
     * Method to get the value of children.
     * @return Returns boolean
     */
    public boolean isChildren() {
        // This is a plain flag rather than a nested scope. True asks only whether child external
        // actions exist, not for their contents. False is the default.
        return children;
    }

    /**
     * Method to set the value of children.
     * @param value Is the boolean value
     */
    public void setChildren(boolean value) {
        children = value;
    }
}
