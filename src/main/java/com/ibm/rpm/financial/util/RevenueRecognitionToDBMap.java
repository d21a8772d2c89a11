/*
 * Converts between RevenueRecognitionMethodType values and the integer codes 0, 1 and 2 used for
 * storage, in both directions, with null standing for a missing or unmatched value.
 */
package com.ibm.rpm.financial.util;

import com.ibm.rpm.financial.types.RevenueRecognitionMethodType;

public class RevenueRecognitionToDBMap {
    
    
    public static final Integer getIntegerRevRecType(RevenueRecognitionMethodType rt) {
        if (rt == null) {
            return null;
        }
        Integer result = null;
        // NA and Manual share code 0, so a stored NA reads back as Manual.
        if (RevenueRecognitionMethodType.NA.equals(rt)) {
            result = new Integer(0);
        } else if (RevenueRecognitionMethodType.Manual.equals(rt)) {
            result = new Integer(0);
        } else if (RevenueRecognitionMethodType.Ratio.equals(rt)) {
            result = new Integer(1);
        } else if (RevenueRecognitionMethodType.FlowThru.equals(rt)) {
            result = new Integer(2);
        }
        // Stays null for any type not matched above.
        return result;
    }

    
    public static final RevenueRecognitionMethodType getRevRecTypeFromInteger(Integer i) {
        RevenueRecognitionMethodType rt = null;
        if (i != null) {
            if (i.intValue() == 0) {
                return RevenueRecognitionMethodType.Manual;
            }
            if (i.intValue() == 1) {
                return RevenueRecognitionMethodType.Ratio;
            }
            if (i.intValue() == 2) {
                return RevenueRecognitionMethodType.FlowThru;
            }
        }
        // Null when i is null or outside 0 to 2.
        return rt;
    }
}
