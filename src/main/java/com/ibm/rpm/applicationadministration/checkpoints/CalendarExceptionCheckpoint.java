package com.ibm.rpm.applicationadministration.checkpoints;

import com.ibm.rpm.applicationadministration.containers.CalendarException;
import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.util.WorkIntervalUtil;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;

/**
 * Class which handles a Checkpoint for the CalendarException.
 */
public class CalendarExceptionCheckpoint extends AbstractCheckpoint
{
    /**
     * The single allowed parent type, RPMCalendar.
     */
    private static Class CALENDAREXCEPTION_PARENTS = RPMCalendar.class;

    protected static CalendarExceptionCheckpoint instance =
        new CalendarExceptionCheckpoint();

    public static CalendarExceptionCheckpoint getInstance()
    {
        return instance;
    }

    /**
     * @param mainContainer - the RPMObject representing the CalendarException.
     * @param rpmScope      - the RPMObjectScope of the container.
     * @param messageContext - MessageContext
     */
    public void validateSave(RPMObject mainContainer, RPMObjectScope rpmScope, MessageContext messageContext)
    {
        //parent is RPMCalendar
        super.isValidParent(mainContainer, messageContext, true, true, CALENDAREXCEPTION_PARENTS);

        // validate the container
        if (!GenericValidator.validateInstance(mainContainer, CalendarException.class, messageContext))
            return;

        CalendarException mainCalendarException = (CalendarException) mainContainer;

        // validate max size of intervals
        if (mainCalendarException.getIntervals() != null)
        {
            // An exception may hold at most 5 intervals; a sixth gets an error in the message
            // context but validation carries on.
            GenericValidator.validateMaxSize(mainCalendarException, "intervals", mainCalendarException.getIntervals().length,
                    5, messageContext);

            // check the intervals
            try
            {
                // Any RPMException from the interval check is recorded, not thrown, so other
                // validation messages are still collected.
                WorkIntervalUtil.validate(mainCalendarException.getIntervals());
            } catch (RPMException e)
            {
                addException(e, messageContext);
            }
        }
    }
}
