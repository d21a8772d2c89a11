package com.ibm.rpm.wbs.checkpoints;

import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.wbs.constants.ValidationConstants;
import com.ibm.rpm.wbs.containers.Portfolio;
import com.ibm.rpm.wbs.containers.WbsModule;

import java.util.ArrayList;
import java.util.List;

/**
 * @see com.ibm.rpm.wbs.containers.Portfolio
 * Checkpoint class for {@link Portfolio}.
 * It validates all changes of the Portfolio properties which are to be persisted in the database.
 */
public class PortfolioCheckpoint extends AbstractCheckpoint {

    /** contains the list with possible class hierarchy */
    private static final List PORTFOLIO_PARENT_LIST = new ArrayList();

    /** Singleton instance. */
    protected static PortfolioCheckpoint instance = new PortfolioCheckpoint();

    static {
        PORTFOLIO_PARENT_LIST.add(WbsModule.class);
        PORTFOLIO_PARENT_LIST.add(Portfolio.class);
    }

    /**
     * Returns a singleton instance of {@link PortfolioCheckpoint}.
     * @return checkpoint instance
     */
    public static PortfolioCheckpoint getInstance() {
        return instance;
    }

    /**
     * Executes before saving objects belonging to PortfolioCheckpoint scope.
     * here generic validations for each property of Portfolio are performed
     * @see com.ibm.rpm.framework.RPMObject
     * @param rpmObject object to be checked
     * @param msgCtx registers listener to handle potential validation errors and adds them to message context
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        boolean valid = true;
        // Unlike Opportunity, this passes false as the third argument to the parent check; its
        // result seeds the valid flag.
        valid = super.isValidParent(rpmObject, msgCtx, false, PORTFOLIO_PARENT_LIST);

        Portfolio portfolio = (Portfolio) rpmObject;
        // generic attributes
        valid = valid & GenericValidator.validateMandatory(portfolio, "name", portfolio.getName(), msgCtx);

        // Length checks run only on a modified name that has passed the earlier checks, which
        // avoids stacking errors on a missing name.
        if ((portfolio.testNameModified()) && (valid)) {
            valid = GenericValidator.validateMinLength(portfolio, "name", portfolio.getName(), ValidationConstants.PORTFOLIO_NAME_MIN, msgCtx);
            // This overwrites the min-length result, so valid ends up reflecting only the
            // 240-character limit; the flag is not read after this.
            valid = GenericValidator.validateMaxLength(portfolio, "name", portfolio.getName(), ValidationConstants.PORTFOLIO_NAME_CHARACTER_LIMIT, msgCtx);
        }
    }
}
