package com.ibm.rpm.financial.scope;

import com.ibm.rpm.framework.RPMObjectScope;

/**
 * The scope of Financial.
 */
public class FinancialScope extends RPMObjectScope {

    //ChargeCode
    private boolean chargeCode;
    
    //calendar
    private boolean calendarTimePhased;

    //actual
    private boolean actualTimePhased;

    //estimate
    private boolean estimateTimePhased;

    //baseline
    private boolean baselineTimePhased;

    //baselinePrevious
    private boolean baselinePreviousTimePhased;

    //baselineInitial
    private boolean baselineInitialTimePhased;

    //GL
    private boolean GLTimePhased;

    //billed
    private boolean billedTimePhased;

    /**
     * @return Returns the chargeCode.
     */
    public boolean isChargeCode() {
        return chargeCode;
    }

    /**
     * @param value The chargeCode to set.
     */
    public void setChargeCode(boolean value) {
        this.chargeCode = value;
    }

    /**
     * @return Returns the calendarTimePhased.
     */
    public boolean isCalendarTimePhased() {
        return calendarTimePhased;
    }

    /**
     * @param value The calendarTimePhased to set.
     */
    public void setCalendarTimePhased(boolean value) {
        this.calendarTimePhased = value;
    }

    /**
     * @return Returns the actualTimePhased.
     */
    public boolean isActualTimePhased() {
        return actualTimePhased;
    }

    /**
     * @param value The actualTimePhased to set.
     */
    public void setActualTimePhased(boolean value) {
        this.actualTimePhased = value;
    }

    /**
     * @return Returns the estimateTimePhased.
     */
    public boolean isEstimateTimePhased() {
        return estimateTimePhased;
    }

    /**
     * @param value The estimateTimePhased to set.
     */
    public void setEstimateTimePhased(boolean value) {
        this.estimateTimePhased = value;
    }

    /**
     * @return Returns the baselineTimePhased.
     */
    public boolean isBaselineTimePhased() {
        return baselineTimePhased;
    }

    /**
     * @param value The baselineTimePhased to set.
     */
    public void setBaselineTimePhased(boolean value) {
        this.baselineTimePhased = value;
    }

    /**
     * @return Returns the baselinePreviousTimePhased.
     */
    public boolean isBaselinePreviousTimePhased() {
        return baselinePreviousTimePhased;
    }

    /**
     * @param value The baselinePreviousTimePhased to set.
     */
    public void setBaselinePreviousTimePhased(boolean value) {
        this.baselinePreviousTimePhased = value;
    }

    /**
     * @return Returns the baselineInitialTimePhased.
     */
    public boolean isBaselineInitialTimePhased() {
        return baselineInitialTimePhased;
    }

    /**
     * @param value The baselineInitialTimePhased to set.
     */
    public void setBaselineInitialTimePhased(boolean value) {
        this.baselineInitialTimePhased = value;
    }

    /**
     * @return Returns the GLTimePhased.
     */
    public boolean isGLTimePhased() {
        return GLTimePhased;
    }

    /**
     * @param value The GLTimePhased to set.
     */
    public void setGLTimePhased(boolean value) {
        this.GLTimePhased = value;
    }

    /**
     * @return Returns the billedTimePhased.
     */
    public boolean isBilledTimePhased() {
        return billedTimePhased;
    }

    /**
     * @param value The billedTimePhased to set.
     */
    public void setBilledTimePhased(boolean value) {
        this.billedTimePhased = value;
    }
}
