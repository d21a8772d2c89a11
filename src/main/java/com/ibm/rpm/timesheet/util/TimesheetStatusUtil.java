/*
 * Maps seven timesheet statuses to fixed integer codes and back, for example Submitted to 12 and
 * RejectedByResourceManager to 18. The two maps are filled once when the class loads and are only
 * read afterwards, by the two lookups and by the values list.
 */
package com.ibm.rpm.timesheet.util;

import com.ibm.rpm.timesheet.types.TimesheetStatus;

import java.util.ArrayList;
import java.util.HashMap;

public class TimesheetStatusUtil
{
    private static HashMap indexByTimesheetStatus = new HashMap();

    private static HashMap timesheetStatusByIndex = new HashMap();

    /**
     * Codes are not consecutive (1, 2, 5, 9, 12, 14, 18); any change must be made in both maps so
     * that each lookup reverses the other.
     */
    static
    {

        indexByTimesheetStatus.put(TimesheetStatus.Submitted, new Integer(12));
        indexByTimesheetStatus.put(TimesheetStatus.Approved, new Integer(1));
        indexByTimesheetStatus.put(TimesheetStatus.Rejected, new Integer(2));
        indexByTimesheetStatus.put(TimesheetStatus.ApprovedByProjectManager, new Integer(5));
        indexByTimesheetStatus.put(TimesheetStatus.ApprovedByResourceManager, new Integer(9));
        indexByTimesheetStatus.put(TimesheetStatus.RejectedByProjectManager, new Integer(14));
        indexByTimesheetStatus.put(TimesheetStatus.RejectedByResourceManager, new Integer(18));

        timesheetStatusByIndex.put(new Integer(12), TimesheetStatus.Submitted);
        timesheetStatusByIndex.put(new Integer(1), TimesheetStatus.Approved);
        timesheetStatusByIndex.put(new Integer(2), TimesheetStatus.Rejected);
        timesheetStatusByIndex.put(new Integer(5), TimesheetStatus.ApprovedByProjectManager);
        timesheetStatusByIndex.put(new Integer(9), TimesheetStatus.ApprovedByResourceManager);
        timesheetStatusByIndex.put(new Integer(14), TimesheetStatus.RejectedByProjectManager);
        timesheetStatusByIndex.put(new Integer(18), TimesheetStatus.RejectedByResourceManager);
    }


    public static Integer getIndexByTimesheetStatus(TimesheetStatus timesheetStatus)
    {
        if (timesheetStatus == null)
        {
            return null;
        }
        return (Integer) indexByTimesheetStatus.get(timesheetStatus);
    }

    /**
     * Returns null for a null code or for one with no status, such as 3.
     */
    public static TimesheetStatus getTimesheetStatusByIndex(Integer index)
    {
        if (index == null)
        {
            return null;
        }
        return (TimesheetStatus) timesheetStatusByIndex.get(index);
    }

    /**
     * Returns a new list, so callers may change it without affecting the map; its order follows
     * HashMap iteration, not the order of the puts above.
     */
    public static ArrayList getTimesheetStatusValues()
    {
        return new ArrayList(timesheetStatusByIndex.values());
    }
}
