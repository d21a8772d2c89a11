package com.ibm.rpm.applicationadministration.checkpoints;

import com.ibm.rpm.applicationadministration.containers.CalendarWeekDay;
import com.ibm.rpm.applicationadministration.util.WorkIntervalUtil;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;

/**
 * Validates a calendar week day saved under an RPMCalendar parent and checks its work intervals.
 */
public class CalendarWeekDayCheckpoint extends AbstractCheckpoint {
	
	/**
	 * Caches the RPMCalendar class during class initialization. rpmCalendarClass has no
	 * initializer, so this assignment is kept. Giving that field an initializer would reset it.
	 */
	private static Class CALENDARWEEKDAY_PARENTS = (CalendarWeekDayCheckpoint.rpmCalendarClass == null) ? (CalendarWeekDayCheckpoint.rpmCalendarClass = classForName("com.ibm.rpm.applicationadministration.containers.RPMCalendar")) : CalendarWeekDayCheckpoint.rpmCalendarClass;
	
	protected static CalendarWeekDayCheckpoint instance = new CalendarWeekDayCheckpoint();
	
	static Class rpmCalendarClass;
	static Class calendarWeekDayClass;

	public static CalendarWeekDayCheckpoint getInstance() {
		return instance;
	}
	
	/**
	 * The type check must pass before the cast below. A failed check returns early with its
	 * message already recorded.
	 */
	public void validateSave(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext msgCtx) {
		super.isValidParent(rpmObject, msgCtx, false, false, CALENDARWEEKDAY_PARENTS);
		
		if(!GenericValidator.validateInstance(rpmObject,(calendarWeekDayClass == null) ? (calendarWeekDayClass = classForName("com.ibm.rpm.applicationadministration.containers.CalendarWeekDay")) : calendarWeekDayClass, msgCtx))
			return;
		
		CalendarWeekDay mainCalendarWeekDay = (CalendarWeekDay)rpmObject;
		
		// Null intervals skip validation. An empty array passes the size limit and still goes to
		// WorkIntervalUtil.
		if(mainCalendarWeekDay.getIntervals() != null){
			// At most 5 intervals per week day, the same limit as calendar exceptions.
			GenericValidator.validateMaxSize(mainCalendarWeekDay, "intervals", mainCalendarWeekDay.getIntervals().length, 5, msgCtx);
			
			try{
				WorkIntervalUtil.validate(mainCalendarWeekDay.getIntervals());
			} catch (RPMException e) {
				// The RPMException is collected into msgCtx, so the save is reported as invalid
				// instead of being aborted.
				addException(e, msgCtx);
			}
		}
	}


	// Loads a class by name; a missing class is reported as NoClassDefFoundError
	static Class classForName(String className){
	  try{
	    return Class.forName(className);
	  }
	  catch(ClassNotFoundException e){
	    throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
	  }
	}
}
