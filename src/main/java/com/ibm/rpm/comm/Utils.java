/*
 * Turns MM/dd/yyyy date strings into database date text, with or without a time part. Both the
 * parse and the format use the default time zone, so the calendar day is kept as written.
 */
package com.ibm.rpm.comm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class Utils
{
	 /**
	  * Converts an MM/dd/yyyy date to yyyy-MM-dd HH:mm:ss; returns null on null or unparsable input.
	  */
	 public static final String String2DBDate( String strDate )
	  {                                                                 
	    if ( strDate == null ) return null;
	    
	    Calendar.getInstance(TimeZone.getDefault());
	    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
	    sdf.setTimeZone(TimeZone.getDefault());
	    Date d = null;
	    try {
	    	// The parser is lenient by default, so an out-of-range day or month rolls over instead
	    	// of failing. Text after a matched date is ignored.
	    	d = sdf.parse(strDate); }
	    catch ( ParseException pe) {
	    	return null;
	    }
	    // A date-only parse yields local midnight, so the time part always comes out as 00:00:00.
	    sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    sdf.setTimeZone(TimeZone.getDefault());
	    return sdf.format(d);	    
	    
	  }

	 
	 /**
	  * Converts an MM/dd/yyyy date to yyyy-MM-dd; returns null on null or unparsable input.
	  */
	 public static final String String2DBShortDate( String strDate )
	  {                                                                 
	     if ( strDate == null ) return null;	    
	    Calendar.getInstance(TimeZone.getDefault());
	    SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
	    sdf.setTimeZone(TimeZone.getDefault());
	    Date d = null;
	    try {
	    	d = sdf.parse(strDate); }
	    catch ( ParseException pe) {	    	
	    	return null;
	    }
	    // Same parse as String2DBDate, but only the date part is written.
	    sdf = new SimpleDateFormat("yyyy-MM-dd");
	    sdf.setTimeZone(TimeZone.getDefault());
	    return sdf.format(d);	    
	    
	  }

}
