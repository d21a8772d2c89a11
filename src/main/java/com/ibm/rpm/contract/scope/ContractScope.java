package com.ibm.rpm.contract.scope;

import com.ibm.rpm.framework.RPMObjectScope;

/**
 * Scope for Contract module only.
 *
 */

public class ContractScope extends RPMObjectScope {

    /**
     * Charge schedules true/false.
     */
    private boolean chargeSchedules;

    /**
     * Children scope.
     */
    private ContractScope children;

    /**
     * ContractType true/false.
     */
    private boolean contractType;

    /**
     * Currency true/false.
     */
    private boolean currency;

    /**
     * Constructor.
     */
    public ContractScope() {
        // All boolean flags start false and children starts null until set.
        super();
    }

    /**
     * @return Returns the chargeSchedules.
     */
    public boolean isChargeSchedules() {
        return chargeSchedules;
    }

    /**
     * @param chargeSchedulesValue The chargeSchedules to set.
     */
    public void setChargeSchedules(boolean chargeSchedulesValue) {
        this.chargeSchedules = chargeSchedulesValue;
    }

    /**
     * @return Returns the children.
     */
    public ContractScope getChildren() {
        return children;
    }

    /**
     * @param childrenValue The children to set.
     */
    public void setChildren(ContractScope childrenValue) {
        // The children scope has the same type as this one, so scopes can nest to any depth; a
        // null children value ends the chain.
        this.children = childrenValue;
    }

    /**
     * @return Returns the contractType.
     */
    public boolean isContractType() {
        // Separate from ContractModuleScope.isContractTypes(): this flag sits on the contract
        // scope, the other on the module scope.
        return contractType;
    }

    /**
     * @param contractTypeValue The contractType to set.
     */
    public void setContractType(boolean contractTypeValue) {
        this.contractType = contractTypeValue;
    }

    /**
     * @return Returns the currency.
     */
    public boolean isCurrency() {
        return currency;
    }

    /**
     * @param currencyValue The currency to set.
     */
    public void setCurrency(boolean currencyValue) {
        this.currency = currencyValue;
    }

}
