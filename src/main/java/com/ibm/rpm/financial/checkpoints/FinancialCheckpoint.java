/*
 * Checks financial lines before they are saved or deleted, adding each problem to the message
 * context rather than throwing it. validateSave first checks the parent type, chosen by context
 * name, and stops unless the object is an AbstractFinancial. It then checks the charge code,
 * system categories, read-only fields, FTE charge codes, value ranges and probability percent.
 * validateDelete stops system-category worksheet financials from being deleted. validateFinancials
 * cross-checks three lines of an array, picked out by charge code. A single shared instance, built
 * once at class load, is returned by getInstance.
 */
package com.ibm.rpm.financial.checkpoints;

import com.ibm.rpm.financial.constants.ErrorCodes;
import com.ibm.rpm.financial.containers.AbstractFinancial;
import com.ibm.rpm.financial.containers.WbsFinancial;
import com.ibm.rpm.financial.containers.WorksheetFinancial;
import com.ibm.rpm.financial.scope.FinancialScope;
import com.ibm.rpm.financial.util.ChargeCodeUtil;
import com.ibm.rpm.financial.util.FinancialCategoryUtil;
import com.ibm.rpm.financial.util.FinancialUtil;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.types.SeverityLevel;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scopemanagement.containers.AbstractScopeTask;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.wbs.containers.SimpleNode;
import com.ibm.rpm.wbs.containers.WorkElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Checkpoints for financial
 * 
 */
public class FinancialCheckpoint extends AbstractCheckpoint {
    /**
     * List of allowed context parents for object
     */
    private static final List FINANCIAL_PARENTS =
        new ArrayList();
    /**
     * Class of allowed context parent for object
     */
    private static final Class WORKELEMENT_PARENTS;
    /**
     * Class of allowed context parent for object
     */
    private static final Class SCOPEELEMENT_PARENTS;

    static {
    	// The mixed list lets either a work element or a scope element be the parent; it is used
    	// only when the context name is neither "WBS" nor "Scope".
    	FINANCIAL_PARENTS.add(WorkElement.class);
    	FINANCIAL_PARENTS.add(ScopeElement.class);
        WORKELEMENT_PARENTS = WorkElement.class;
        SCOPEELEMENT_PARENTS = ScopeElement.class;
    }
    /**
     * Instance of the checkpoint for this class
     */
    protected static FinancialCheckpoint instance =
        new FinancialCheckpoint();


    /**
     * Returns the instance of the checkpoint for the class
     * @return the instance of the checkpoint for this class 
     */
    public static FinancialCheckpoint getInstance() {
        // The static lists are filled before this instance is built, because the static block
        // comes first in the class.
        return instance;
    }

