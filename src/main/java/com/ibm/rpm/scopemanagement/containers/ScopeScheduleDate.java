package com.ibm.rpm.scopemanagement.containers;

import com.ibm.rpm.framework.containers.ScheduleDate;

/**
 * Schedule date of a scope element.
 *
 */
public class ScopeScheduleDate extends ScheduleDate {

    /**
     * for Approved Date
     */
    public static final String APPROVED = "approvedDate";

    /**
     * for Proposed Date
     */
    public static final String PROPOSED = "proposedDate";

    /**
     * default constructor
     */
    public ScopeScheduleDate() {
    }
}
