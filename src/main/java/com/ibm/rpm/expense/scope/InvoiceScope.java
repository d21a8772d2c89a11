package com.ibm.rpm.expense.scope;

import com.ibm.rpm.framework.RPMObjectScope;

/**
 * <p>
 * Invoice scope class
 * </p>
 */
public class InvoiceScope extends RPMObjectScope {
    /**
     * Only a flag on the scope object; nothing in this class reads it, so its effect depends on
     * whoever consumes the scope.
     */
    private boolean expenseItems;

     /**
     * Returns the state of expense items property
     *
     * @return a boolean representing the expense items property
     */
    public boolean isExpenseItems() {
        return expenseItems;
    }

     /**
     * Sets the state of expense items property
     *
     * @param value a boolean representing the expense items property
     */
    public void setExpenseItems(boolean value) {
        this.expenseItems = value;
    }
}
