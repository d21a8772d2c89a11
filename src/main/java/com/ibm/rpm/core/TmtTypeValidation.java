/*
 * Answers whether an integer type code belongs to one of four fixed groups or to the overall valid
 * set, by a linear scan of small static arrays. Every int check has a String overload that parses
 * the text with Integer.parseInt and delegates, so both forms give the same answer for the same
 * number.
 */
package com.ibm.rpm.core;

import com.ibm.rpm.comm.DEFINES;

public class TmtTypeValidation implements DEFINES {
    private static final int[] deliverableGroup = { 2,
        58, 60, 36,
        37, 39 };
    
    private static final int[] projectGroup = { 1 };
    
    private static final int[] resourceGroup = { 13, 
        41};
    
    private static final int[] taskGroup = { 3,
        59};
    
    /**
     * Codes 13 and 41 of the resource group are not listed here, so isValidTmtType rejects them
     * even though isResourceGroup accepts them.
     */
    private static final int[] validTmtTypes = { 1,
        2, 58, 60,
        3, 59, 
        36, 37, 
        39 };
	
	/**
	 * Returns the backing array itself, so a caller writing into it changes what isValidTmtType
	 * accepts on every later call.
	 */
	public static int[] getValidTmtTypes() {
		return validTmtTypes;
	}

    public static boolean isDeliverableGroup(int type) {
        for (int i = 0; i < deliverableGroup.length; ++i)
            if (type == deliverableGroup[i])
                return true;
        return false;
    }
    
    /**
     * Parses before checking: "58" gives true, while null, empty or non-numeric text such as "abc"
     * throws NumberFormatException instead of returning false.
     */
    public static boolean isDeliverableGroup(String strType) {
        int type = Integer.parseInt(strType);
        return isDeliverableGroup(type);
    }

    public static boolean isProjectGroup(int type) {
        for (int i = 0; i < projectGroup.length; ++i)
            if (type == projectGroup[i])
                return true;
        return false;
    }
    
    public static boolean isProjectGroup(String strType) {
        int type = Integer.parseInt(strType);
        return isProjectGroup(type);
    }

    public static boolean isResourceGroup(int type) {
        for (int i = 0; i < resourceGroup.length; ++i)
            if (type == resourceGroup[i])
                return true;
        return false;
    }
    
    public static boolean isResourceGroup(String strType) {
        int type = Integer.parseInt(strType);
        return isResourceGroup(type);
    }
    
    public static boolean isTaskGroup(int type) {
        for (int i = 0; i < taskGroup.length; ++i)
            if (type == taskGroup[i])
                return true;
        return false;
    }
    
    public static boolean isTaskGroup(String strType) {
        int type = Integer.parseInt(strType);
        return isTaskGroup(type);
    }
	
	public static boolean isValidTmtType(int type) {
		for (int i = 0; i < validTmtTypes.length; ++i) {
			if (type == validTmtTypes[i]) {
				return true;
			}
		}
		return false;
	}

	public static boolean isValidTmtType(String strType) {
		int type = Integer.parseInt(strType);
		return isValidTmtType(type);
	}
}
