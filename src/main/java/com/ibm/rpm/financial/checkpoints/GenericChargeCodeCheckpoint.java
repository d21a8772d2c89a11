package com.ibm.rpm.financial.checkpoints;

import com.ibm.rpm.financial.constants.ValidationConstants;
import com.ibm.rpm.financial.containers.GenericChargeCode;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;

import java.util.ArrayList;

/**
 * Checkpoints for generic charge codes
 * 
 * 
 */
public class GenericChargeCodeCheckpoint extends AbstractCheckpoint {
    /**
     * list of all default charge code,
     * these charge code will be validated 
     * due to their significance
     */
    public static final ArrayList DEFAULT_CHARGE_CODE_ID = new ArrayList();
    /**
     * add all default charge code in the list,
     * that should be validated seprately from other charge codes
     */
    static {
        // Matched by exact string after trimming the input ID; these entries keep their name,
        // description and external ID read-only.
        DEFAULT_CHARGE_CODE_ID.add("SYSTEM_CHARGE_CODES_FOLDER");
        DEFAULT_CHARGE_CODE_ID.add("SYSTEM_EXPENSE_FOLDER");
        DEFAULT_CHARGE_CODE_ID.add("EXPENSE_HOURS");
        DEFAULT_CHARGE_CODE_ID.add("EXPENSE_AVERAGE_COST");
        DEFAULT_CHARGE_CODE_ID.add("EXPENSE_LABOR");
        DEFAULT_CHARGE_CODE_ID.add("EXPENSE_FULL_TIME_EQUIVALENT"); 
        DEFAULT_CHARGE_CODE_ID.add("EXPENSE_CONTRACTOR_LABOR");
        DEFAULT_CHARGE_CODE_ID.add("SYSTEM_CAPITAL_FOLDER");
        DEFAULT_CHARGE_CODE_ID.add("CAPITAL_HOURS");
        DEFAULT_CHARGE_CODE_ID.add("CAPITAL_AVERAGE_COST");
        DEFAULT_CHARGE_CODE_ID.add("CAPITAL_LABOR"); 
        DEFAULT_CHARGE_CODE_ID.add("CAPITAL_FULL_TIME_EQUIVALENT");
        DEFAULT_CHARGE_CODE_ID.add("CAPITAL_CONTRACTOR_LABOR");
        DEFAULT_CHARGE_CODE_ID.add("SYSTEM_BENEFIT_FOLDER");
        DEFAULT_CHARGE_CODE_ID.add("BENEFIT_HOURS");
        DEFAULT_CHARGE_CODE_ID.add("BENEFIT_AVERAGE_RATE");
        DEFAULT_CHARGE_CODE_ID.add("BILLABLE_BENEFIT_LABOR");
        DEFAULT_CHARGE_CODE_ID.add("BENEFIT_FULL_TIME_EQUIVALENT");
		DEFAULT_CHARGE_CODE_ID.add("BENEFIT_CONTRACTOR_LABOR");
		// Entries are padded with trailing underscores to a fixed width and must be stored exactly
		// as written, since matching is exact.
		DEFAULT_CHARGE_CODE_ID.add("PMO_PROJECT_TIMEPHASE_CALENDAR__");
		DEFAULT_CHARGE_CODE_ID.add("CUSTOM_CHARGE_CODES_FOLDER______");
    }

    /**
     * @see AbstractCheckpoint#validateSave(com.ibm.rpm.framework.RPMObject, com.ibm.rpm.framework.RPMObjectScope, com.ibm.rpm.framework.MessageContext)
     */
    public void validateSave(
        RPMObject rpmObject,
        RPMObjectScope rpmScope,
        MessageContext msgCtx) {
        // Validate ability to add Generic Charge Code
        if (rpmObject instanceof GenericChargeCode) {
            // Charge code nesting is limited to 5 levels. Objects of any other type pass without
            // checks.
            GenericValidator.validateNestingLevel(
                rpmObject,
                "TMT_CHARGECODES",
                ValidationConstants.CHARGE_CODE_NESTINGLEVEL_MAX,
                msgCtx);
            GenericChargeCode chargeCode = (GenericChargeCode) rpmObject;
            validateName(chargeCode, msgCtx);
            validateDescription(chargeCode, msgCtx);
            validateExternalID(chargeCode, msgCtx);
        }
    }
 
