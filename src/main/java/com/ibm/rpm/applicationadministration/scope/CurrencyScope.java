/*
 * Extends RPMObjectScope with one boolean flag, exchangeRanges, which starts false until
 * setExchangeRanges changes it and is read back through isExchangeRanges.
 */
package com.ibm.rpm.applicationadministration.scope;

import com.ibm.rpm.framework.RPMObjectScope;

public class CurrencyScope extends RPMObjectScope
{

    /**
     * exchangeRanges
     */
    private boolean exchangeRanges = false;

    public boolean isExchangeRanges()
    {
        return exchangeRanges;
    }
    public void setExchangeRanges(boolean exchangeRanges)
    {
        this.exchangeRanges = exchangeRanges;
    }
}
