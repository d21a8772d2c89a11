package com.ibm.rpm.wbs.scope;

import com.ibm.rpm.contract.scope.ContractScope;
import com.ibm.rpm.financial.scope.ChargeCodeScope;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.timesheet.scope.ActivityScope;

/**
 * Task Assignment Scope
 * 
 */
public class TaskAssignmentScope extends RPMObjectScope {

    /**
     * Null by default. The ContractScope is stored by reference and never copied.
     */
    private ContractScope contract;

    /**
     * The cost and revenue labor codes share the type ChargeCodeScope but live in separate fields.
     * Setting one leaves the other unchanged, and the same instance may be passed to both.
     */
    private ChargeCodeScope costLaborCode;

    private ChargeCodeScope revenueLaborCode;

    /**
     * Getter for 'contract'
     * 
     * @return ContractScope instance, may be null
     */
    public ContractScope getContract() {
        return contract;
    }

    /**
     * Setter for 'contract'
     * 
     * @param contract
     */
    public void setContract(ContractScope contract) {
        this.contract = contract;
    }

    /**
     * Getter for 'costLaborCode'
     * 
     * @return ChargeCodeScope instance, may be null
     */
    public ChargeCodeScope getCostLaborCode() {
        return costLaborCode;
    }

    /**
     * Setter for 'costLaborCode'
     * 
     * @param costLaborCode
     */
    public void setCostLaborCode(ChargeCodeScope costLaborCode) {
        // Stored as given. Passing null clears the cost code only, and the revenue code stays as
        // it was.
        this.costLaborCode = costLaborCode;
    }

    /**
     * Getter for 'revenueLaborCode'
     * 
     * @return ChargeCodeScope instance, may be null
     */
    public ChargeCodeScope getRevenueLaborCode() {
        return revenueLaborCode;
    }

    /**
     * Setter for 'revenueLaborCode'
     * 
     * @param revenueLaborCode
     */
    public void setRevenueLaborCode(ChargeCodeScope revenueLaborCode) {
        this.revenueLaborCode = revenueLaborCode;
    }

    /**
     * Scope of the assignment's activities, null when they are not wanted.
     */
    private ActivityScope activities;

    public ActivityScope getActivities() {
        return activities;
    }

    public void setActivities(ActivityScope activities) {
        this.activities = activities;
    }

}