    /**
     * @param rpmObject - object to be validated
     * @param rpmScope - RPM object scope
     * @param msgCtx - Message context of the session
     * <br>Used to validate business rules.</br>
     * <br>Used to add exceptions.</br>
     */
    public void validateSave(
        RPMObject rpmObject,
        RPMObjectScope rpmScope,
        MessageContext msgCtx) {
        // A null ID marks an object being created; this flag is passed to the parent check and
        // decides whether the charge code is mandatory.
        boolean createObject = rpmObject.getID() == null;
        // Calling equals on the constant also covers a null context name, which falls through to
        // the mixed parent list. For example, "Scope" allows only ScopeElement parents, while a
        // null or unknown name allows both types.
        if("WBS".equals(rpmObject.getContextName())) {
        	super.isValidParent(
                rpmObject,
                msgCtx,
                createObject,
                true,
                WORKELEMENT_PARENTS);
        }
        else {
            if("Scope".equals(rpmObject.getContextName())) {
            	super.isValidParent(
                    rpmObject,
                    msgCtx,
                    createObject,
                    true,
                    SCOPEELEMENT_PARENTS);
            }
            else {
            	super.isValidParent(
                    rpmObject,
                    msgCtx,
                    createObject,
                    true,
                    FINANCIAL_PARENTS);
            }
        }
        // The parent check's result is ignored, so validation goes on after a bad parent, but it
        // stops here when the object is not an AbstractFinancial, so the cast below cannot fail.
        if (!GenericValidator.validateInstance(
            rpmObject,
            AbstractFinancial.class,
            msgCtx)) 
        {
            return;
        }

        AbstractFinancial financial = (AbstractFinancial) rpmObject;
        // The scope may be null; the cast accepts null, and the FTE check further down tests for
        // it.
        FinancialScope scope = (FinancialScope) rpmScope;
        //	Validate ability to add financial
        // check if Charge Code is null
        if (createObject) {
			// A charge code is required only on create, so updates may omit it; every later step
			// still checks the charge code for null itself.
			GenericValidator.validateMandatory(
                financial,
                "chargeCode",
                financial.getChargeCode(),
                msgCtx);
		}
        // If looking up the category fails, the exception is recorded and the line is treated as
        // non-system, so only the parent test can raise the warning.
        if (financial instanceof WbsFinancial) {
            boolean isSystemFinancial = false;
            if (financial.getChargeCode() != null) {
                try {
					if (financial.getChargeCode().getFinancialCategory() != null) {
                        isSystemFinancial = FinancialCategoryUtil
                            .isSystemFinancialCategory(
                                financial.getChargeCode()
                                    .getFinancialCategory());
                    }
				}
				catch (RPMException e) {
					this.addException(e, msgCtx);
				}
            }
			// warn for system categories and for parents other than scope tasks or simple nodes
            if (isSystemFinancial
                || (financial.getParent() != null
                     && !(financial.getParent() instanceof AbstractScopeTask)
                     && !(financial.getParent() instanceof SimpleNode))) {
                // This is a warning, not an error. A system category raises it, and so does a
                // non-null parent that is neither a scope task nor a simple node. A null parent
                // with a non-system category raises nothing.
                RPMException e =
                    new RPMException(
                        ErrorCodes.FINANCIAL_WBS_READONLY, 
						new String[]{"FinancialManager"},
                        financial.getClass().getName());
                e.setFieldName("WbsFinancial");
                e.setContainerID(financial.getID());
                e.setSeverity(SeverityLevel.Warning);
                addException(e, msgCtx);
            }
        }

        //checks if read-only financial field is modified
        if (financial instanceof WorksheetFinancial) {
            // Each sub-element field is reported read-only only when it is both modified and set
            // to a non-null value, so clearing a field to null is accepted.
            WorksheetFinancial wfinancial = (WorksheetFinancial)financial;
            if (wfinancial.testSubElementEstimateModified() && wfinancial.getSubElementEstimate() != null) {
            	GenericValidator.validateReadOnly(
                    wfinancial,
                    "SubElement ESTIMATE",
                    msgCtx);
            }
            if (wfinancial.testSubElementActualModified() && wfinancial.getSubElementActual() != null) {
            	GenericValidator.validateReadOnly(
                    wfinancial,
                    "SubElement ACTUAL",
                    msgCtx);
            }
            if (wfinancial.testSubElementRemainingModified() && wfinancial.getSubElementRemaining() != null) {
            	GenericValidator.validateReadOnly(
                    wfinancial,
                    "SubElement REMAINING",
                    msgCtx);
            }
            if (wfinancial.testSubElementETCModified() && wfinancial.getSubElementETC() != null) {
            	GenericValidator.validateReadOnly(
                    wfinancial,
                    "SubElement ETC",
                    msgCtx);
            }
            if (wfinancial.testSubElementEACModified() && wfinancial.getSubElementEAC() != null) {
            	GenericValidator.validateReadOnly(
                    wfinancial,
                    "SubElement EAC",
                    msgCtx);
            }            
        }

        // The FTE warning is raised only when the scope asks for charge codes, the charge code has
        // an ID that ChargeCodeUtil treats as FTE, and some value on the line was modified.
        if (scope != null) {
            if (scope.isChargeCode() && financial.getChargeCode() != null) {
                if (financial.getChargeCode().getID() != null && ChargeCodeUtil.isFTEChargeCode(financial.getChargeCode().getID()) && FinancialUtil.isFinancialLineModified(financial)) {
                    RPMException e =
                        new RPMException(
                            ErrorCodes.FINANCIAL_FTE_READONLY,
                            new String[] {"FinancialManager"},
                            financial.getClass().getName());
                    e.setContainerID(financial.getID());
                    e.setSeverity(SeverityLevel.Warning);
                    addException(e, msgCtx);
                }
            }
        }

        // Range checks run only on modified fields. Actual and estimate may be negative within
        // plus or minus 1E13, but ETC must lie between 0 and 1E13, so an ETC of -5 fails where an
        // actual of -5 passes.
        if (financial.testActualModified()) {
			GenericValidator.validateRange(
                financial,
                "actual",
                financial.getActual(),
                -1E13,
                1E13,
                msgCtx);
		}
        if (financial.testEstimateModified()) {
			GenericValidator.validateRange(
                financial,
                "estimate",
                financial.getEstimate(),
                -1E13,
                1E13,
                msgCtx);
		}
        if (financial.testETCModified()) {
			GenericValidator.validateRange(
                financial,
                "ETC",
                financial.getETC(),
                0.0,
                1E13,
                msgCtx);
		}
        // REMAINING and EAC are reported read-only whenever they are modified, whatever their new
        // value.
        if (financial.testRemainingModified()) {
			GenericValidator.validateReadOnly(
                financial,
                "REMAINING",
                msgCtx);
		}

        if (financial.testEACModified()) {
			GenericValidator.validateReadOnly(
                financial,
                "EAC",
                msgCtx);
		}
        
        // Setting a probability also requires a charge code; the percent must lie between 0 and
        // 100, so 120 fails.
        if (financial.testProbabilityPercentModified()) {
			GenericValidator.validateRange(
                financial,
                "ProbabilityPercent",
                financial.getProbabilityPercent(),
                0.0,
                100.0,
                msgCtx);
            GenericValidator.validateNotNull(
                financial.getChargeCode(),
                "ChargeCode",
                "chargeCode",
                msgCtx);
            if (financial instanceof WorksheetFinancial) {
            
	            // A null percent is not checked against the category, so a probability can be
	            // cleared whatever the charge code.
	            if (financial.getProbabilityPercent() != null) {
	                boolean isBenefit = false;
	                if (financial.getChargeCode() != null) {
	                    try {
	                        isBenefit =
	                            FinancialCategoryUtil.isBenefitFinancialCategory(
	                                financial.getChargeCode()
	                                    .getFinancialCategory());
	                    }
	                    catch (RPMException e) {
	                        this.addException(e, msgCtx);
	                    }
	                }
		    		
	                // a missing charge code is already reported by validateNotNull
	                if (financial.getChargeCode() != null && !isBenefit) {
	                    // The message parameter is the short class name of the charge code
	                    // followed by " chargeCodeCategories".
	                    String[] errorParams =
	                        new String[]{
	                            new StringBuffer()
	                            	.append(StringUtil.getShortClassName(
		                                financial.getChargeCode().getClass()))
	                            	.append(" ")
		                            .append("chargeCodeCategories")
		                            .toString()};
	                    RPMException e =
	                        new RPMException(
	                            ErrorCodes.FINANCIAL_BENEFITS_CATEGORY,
	                            errorParams,
	                            financial.getChargeCode().getClass().getName(),
	                            "probabilityPercent",
	                            financial.getChargeCode().getID());
	                    // If the benefit lookup fails, that exception is recorded and isBenefit
	                    // stays false, so this category error is also added.
	                    this.addException(e, msgCtx);
	                }
	            }
	        }
        }
    }

    
    /**
     * @param rpmObject the rpm object to validate for deletion
     * @param messageContext the message context
     * @see AbstractCheckpoint#validateDelete(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.MessageContext)
     */
    public void validateDelete(
        RPMObject rpmObject,
        MessageContext messageContext) {
        // The cast below is made without a type check, so callers must pass an AbstractFinancial.
        super.validateDelete(rpmObject, messageContext);
        AbstractFinancial financial = (AbstractFinancial)rpmObject;
        if(financial instanceof WorksheetFinancial) {
			if (financial.getChargeCode() != null) {
                if (financial.getChargeCode().getFinancialCategory() != null) {
                    boolean isSystemChargeCode = false;
                    try {
                        isSystemChargeCode = FinancialCategoryUtil.isSystemFinancialCategory(financial.getChargeCode().getFinancialCategory());
                    }
                    catch (RPMException e) {
                        addException(e, messageContext);
                    }
                    // Only saved worksheet financials (with a non-null ID) in a system category
                    // are blocked from deletion. If the category lookup fails, the exception is
                    // recorded and the delete is not blocked.
                    if (financial.getID() != null && isSystemChargeCode) {
                        GenericValidator.validateCannotDelete(financial, messageContext);
                    }
                }
		    }
        }
    }

