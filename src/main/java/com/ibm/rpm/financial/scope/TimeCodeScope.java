package com.ibm.rpm.financial.scope;

import com.ibm.rpm.framework.RPMObjectScope;

/**
 * The scope of TimeCode.
 */
public class TimeCodeScope extends RPMObjectScope {

    //children
    private TimeCodeScope children;

    /**
     * @return Returns the children.
     */
    public TimeCodeScope getChildren() {
        return children;
    }

    /**
     * @param value The children to set.
     */
    public void setChildren(TimeCodeScope value) {
        this.children = value;
    }
}
