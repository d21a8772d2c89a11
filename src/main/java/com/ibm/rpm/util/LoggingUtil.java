/*
 * Builds log message strings: a debug text with a fixed prefix, error and timing lines stamped
 * with the current date and time, and a multi-line dump of a map. getRequestTimeStamp reuses
 * getCurrentDateTime and getDebugMessage, so its output carries both the prefix and the timestamp.
 */
package com.ibm.rpm.util;

import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.StringUtil;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.Map;

public abstract class LoggingUtil
{

    public static String getDebugMessage(String msg)
    {
        return "WebUI - " + msg;
    }

    public static String getErrorMessage(Throwable exception)
    {
        // The result is "[<current date and time>]: " followed by the exception's localized
        // message only, with no stack trace.
        StringBuffer msg = new StringBuffer("[");
        msg.append(LoggingUtil.getCurrentDateTime());
        msg.append("]: ");
        msg.append(exception.getLocalizedMessage());
        return msg.toString();
    }

    public static String getRequestTimeStamp(String requestType, long startTime, long endTime, Class requestClass)
    {
        StringBuffer str = new StringBuffer("[");
        str.append(getCurrentDateTime());
        str.append("]: Fulfilled ");
        str.append(StringUtil.getShortClassName(requestClass));
        str.append(" ");
        str.append(requestType);
        str.append(" request in ");
        // Elapsed time is the plain difference of the two arguments, so both must come from the
        // same clock; start 1000 and end 1250 give "250 ms".
        str.append(endTime - startTime);
        str.append(" ms");
        return getDebugMessage(str.toString());
    }

    public static String getCurrentDateTime()
    {
        Calendar time = new GregorianCalendar();
        return DateUtil.convertToStringWithTime(time);
    }

    /**
     * Converts the given key value pairs to a string.
     * E.g. the map { key1 = value1, key2={value2a, value2b} } gets converted
     * to: key1=value1 key2=value2a, value2b
     * @param prefix a prefix to prepend to the generated string
     * @param map
     * @return a String representing all key value pairs of a map
     */
    public static String mapToString(String prefix, Map map)
    {
        StringBuffer buffer = new StringBuffer();
        // A null prefix is skipped, and a null map yields just the prefix, or an empty string when
        // both are null.
        if(prefix != null)
        {
            buffer.append(prefix);
        }
        if(map == null)
        {
            return buffer.toString();
        }
        for(Iterator i = map.entrySet().iterator(); i.hasNext();)
        {
            Map.Entry mapEntry = (Map.Entry) i.next();
            // Each entry starts on a new line indented by four spaces, so prefix "Params:" and an
            // entry a=[x, y] give "Params:\n    a=x, y".
            buffer.append("\n    ");
            String key = mapEntry.getKey().toString();
            buffer.append(key);
            buffer.append('=');
            final Object value;
            // The key match ignores case, so "Password" and "PASSWORD" are masked too, and the
            // real value is never read for such keys.
            if("password".equalsIgnoreCase(key))
            {
                value = " -- NOT DISPLAYED --";
            }
            else
            {
                value = mapEntry.getValue();
            }
            // Object arrays are joined with ", ", and any other value, including null, is appended
            // through StringBuffer, which writes null as "null".
            if(value instanceof Object[])
            {
                Object[] values = (Object[]) value;
                for(int j = 0; j < values.length; j++)
                {
                    if(j > 0)
                    {
                        buffer.append(", ");
                    }
                    buffer.append(values[j]);
                }
            }
            else
            {
                buffer.append(value);
            }
        }
        return buffer.toString();
    }
}
