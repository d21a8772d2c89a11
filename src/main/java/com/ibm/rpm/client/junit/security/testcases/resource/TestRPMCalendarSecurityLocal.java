/*
 * Checks that creating, deleting and updating calendars are refused while the calendar-admin edit
 * right is off and accepted once it is back on. Every test saves the changed rights before the
 * action it governs, and the delete and update tests first save a calendar with the rights as they
 * stand so there is one to act on.
 */
package com.ibm.rpm.client.junit.security.testcases.resource;

import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.client.junit.applicationadministration.fixtures.RPMCalendarFixture;

public class TestRPMCalendarSecurityLocal extends BaseResourceSecurityTestLocal {

    public TestRPMCalendarSecurityLocal() {}

    public void testCreateRPMCalendar () throws Exception 	{
        // change security setting
        getCurrentUser ().getResourceSecurityRights ().setCanEditCalendarAdmin(Boolean.FALSE);
        saveCurrentUserSecurityRights (null);

        RPMCalendar rpmCalendar = RPMCalendarFixture.createFixture(null);
        rpmCalendar = (RPMCalendar) saveAndValidate (rpmCalendar, null, false);

        // change security setting
        getCurrentUser ().getResourceSecurityRights ().setCanEditCalendarAdmin(Boolean.TRUE);
        saveCurrentUserSecurityRights (null);

        rpmCalendar = RPMCalendarFixture.createFixture(null);
        rpmCalendar = (RPMCalendar) saveAndValidate (rpmCalendar, null, true);
	}

    public void testDeleteRPMCalendar () throws Exception 	{
        RPMCalendar rpmCalendar = RPMCalendarFixture.createFixture(null);
        rpmCalendar = (RPMCalendar) saveAndValidate (rpmCalendar, null, true);

        // change security setting
        getCurrentUser ().getResourceSecurityRights ().setCanEditCalendarAdmin(Boolean.FALSE);
        saveCurrentUserSecurityRights(null);

        // The refused delete must leave the calendar in place so the granted delete below can
        // remove it.
        deleteAndValidate(rpmCalendar, false);

        getCurrentUser ().getResourceSecurityRights ().setCanEditCalendarAdmin(Boolean.TRUE);
        saveCurrentUserSecurityRights(null);

        deleteAndValidate(rpmCalendar, true);
	}

    public void testUpdateRPMCalendar () throws Exception 	{
        RPMCalendar rpmCalendar = RPMCalendarFixture.createFixture(null);
        rpmCalendar = (RPMCalendar) saveAndValidate (rpmCalendar, null, true);

        // change security setting
        getCurrentUser ().getResourceSecurityRights ().setCanEditCalendarAdmin(Boolean.FALSE);
        saveCurrentUserSecurityRights (null);

        // A missing hours-per-day value counts as 0, and the new value drops any fraction before
        // adding one: 7.5 becomes 8.0, and null becomes 1.0.
        Double val = rpmCalendar.getHoursPerDay ();
        if(val == null)
            val = new Double (0);
        rpmCalendar.setHoursPerDay (new Double (val.intValue () + 1));
        saveAndValidate (rpmCalendar, null, false);

        // change security setting
        getCurrentUser ().getResourceSecurityRights ().setCanEditCalendarAdmin(Boolean.TRUE);
        saveCurrentUserSecurityRights (null);

        // No further edit is made here; the change refused above is saved again now that the right
        // is granted.
        saveAndValidate (rpmCalendar, null, true);

	}

}
