/*
 * Validates an RPMCalendar before it is saved, adding any problems to the message context rather
 * than throwing. The parent type is checked against an allowed list, then validation stops if the
 * object is not an RPMCalendar. Otherwise only fields marked as modified are checked: the name
 * length and the hours-per-day and hours-per-week ranges. When the scope asks for exceptions, each
 * CalendarException is handed to the checkpoint registered for that class.
 */
package com.ibm.rpm.applicationadministration.checkpoints;

import com.ibm.rpm.applicationadministration.constants.ValidationConstants;
import com.ibm.rpm.applicationadministration.containers.AdministrationModule;
import com.ibm.rpm.applicationadministration.containers.CalendarException;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ContainerToCheckpointMap;
import com.ibm.rpm.framework.util.GenericValidator;

import java.util.ArrayList;
import java.util.List;

public class RPMCalendarCheckpoint extends AbstractCheckpoint {

    /**
     * Allowed parent types, filled by the static block and passed to isValidParent.
     */
    private static final List RPMCALENDAR_PARENTS_LIST = new ArrayList();

    /**
     * Returns the single shared instance created during class initialization.
     */
    public static RPMCalendarCheckpoint getInstance() {
        return instance;
    }

    /**
     * Validates that the minimum valid values are set for the RPMCalendar
     * obtained from the value object. On all possible combinations of errors
     * generates corresponding error messages.
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
        // The parent check's result is not used, so a wrong parent only adds messages and does not
        // stop the checks below.
        super.isValidParent(rpmObject,msgCtx,false,RPMCALENDAR_PARENTS_LIST);
        if (!GenericValidator.validateInstance(rpmObject, RPMCalendar.class, msgCtx)) {
            return;
        }
        
        RPMCalendar mainCalendar = (RPMCalendar) rpmObject;
        // The scope may be null; the cast still succeeds, and the exception loop is then skipped.
        CalendarScope scope = (CalendarScope) rpmScope;

        // Unmodified fields are skipped, so a partial update is not rejected for values it does
        // not set.
        if (mainCalendar.testNameModified()) {
            GenericValidator.validateMaxLength(mainCalendar, "name", mainCalendar.getName(), ValidationConstants.CALENDAR_NAME_MAX,
                    msgCtx);
        }
        if (mainCalendar.testHoursPerDayModified()) {
            GenericValidator.validateRange(mainCalendar, "hoursPerDay", mainCalendar
                    .getHoursPerDay(),
                    Double.valueOf(ValidationConstants.CALENDAR_HOURSPERDAY_MIN), Double.valueOf(ValidationConstants.CALENDAR_HOURSPERDAY_MAX), msgCtx);
        }
        if (mainCalendar.testHoursPerWeekModified()) {
            GenericValidator.validateRange(mainCalendar, "hoursPerWeek", mainCalendar
                    .getHoursPerWeek(),
                    Double.valueOf(ValidationConstants.CALENDAR_HOURSPERWEEK_MIN), Double.valueOf(ValidationConstants.CALENDAR_HOURSPERWEEK_MAX), msgCtx);
        }
        AbstractCheckpoint exceptionCheckpoint = ContainerToCheckpointMap
                .getCheckpoint(CalendarException.class);

        // Each exception is checked with the same scope and message context as the calendar.
        if (scope != null && scope.isExceptions() && mainCalendar.getExceptions() != null) {
            for (int i = 0; i < mainCalendar.getExceptions().length; i++) {
                exceptionCheckpoint.validateSave(mainCalendar.getExceptions()[i], rpmScope,
                        msgCtx);
            }
        }
    }

    static {
        RPMCALENDAR_PARENTS_LIST.add(RPMCalendar.class);
        RPMCALENDAR_PARENTS_LIST.add(AdministrationModule.class);
    }

    /**
     * Static initializers run in source order, so the parents list is already filled when this
     * instance is created.
     */
    protected static RPMCalendarCheckpoint instance = new RPMCalendarCheckpoint();

}
