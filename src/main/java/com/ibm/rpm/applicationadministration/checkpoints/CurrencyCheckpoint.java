/*
 * Validates a currency before it is saved. It checks the parent, confirms the object is a
 * Currency, and then applies name and exchange-rate rules whose mandatory checks depend on each
 * other. Problems are reported through the message context, and the only early exit is a wrong
 * object type.
 */
package com.ibm.rpm.applicationadministration.checkpoints;

import com.ibm.rpm.applicationadministration.constants.ValidationConstants;
import com.ibm.rpm.applicationadministration.containers.AdministrationModule;
import com.ibm.rpm.applicationadministration.containers.Currency;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;

import java.util.ArrayList;
import java.util.List;

public class CurrencyCheckpoint extends AbstractCheckpoint {

    /**
     * Allowed parent types, filled by the static block below with AdministrationModule alone.
     */
    private static final List CURRENCY_PARENTS =
            new ArrayList();
    protected static CurrencyCheckpoint instance = new CurrencyCheckpoint();

    public static CurrencyCheckpoint getInstance() {
        return instance;
    }

    static {
        CURRENCY_PARENTS.add(AdministrationModule.class);
    }

    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // Validation does not stop on the outcome of this check, so the checks below always run.
        super.isValidParent(rpmObject, msgCtx, false, CURRENCY_PARENTS);

        // A non-Currency object ends validation here, because the cast below relies on the type.
        if (!(GenericValidator.validateInstance(rpmObject, Currency.class, msgCtx))) return;
        Currency mainCurrency = (Currency) rpmObject;

        // The name is required and length-checked only when the rate is absent or nonzero. A rate
        // of exactly 0 skips both name checks, so rate 0 with an empty name passes this block.
        if ((mainCurrency.getExchangeRate() != null && mainCurrency.getExchangeRate().doubleValue() != 0) || mainCurrency.getExchangeRate() == null) {
            GenericValidator.validateMandatory(mainCurrency, "name", mainCurrency.getName(), msgCtx);
            GenericValidator.validateMinLength(mainCurrency, "name", mainCurrency.getName(), ValidationConstants.CURRENCY_NAME_MIN, msgCtx);
        }

        GenericValidator.validateMaxLength(mainCurrency, "name", mainCurrency.getName(), ValidationConstants.CURRENCY_NAME_MAX, msgCtx);

        // A non-empty name makes the rate required, so a named currency with a null rate is
        // reported.
        if (mainCurrency.getName() != null && mainCurrency.getName().length() != 0)
            GenericValidator.validateMandatory(mainCurrency, "exchangeRate", mainCurrency.getExchangeRate(), msgCtx);

        GenericValidator.validateRange(mainCurrency, "exchangeRate", mainCurrency.getExchangeRate(), ValidationConstants.CURRENCY_EXCHANGERATE_MIN, ValidationConstants.CURRENCY_EXCHANGERATE_MAX, msgCtx);
    }
}
