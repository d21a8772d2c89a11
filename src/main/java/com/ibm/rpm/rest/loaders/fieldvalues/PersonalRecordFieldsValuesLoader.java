/*
 * Supplies field values for personal-record views, with special handling only for the calendar
 * field. For calendar, createScope asks for calendars and getRPMData wraps each returned
 * RPMCalendar in a one-entry Calendars array. Every other field gets no scope here and the generic
 * conversion from GenericFieldValuesLoader.
 */
package com.ibm.rpm.rest.loaders.fieldvalues;

import com.ibm.rpm.applicationadministration.containers.RPMCalendar;
import com.ibm.rpm.applicationadministration.scope.CalendarScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.rest.objects.RPMObjectInfo;

public class PersonalRecordFieldsValuesLoader extends GenericFieldValuesLoader
{
  protected RPMObjectScope createScope()
  {
      String field = getContext().getField(true);
      // The field match ignores case; any other field builds no scope and returns null.
      if("calendar".equalsIgnoreCase(field))
      {
          CalendarScope scope = new CalendarScope();
          scope.setCalendars(scope);
          return scope;
      }
      return null;
  }

  protected RPMObjectInfo getRPMData(RPMObject obj)
  {
      String field = getContext().getField(true);
      if("calendar".equalsIgnoreCase(field))
      {
          // The cast assumes every object passed in for the calendar field is an RPMCalendar;
          // anything else throws ClassCastException.
          return getCalendarValues((RPMCalendar)obj);
      }
      else
      {
          return super.getRPMData(obj);
      }
  }

  private RPMObjectInfo getCalendarValues(RPMCalendar calendar)
  {
      RPMObjectInfo result = new RPMObjectInfo("Calendars");
      result.setRpmField(true);
      result.setArray(true);
      Class calendarClass = RPMCalendar.class;
      result.setType(StringUtil.getShortClassName(calendarClass));

      // The calendar itself is converted generically and becomes the single entry of the Calendars
      // wrapper, which is typed with RPMCalendar's short class name.
      RPMObjectInfo restCalendar = super.getRPMData(calendar);
      restCalendar.setArray(true);
      result.addRpmObject(restCalendar);
      return result;
  }
}