    /**
     * validates the name of charge code
     * @param chargeCode that has to be validate
     * @param msgCtx message context
     */
    private void validateName(GenericChargeCode chargeCode, MessageContext msgCtx){
         // The length and read-only checks run only when the name is present and was modified.
         boolean valid = GenericValidator.validateMandatory(chargeCode, "name", chargeCode.getName(), msgCtx);
         if(valid && chargeCode.testNameModified()){
            // validate the name modifiaction in case of default charge code
         	if(chargeCode.getID() != null && isChargeCodePartOfDefaultChargeCodeList(chargeCode.getID())){
         	    // Default charge codes may not be renamed. New codes have no ID yet, so they
         	    // always get the length checks instead.
         	    GenericValidator.validateReadOnly(chargeCode, "name", msgCtx);
         	}
         	else{
	            GenericValidator.validateMaxLength(chargeCode, "name", chargeCode.getName(), ValidationConstants.CHARGE_CODE_NAME_MAX, msgCtx);
	            GenericValidator.validateMinLength(chargeCode, "name", chargeCode.getName(), ValidationConstants.CHARGE_CODE_NAME_MIN, msgCtx);
         	}
         }
    }
    
    /**
     * validates the description of charge code
     * @param chargeCode
     * @param msgCtx
     */
    private void validateDescription(GenericChargeCode chargeCode, MessageContext msgCtx){
        if(chargeCode.testDescriptionModified()){
            // validate the description modifiaction in case of default charge code
            if(chargeCode.getID() != null  && isChargeCodePartOfDefaultChargeCodeList(chargeCode.getID())){
                // Default charge codes keep a fixed description. Other codes have no minimum
                // length, so an empty description is allowed.
                GenericValidator.validateReadOnly(chargeCode, "description", msgCtx);
            }
            else{
            	// description is limited to 2048 characters
            	GenericValidator.validateMaxLength(chargeCode, "description", chargeCode.getDescription(), ValidationConstants.CHARGE_CODE_DESCRIPTION_MAX, msgCtx);
            }
        }
    }
    /**
     * validates the externalID of charge code
     * @param chargeCode
     * @param msgCtx
     */
    private void validateExternalID(GenericChargeCode chargeCode, MessageContext msgCtx){
        if(chargeCode.testExternalIDModified()){
            // validate the externalID modifiaction in case of default charge code
            if(chargeCode.getID() != null  && isChargeCodePartOfDefaultChargeCodeList(chargeCode.getID())){
                // Other codes may have an external ID of up to 32 characters.
                GenericValidator.validateReadOnly(chargeCode, "externalID", msgCtx);
            }
            else
            	GenericValidator.validateMaxLength(chargeCode, "externalID", chargeCode.getExternalID(), ValidationConstants.CHARGE_CODE_EXTERNAL_ID_MAX, msgCtx);
        }
    }
    
    /**
     * validates the charge code id with default charge code IDs
     * @param chargeCode ID
     * @return true if the ID is one of the default charge code IDs
     */
    public static boolean isChargeCodePartOfDefaultChargeCodeList(String chargeCode){
        // A null ID is never a default; an ID with surrounding spaces, such as " EXPENSE_LABOR ",
        // still matches.
        boolean isDefaultChargeCode = false;
        String chargeCodeID = null;
        if(chargeCode != null){
			chargeCodeID = chargeCode.trim();
			for(int i = 0; i < DEFAULT_CHARGE_CODE_ID.size(); i++){
				if(((String)DEFAULT_CHARGE_CODE_ID.get(i)).equals(chargeCodeID)){
					isDefaultChargeCode = true;
					break;
				}
			}
        }
        return isDefaultChargeCode;
    }
}
