/*
 * Validates a contract charge schedule before it is saved and records any problems in the supplied
 * MessageContext. The shared instance first checks the parent against a list holding only
 * Contract. It then runs default-value checks on amount and scheduleDate, and range checks only on
 * fields whose modified flag is set.
 */
package com.ibm.rpm.contract.checkpoints;

import com.ibm.rpm.contract.constants.ValidationConstants;
import com.ibm.rpm.contract.containers.Contract;
import com.ibm.rpm.contract.containers.ContractChargeSchedule;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;

import java.util.ArrayList;
import java.util.List;

public class ContractChargeScheduleCheckpoint extends AbstractCheckpoint
{
	/**
	 * Read by isValidParent on each save. It is filled once during class initialization, so it is
	 * complete before getInstance can return the instance.
	 */
	private static final List CHARGE_SCHEDULE_PARENT_LIST = new ArrayList();
	protected static ContractChargeScheduleCheckpoint instance = new ContractChargeScheduleCheckpoint();

	static
	{
		// The only accepted parent type is Contract.
		CHARGE_SCHEDULE_PARENT_LIST.add(Contract.class);
	}
	
	public static ContractChargeScheduleCheckpoint getInstance()
	{
		return instance;
	}
	
	
	public void validateSave(RPMObject value, RPMObjectScope scope, MessageContext messageContext)
	{
		super.isValidParent(value, messageContext, true, CHARGE_SCHEDULE_PARENT_LIST);
			
		ContractChargeSchedule contractChargeSchedule = (ContractChargeSchedule)value;
		// Both default-value checks run whether or not the field changed. The range checks below
		// run only for modified fields, so an unchanged stored value is not checked against the
		// bounds.
		GenericValidator.validateDefaultValueUpdate(contractChargeSchedule, "amount", contractChargeSchedule.getAmount(), messageContext);
		GenericValidator.validateDefaultValueUpdate(contractChargeSchedule, "scheduleDate", contractChargeSchedule.getScheduleDate(), messageContext);
		
		if (contractChargeSchedule.testAmountModified())
		{
			GenericValidator.validateRange(contractChargeSchedule, "amount", contractChargeSchedule.getAmount(), ValidationConstants.AMOUNT_MIN, ValidationConstants.AMOUNT_MAX, messageContext);
		}
		
		if (contractChargeSchedule.testScheduleDateModified())
		{
			GenericValidator.validateRange(contractChargeSchedule, "scheduleDate", contractChargeSchedule.getScheduleDate(), ValidationConstants.SCHEDULE_DATE_MIN, ValidationConstants.SCHEDULE_DATE_MAX, messageContext);
		}
	}
}
