package com.ibm.rpm.contract.scope;

import com.ibm.rpm.framework.RPMObjectScope;

/**
 * Module scope
 *
 */
public class ContractModuleScope extends RPMObjectScope {

    /**
     * Contracts scope.
     */
    private ContractScope contracts;

    /**
     * Sets if there is need to read contract types
     */
    private boolean contractTypes;

    /**
     * Constructor.
     */
    public ContractModuleScope() {
        // Adds no state of its own; both flags start false and contracts starts null until set.
        super();
    }

    /**
     * @return Returns the Contract scope.
     */
    public ContractScope getContracts() {
        return contracts;
    }

    /**
     * Sets Contract scope.
     *
     * @param contractsValue The Contract scope to set.
     */
    public void setContracts(final ContractScope contractsValue) {
        // The same ContractScope object is stored, not a copy, so later changes to it show through
        // this scope.
        this.contracts = contractsValue;
    }

    /**
     * Returns if there is need to read ContractType list
     *
     * @return - true if there is need to read ContractType list, false otherwise
     */
    public boolean isContractTypes() {
        return contractTypes;
    }

    /**
     * Sets reading of ContractType list
     *
     * @param contractTypesValue - true if there is need to read ContractType list, false otherwise
     */
    public void setContractTypes(boolean contractTypesValue) {
        // Defaults to false, so ContractType lists are left out unless this is set.
        contractTypes = contractTypesValue;
    }

}
