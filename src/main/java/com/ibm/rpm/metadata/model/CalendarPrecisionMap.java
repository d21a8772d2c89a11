/*
 * Maps each validation precision name to a SimpleDateFormat whose pattern stops at that unit, from
 * seconds down to the year alone. The map is filled once when the class loads and is then only
 * read through getFormatFromPrecision.
 */
package com.ibm.rpm.metadata.model;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * This static map will translate the ValidationPrecisionType to a SimpleDateFormat 
 *
 */
public class CalendarPrecisionMap implements Serializable {
    public static final long serialVersionUID = -4221071939663363081L;
    /**
     * Keys are the six precision names put below; values are SimpleDateFormat instances.
     */
    private static Map precisionMap = new HashMap();
    
    static {
        precisionMap.put("VALIDATION_TO_SECOND", new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss"));
        precisionMap.put("VALIDATION_TO_MINUTE", new SimpleDateFormat("yyyy-MM-dd-HH-mm"));
        precisionMap.put("VALIDATION_TO_HOUR", new SimpleDateFormat("yyyy-MM-dd-HH"));
        precisionMap.put("VALIDATION_TO_DATE", new SimpleDateFormat("yyyy-MM-dd"));
        precisionMap.put("VALIDATION_TO_MONTH", new SimpleDateFormat("yyyy-MM"));
        precisionMap.put("VALIDATION_TO_YEAR", new SimpleDateFormat("yyyy"));
    }
    
    /**
     * Returns null for any name not among the six keys, including null; otherwise the same shared
     * format instance on every call.
     */
    public static SimpleDateFormat getFormatFromPrecision(String precision) {
        return (SimpleDateFormat) precisionMap.get(precision);
    }

}
