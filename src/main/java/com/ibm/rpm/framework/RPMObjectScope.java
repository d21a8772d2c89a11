package com.ibm.rpm.framework;

import com.ibm.rpm.framework.util.ToStringUtil;

import java.io.Serializable;

/**
 * Scope used when loading RPMObjects. Scopes can be nested through a parent scope.
 *
 */
public class RPMObjectScope implements Serializable {
    /**
     * The parent scope, null if there is none.
     */
    private RPMObjectScope parent;

    /**
     * Get the parent of this scope, null if there is no parent scope
     * @return parent- RPMObjectScope
     */
    public RPMObjectScope getParent() {
        // Null marks the outermost scope.
        return this.parent;
    }

    /**
     * Sets the parent Scope
     * @param parent- RPMObjectScope
     */
    public void setParent(RPMObjectScope parent) {
        this.parent = parent;
    }

    public String toString() {
        return ToStringUtil.getText(this);
    }
}
