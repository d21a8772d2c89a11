/*
 * Validates a currency exchange range before it is saved. It checks that the parent is a Currency
 * and confirms the object's type. The exchange rate is then range-checked only when it was
 * modified.
 */
package com.ibm.rpm.applicationadministration.checkpoints;

import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.applicationadministration.containers.CurrencyExchangeRange;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;

public class CurrencyExchangeCheckpoint extends AbstractCheckpoint {

    private static final Class CURRENCYEXCHANGERANGE_PARENTS =
            Currency.class;

    protected static CurrencyExchangeCheckpoint instance = new CurrencyExchangeCheckpoint();

    public static CurrencyExchangeCheckpoint getInstance() {
        return instance;
    }

    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // A single Class is passed here rather than a list, and the flag is true. Validation
        // continues whatever the outcome.
        super.isValidParent(rpmObject, msgCtx, true, CURRENCYEXCHANGERANGE_PARENTS);

        if (!(GenericValidator.validateInstance(rpmObject, CurrencyExchangeRange.class, msgCtx)))
            return;
        CurrencyExchangeRange mainCurrencyExchange = (CurrencyExchangeRange) rpmObject;

        // An unmodified rate is not checked, so a stored value outside 0 to 9999999999999.99 is
        // not reported.
        if (mainCurrencyExchange.testExchangeRateModified()) {
            GenericValidator.validateRange(mainCurrencyExchange, "exchangeRate", mainCurrencyExchange.getExchangeRate(), 0, 9999999999999.99D, msgCtx);
        }
    }
}
