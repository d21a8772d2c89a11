/*
 * Maps the three full-time-equivalent charge code IDs to their hours codes, checking whether an ID
 * is one of them and translating it, trimming the ID first.
 */
package com.ibm.rpm.financial.util;

import java.util.HashMap;
import java.util.Map;

public class ChargeCodeUtil
{
    private static Map fteToHours = new HashMap();
    
    static
    {
        fteToHours.put("EXPENSE_FULL_TIME_EQUIVALENT", "EXPENSE_HOURS");
        fteToHours.put("CAPITAL_FULL_TIME_EQUIVALENT", "CAPITAL_HOURS");
        fteToHours.put("BENEFIT_FULL_TIME_EQUIVALENT", "BENEFIT_HOURS");
    }
        
    public static boolean isFTEChargeCode(String chargeCodeID)
    {
        // A null ID gives false, and a padded ID such as " CAPITAL_FULL_TIME_EQUIVALENT " still
        // matches.
        return chargeCodeID != null && fteToHours.get(chargeCodeID.trim()) != null; 
    }
    
    public static String translateFTEChargeCodeToHours(String chargeCodeID)
    {
        // Unlisted IDs return null, and a null ID throws on trim, so check isFTEChargeCode first.
        return (String) fteToHours.get(chargeCodeID.trim()); 
    }
}