    /**
     * Validate demand financials
     * 
     * @param msgCtx - the message context of the session
     * <br>Used to validate business rules.</br>
     * <br>Used to add exceptions.</br>
     * @param financial - collection of financials
     * @return - true if a validation error was found
     * @throws RPMException - RPMException
     */
    public boolean validateFinancials(
        MessageContext msgCtx, 
        AbstractFinancial financial[]) throws RPMException {
        // All three lines stay null unless the array has at least four entries, and the method
        // then returns false without looking anything up.
        AbstractFinancial hourExpense = null,
                          avgExpense = null,
                          laborExpense = null;
        boolean validationError = false;

        if (financial != null && financial.length >= 4) {
            //get expense hour, average and labor
            hourExpense =
                FinancialUtil.getFinancialForChargeCode(
                    11,
                    financial);
            avgExpense =
                FinancialUtil.getFinancialForChargeCode(
                    12,
                    financial);
            laborExpense =
                FinancialUtil.getFinancialForChargeCode(
                    14,
                    financial);
            // Nothing is checked unless all three lines are found. The error is raised only when
            // the average line was modified while the hour and labor lines are both unmodified and
            // empty. For example, editing only the average on a blank sheet adds error 407019 and
            // returns true.
            if (hourExpense != null && avgExpense != null && laborExpense != null)
                //Check if expense average modified
                if (FinancialUtil.isFinancialLineModified(avgExpense)) {
                    //check if expense hour and labor is modified
                    if (!FinancialUtil.isFinancialLineModified(hourExpense)
                        && !FinancialUtil.isFinancialLineModified(laborExpense)) {
                        //check if hour and labor are empty
                        if (FinancialUtil.isFinancialLineEmpty(hourExpense)
                            && FinancialUtil.isFinancialLineEmpty(laborExpense)) {
                            //log error message
                            String[] errorParams =
                                new String[]{
                                    new StringBuffer()
                                    	.append(StringUtil.getShortClassName(
		                                    avgExpense.getClass()))
		                            	.append(" ")
	                                	.append("average")
	                                	.toString()};
                            RPMException e =
                                new RPMException(
                                    407019,
                                    errorParams,
                                    avgExpense.getClass().getName(),
                                    "average",
                                    avgExpense.getID());
                            // The severity is set to Error explicitly, unlike the warnings in
                            // validateSave.
                            e.setSeverity(SeverityLevel.Error);
                            addException(e, msgCtx);
                            // error exists
                            validationError = true;                          
                        }
                    }
                }
        }
        // True means the average error was added to the message context; false covers a short
        // array, a missing line, and every combination that passes.
        return validationError;
    }
}
