package com.ibm.rpm.interfaces.impl;

import java.util.Calendar;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;
import org.apache.axis.encoding.ser.CalendarDeserializer;

/**
 * This class implements deserializing of a string into a <code>Calendar</code>
 * value. It extends <code>CalendarDeserializer</code> and adds the possibility
 * to deserialize the 0001-01-01T00:00:00.0000000-00:00 string (the result of
 * the Microsoft.Net serializer of the minimum date value) into a null value
 * instead of a year 1, day 1, month 1 Calendar.
 * 
 */
public class DotNetCalendarDeserializer extends CalendarDeserializer {

	private static final QName CALENDAR_QNAME = Constants.XSD_DATETIME;

	/**
	 * Only the date part is matched, so any time or offset on the first day of year 1 yields null.
	 */
	private static final String DOT_NET_NULL_DATE_PREFIX = "0001-01-01T";

	/**
	 * This constructor initiates the class
	 */
	public DotNetCalendarDeserializer() {
		super(Calendar.class, CALENDAR_QNAME);
	}

	/**
	 * @see CalendarDeserializer#makeValue(String source)
	 */
	public Object makeValue(String source) {
		Calendar result = null;

		// If the string is not in the Microsoft.Net serialized date format
		if (source == null || (!source.startsWith(DOT_NET_NULL_DATE_PREFIX))) {
			// Utilize the super deserialize.
			result = (Calendar) super.makeValue(source);
		}

		return result;
	}

}
