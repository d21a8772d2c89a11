/*
 * Extends RPMObjectScope with one settable parent AssetScope reference, which getParent returns
 * exactly as last set.
 */
package com.ibm.rpm.asset.scope;

import com.ibm.rpm.framework.RPMObjectScope;

public class DepreciationScheduleScope extends RPMObjectScope {
    private AssetScope parent;

    public AssetScope getParent() {
        return parent;
    }

    public void setParent(AssetScope value) {
        this.parent = value;
    }
}
