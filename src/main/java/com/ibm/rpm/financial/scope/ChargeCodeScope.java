package com.ibm.rpm.financial.scope;

import com.ibm.rpm.framework.RPMObjectScope;

/**
 * The scope of ChargeCode.
 */
public class ChargeCodeScope extends RPMObjectScope {

    //associated ChargeCode
    private ChargeCodeScope associatedChargeCode;
    
    //children
    private ChargeCodeScope children;

    //state
    private boolean state;

    /**
     * @return Returns the associatedChargeCode.
     */
    public ChargeCodeScope getAssociatedChargeCode() {
        return associatedChargeCode;
    }

    /**
     * @param value The associatedChargeCode to set.
     */
    public void setAssociatedChargeCode(ChargeCodeScope value) {
        this.associatedChargeCode = value;
    }

    /**
     * @return Returns the children.
     */
    public ChargeCodeScope getChildren() {
        return children;
    }

    /**
     * @param value The children to set.
     */
    public void setChildren(ChargeCodeScope value) {
        this.children = value;
    }

    /**
     * @return Returns the state.
     */
    public boolean isState() {
        return state;
    }

    /**
     * @param value The state to set.
     */
    public void setState(boolean value) {
        this.state = value;
    }
}
