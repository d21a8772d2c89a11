package com.ibm.rpm.interfaces.impl;

import java.util.Calendar;

import javax.xml.namespace.QName;

import org.apache.axis.Constants;
import org.apache.axis.encoding.ser.CalendarDeserializer;

/**
 * Pass NULL if date value starts with "0001-01-01T".
 * 
 */
public class DotNetCalendarDeserializer extends CalendarDeserializer
{
    /** QName which will be used for deserializer */
    private static final QName CALENDAR_QNAME = Constants.XSD_DATETIME;

    /** Date prefix which symbolizes that the date is null. */
    private static final String DOT_NET_NULL_DATE_PREFIX = "0001-01-01T";

    /**
     * Creates deserializer and sets QName.
     */
    public DotNetCalendarDeserializer()
    {
        super(Calendar.class, CALENDAR_QNAME);
    }

    /**
     * Pass NULL if dateTime string starts with "0001-01-01T", else delegate to super.
     * 
     * @see org.apache.axis.encoding.ser.CalendarDeserializer#makeValue(java.lang.String)
     */
    @Override
    public Object makeValue(String source)
    {
        final Calendar calendar;
        // A null source is not handled here and goes to super. Only the year-1 January-1 prefix is
        // mapped to null, whatever the time part that follows.
        if (source != null && source.startsWith(DOT_NET_NULL_DATE_PREFIX))
        {
            calendar = null;
        }
        else
        {
            calendar = (Calendar) super.makeValue(source);
        }

        return calendar;
    }
}
