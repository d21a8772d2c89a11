package com.ibm.rpm.financial.scope;

import com.ibm.rpm.framework.RPMObjectScope;

/**
 * The scope of TimePhasedFinancial.
 */
public class TimePhasedFinancialScope extends RPMObjectScope {
    
    //state
    private boolean state;
    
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
