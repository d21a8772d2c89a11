package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.util.StringUtil;

import java.text.MessageFormat;
import java.util.Map;

/**
 * A non-public (in the current implementation) ScheduleDate-specific mapping entry that is
 * picking out the right security (using the object's context name) from a Map keyed by
 * context name with arrays of security flags as values.
 */
class RoleBasedScheduleDateMappingEntry extends FieldMappingEntry {

    /**
     * Read flags keyed by context name
     * 
     * @see RPMObject#getContextName()
     */
    private final Map canReadSecurityFlagsMap;

    /**
     * Write flags keyed by context name
     * 
     * @see RPMObject#getContextName()
     */
    private final Map canWriteSecurityFlagsMap;


    /**
     * Generate and set name, containerClass and maps with keys of context names and values
     * of appropriate canRead and canWrite flags.
     */
    public RoleBasedScheduleDateMappingEntry(String name, Class containerClass, Map canReadSecurityFlagsMap, Map canWriteSecurityFlagsMap) {
        super(name, containerClass);
        this.canReadSecurityFlagsMap = canReadSecurityFlagsMap;
        this.canWriteSecurityFlagsMap = canWriteSecurityFlagsMap;
    }
    
    /**
     * @see FieldMappingEntry#canRead(RPMObject, CombinedSecurityFlags, MessageContext)
     */
    public SecurityValidationResult canRead(RPMObject object, CombinedSecurityFlags flags, MessageContext context) {
        // Keys are context names, so one ScheduleDate field can require different flags depending
        // on the context it appears in.
        Integer[] flagArray = (Integer[]) canReadSecurityFlagsMap.get(object.getContextName());
        if (flagArray != null) {
            // Any one flag in the array grants the read.
            return SecurityControllerUtil.calculateFlagResultUsingOr(flagArray, flags, getViewErrorMessage(), object.getClass());
        }
        // An unknown or null context name denies access outright instead of returning UNDEFINED;
        // the message is filled with the short class name.
        return SecurityValidationResult.makeFalseResult(MessageFormat.format(getViewErrorMessage(), StringUtil.getShortClassName(object.getClass())));
    }

    /**
     * @see FieldMappingEntry#canWrite(RPMObject, CombinedSecurityFlags, MessageContext)
     */
    public SecurityValidationResult canWrite(RPMObject object, CombinedSecurityFlags flags, MessageContext context) {
        // Looks up write flags by context name, as in canRead.
        Integer[] flagArray = (Integer[]) canWriteSecurityFlagsMap.get(object.getContextName());
        if (flagArray != null) {
            return SecurityControllerUtil.calculateFlagResultUsingOr(flagArray, flags, getEditErrorMessage(), object.getClass());
        }
        // Denial with the edit message when the context has no write flags.
        return SecurityValidationResult.makeFalseResult(MessageFormat.format(getEditErrorMessage(), StringUtil.getShortClassName(object.getClass())));
    }

}
