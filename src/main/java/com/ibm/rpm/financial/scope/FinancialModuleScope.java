package com.ibm.rpm.financial.scope;

import com.ibm.rpm.framework.RPMObjectScope;

/**
 * The scope of FinancialModule.
 */
public class FinancialModuleScope extends RPMObjectScope {
    
    //Charge Code Categories
    private ChargeCodeScope chargeCodeCategories;

    //ChargeCode States
    private boolean chargeCodeStates;

    //Time Code Groups
    private TimeCodeScope timeCodeGroups;

    /**
     * @return Returns the chargeCodeCategories.
     */
    public ChargeCodeScope getChargeCodeCategories() {
        return chargeCodeCategories;
    }

    /**
     * @param value The chargeCodeCategories to set.
     */
    public void setChargeCodeCategories(ChargeCodeScope value) {
        this.chargeCodeCategories = value;
    }

    /**
     * @return Returns the chargeCodeStates.
     */
    public boolean isChargeCodeStates() {
        return chargeCodeStates;
    }

    /**
     * @param value The chargeCodeStates to set.
     */
    public void setChargeCodeStates(boolean value) {
        this.chargeCodeStates = value;
    }

    /**
     * @return Returns the timeCodeGroups.
     */
    public TimeCodeScope getTimeCodeGroups() {
        return timeCodeGroups;
    }

    /**
     * @param value The timeCodeGroups to set.
     */
    public void setTimeCodeGroups(TimeCodeScope value) {
        this.timeCodeGroups = value;
    }
}
