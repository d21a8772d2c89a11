package com.ibm.rpm.scopemanagement.managers;

/**
 * Global flag for disabling ReqPro handling.
 */
public class TempReqProOverride
{
    public static boolean DISABLE_REQPRO = false;
}
