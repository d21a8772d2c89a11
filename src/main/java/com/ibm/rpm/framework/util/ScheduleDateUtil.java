package com.ibm.rpm.framework.util;

import com.ibm.rpm.framework.containers.ScheduleDate;

/**
 * Util class for checking schedule date status
 *
 */
public class ScheduleDateUtil {

	public static boolean isEmpty(ScheduleDate scheduleDate){
	    boolean isEmpty = true;
		// scheduleDate must not be null. Any start or finish date makes it non-empty.
		if(scheduleDate.getStartDate() != null || scheduleDate.getFinishDate() != null){
			isEmpty = false;
		}
		// A zero duration or zero work hours counts as empty, the same as null.
		if(scheduleDate.getDurationInMinutes() != null && scheduleDate.getDurationInMinutes().intValue() != 0){
			isEmpty = false;
		}
		if(scheduleDate.getWorkHours() != null && scheduleDate.getWorkHours().doubleValue() != 0){
			isEmpty = false;
		}
		return isEmpty;
	}
	
	public static int roundDurationUpToQuarterHour(Integer durationInMinutes){
		int duration = durationInMinutes == null ? 0 : durationInMinutes.intValue();
		
		int modulo = duration % 60; // minutes beyond the full hours
		int result = duration - modulo; // duration in full hours
		
		// Exact quarters stay unchanged. Example: 70 gives 75, 106 gives 120. A negative duration
		// is returned unchanged.
		if(45 < modulo){
			modulo = 60;
		}
		else if(30 < modulo){
			modulo = 45;
		}
		else if(15 < modulo){
			modulo = 30;
		}
		else if(0 < modulo){
			modulo = 15;
		}
		
		return result + modulo; // adding rounded minutes to full hours
	}
}
