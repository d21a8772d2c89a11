/*
 * Maps TimePhasedType values to Long database codes 0 to 3 and back, using two static maps filled
 * once when the class loads.
 */
package com.ibm.rpm.financial.util;

import com.ibm.rpm.financial.types.TimePhasedType;

import java.util.HashMap;
import java.util.Map;

public class TimePhasedTypeToDBMap {
    
    private static Map toDBMap = new HashMap();
    private static Map dbToType = new HashMap();
    
    static {
        addToMap(TimePhasedType.NotTimephased, 0);
        addToMap(TimePhasedType.ProjectAssignment, 1);
        addToMap(TimePhasedType.AutoTimephased, 2);
        addToMap(TimePhasedType.ManuallyTimephased, 3);
    }
    
    /**
     * Fills both maps together so each code converts back to the type it came from.
     */
    private static void addToMap(TimePhasedType fc, int dbCode) {
        Long codeObject = new Long(dbCode);
        toDBMap.put(fc, codeObject);
        dbToType.put(codeObject, fc);
    }

    public static Long toDBCode(TimePhasedType fc) {
        Long value = (Long)toDBMap.get(fc);
        return value;
    }    

    /**
     * Returns null for a code not registered in the static block.
     */
    public static TimePhasedType toType(int dbCode) {
        Long key = new Long(dbCode);
        TimePhasedType value = (TimePhasedType)dbToType.get(key);
        return value;
    }    

}
