/*
 * Extends the work-element save checks by refusing client edits to the four schedule dates: when
 * the scope asks for schedule dates and any date is marked modified, the stored dates are loaded
 * once and each modified date is flagged as read-only and put back to its stored value.
 */
package com.ibm.rpm.wbs.checkpoints;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.wbs.containers.WbsScheduleDate;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.scope.WorkElementScope;

import java.util.List;

public abstract class AbstractAggregateNodeCheckpoint extends WorkElementCheckpoint {

	public void validateSave(RPMObject rpmObject, RPMObjectScope scope, MessageContext context,
	        boolean requiresParent, List additionalValidParents) {
		super.validateSave(rpmObject, scope, context, requiresParent, additionalValidParents);
		WorkElement workElement = (WorkElement) rpmObject;
		WorkElementScope workElementScope = (WorkElementScope) scope;
		// A null scope skips the date handling entirely, so only the inherited checks run.
		if (workElementScope != null) {
			if (workElementScope.isScheduleDates()) {
				WbsScheduleDate actualDate = null;
				WbsScheduleDate forecastDate = null;
				WbsScheduleDate planDate = null;
				WbsScheduleDate proposedDate = null;
				Object[] dates = new Object[4];
				// The stored dates are fetched only when at least one date changed, so saves with
				// no date edits skip the load; the array order is actual, forecast, plan,
				// proposed.
				if (workElement.testActualDateModified() || workElement.testForecastDateModified()
				        || workElement.testPlanDateModified() || workElement.testProposedDateModified()) {
					dates = loadWbsScheduleDatesFromDB(workElement, context);
					actualDate = (WbsScheduleDate) dates[0];
					forecastDate = (WbsScheduleDate) dates[1];
					planDate = (WbsScheduleDate) dates[2];
					proposedDate = (WbsScheduleDate) dates[3];
				}
				if (workElement.testActualDateModified()) {
					GenericValidator.validateReadOnly(workElement, "actualDate", context);
					// Overwriting with the loaded value means the edited date is not saved, even
					// after the read-only check has been recorded.
					workElement.setActualDate(actualDate);
				}
				if (workElement.testForecastDateModified()) {
					GenericValidator.validateReadOnly(workElement, "forecastDate", context);
					workElement.setForecastDate(forecastDate);
				}
				if (workElement.testPlanDateModified()) {
					GenericValidator.validateReadOnly(workElement, "planDate", context);
					workElement.setPlanDate(planDate);
				}
				if (workElement.testProposedDateModified()) {
					GenericValidator.validateReadOnly(workElement, "proposedDate", context);
					workElement.setProposedDate(proposedDate);
				}
			}
		}
	}

}
