/*
 * Checks that CompareUtil.rpmObjectsEquals treats Calendars as equal when they hold the same
 * instant in different time zones, and as unequal otherwise. Each test builds one calendar per
 * whole-hour GMT offset with createCalendars, optionally changes them, then compareCalendars
 * asserts the expected result for every pair.
 */
package com.ibm.rpm.client.junit.framework.testcases;

import com.ibm.rpm.framework.util.CompareUtil;

import java.util.Calendar;
import java.util.TimeZone;

import junit.framework.TestCase;

public class TestCompareUtilsLocal extends TestCase {


  public void testCalendarCompareSuccess() {
    long timeInMillis = Calendar.getInstance().getTimeInMillis();

    int nbTimezones = 12; // nb of different timezones for testing

    Calendar[] calendars =
      createCalendars(nbTimezones, timeInMillis, true);

    compareCalendars(calendars, true);
  }

  public void testCalendarCompareFailureOntimeInMillis() {
    long timeInMillis = Calendar.getInstance().getTimeInMillis();

    int nbTimezones = 12; // nb of different timezones for testing

    Calendar[] calendars =
      createCalendars(nbTimezones, timeInMillis, false);

    compareCalendars(calendars, false);
  }

  public void testCalendarCompareFailureOnHours() {
    long timeInMillis = Calendar.getInstance().getTimeInMillis();

    int nbTimezones = 12; // nb of different timezones for testing

    Calendar[] calendars =
      createCalendars(nbTimezones, timeInMillis, true);

    // Setting the same wall-clock fields in each zone gives different instants, e.g. 08:00 in
    // GMT+1 is an hour before 08:00 in GMT, so every pair should differ.
    for (int i = 0; i < calendars.length; i++) {
      calendars[i].set(Calendar.YEAR, 2037);
      calendars[i].set(Calendar.MONTH, 2);
      calendars[i].set(Calendar.DATE, 3);
      calendars[i].set(Calendar.HOUR_OF_DAY, 8);
    }

    compareCalendars(calendars, false);
  }

  private void compareCalendars(Calendar[] calendars,
                                boolean expectedResult) {

    for (int i = 0; i < calendars.length; i++) {
      // Starting j at i+1 checks each pair once; 25 calendars give 300 comparisons.
      for (int j = i+1; j < calendars.length; j++) {
        assertTrue((CompareUtil.rpmObjectsEquals(calendars[i],
            calendars[j]) == expectedResult));
      }
    }
  }

  private Calendar[] createCalendars(int nbTimezones, long timeInMillis, boolean useSameTimeInMillis) {

    // Size 2n+1 holds offsets -n through n; index i+n maps offset -12 to 0 and +12 to 24.
    Calendar[] calendars = new Calendar[nbTimezones * 2 + 1];
    String timezoneId = null;
    int delta = 0;

    for (int i = -nbTimezones; i <= nbTimezones; i++) {
      timezoneId = constructTimezoneId(i);
      // With delta = i, neighbouring calendars differ by 1 ms, e.g. GMT-12 gets t-12 and GMT+3
      // gets t+3.
      delta = (useSameTimeInMillis) ? 0 : i;
      calendars[i+nbTimezones] = createCalendar(timezoneId, timeInMillis + delta);
    }
    return calendars;
  }

  private String constructTimezoneId(int offset) {
    String GMT = "GMT";
    // Negative offsets already carry their minus sign, so only positive ones need "+".
    if (offset > 0)
      return GMT + "+" + offset;
    else if (offset < 0)
      return GMT + offset;
    else
      return GMT;
  }

  private Calendar createCalendar(String timezoneId, long timeInMillis) {
    Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timezoneId));
    calendar.setTimeInMillis(timeInMillis);
    return calendar;
  }
}
