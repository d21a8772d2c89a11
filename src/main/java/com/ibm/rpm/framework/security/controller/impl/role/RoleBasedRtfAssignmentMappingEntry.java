/*
 * Decides read and write access to a rich-text-field assignment by checking the role flags
 * registered for the class of the assignment's parent. canRead and canWrite follow the same path:
 * load the parent, look up an Integer[] by the parent's class in the read or write map, then
 * either combine the whole array (NoteMinutes parents) or pick one element by the RTF's numeric
 * name. An UNDEFINED result comes back whenever the parent, the array, the RTF or its name is
 * missing.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.document.containers.NoteMinutes;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * This is FieldMappingEntry subclass for role based security. Seperate space for every RTF field specific array is needed.
 */
class RoleBasedRtfAssignmentMappingEntry extends FieldMappingEntry {
    
    /**
     * Both maps start empty and are public; until an Integer[] is stored under a parent class,
     * every check for that class returns UNDEFINED_RESULT.
     */
    public Map canReadSecurityFlagsMap = new HashMap();
    public Map canWriteSecurityFlagsMap = new HashMap();

    /**
     * Creates the mapping entry
     *
     */
    public RoleBasedRtfAssignmentMappingEntry(String name, Class containerClass) {
        super(name, containerClass);
    }
    
    /**
     * @see FieldMappingEntry#canRead(RPMObject, CombinedSecurityFlags, MessageContext)
     */
    public SecurityValidationResult canRead(RPMObject object, CombinedSecurityFlags flags, MessageContext context) {
        RPMObject parent = SecurityControllerUtil.loadParent(context, object);
        if (parent != null) {
            // The lookup key is the parent's class, not the assignment's, so one entry can serve
            // assignments on several parent types with different flags.
            Integer[] flagArray = (Integer[]) SecurityControllerUtil.getValueFromMap(parent.getClass(), canReadSecurityFlagsMap);
            if (flagArray != null) {
                if (parent instanceof NoteMinutes) {
                    // Minutes get one combined decision over the whole array instead of a
                    // per-field flag.
                    return SecurityControllerUtil.calculateFlagResultUsingOr(flagArray, flags, getViewErrorMessage(), object.getClass());  
                } else {
                    // For every parent other than NoteMinutes the object must be an RtfAssignment.
                    RtfAssignment assignment = (RtfAssignment) object;
                    if (assignment.getRtf() == null) {
                        return SecurityValidationResult.UNDEFINED_RESULT;
                    }
                    if (assignment.getRtf().getName() == null) {
                        return SecurityValidationResult.UNDEFINED_RESULT;
                    }
                    // The RTF name is read as a 1-based position into the flag array; a name of
                    // "3" selects flagArray[2], so the name must be a decimal number between 1 and
                    // the array length.
                    int integer = new Integer(assignment.getRtf().getName()).intValue() - 1;
                    return SecurityControllerUtil.calculateFlagResult(flagArray[integer], flags, getViewErrorMessage(), object.getClass());
                }
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }
    
    /**
     * @see FieldMappingEntry#canWrite(RPMObject, CombinedSecurityFlags, MessageContext)
     */
    public SecurityValidationResult canWrite(RPMObject object, CombinedSecurityFlags flags, MessageContext context) {
        // Same path as canRead, but it uses the write map and the edit error message.
        RPMObject parent = SecurityControllerUtil.loadParent(context, object);
        if (parent != null) {
            Integer[] flagArray = (Integer[]) SecurityControllerUtil.getValueFromMap(parent.getClass(), canWriteSecurityFlagsMap);
            if (flagArray != null) {
                if (parent instanceof NoteMinutes) {
                    return SecurityControllerUtil.calculateFlagResultUsingOr(flagArray, flags, getEditErrorMessage(), object.getClass());
                } else {
                    RtfAssignment assignment = (RtfAssignment) object;
                    if (assignment.getRtf() == null) {
                        return SecurityValidationResult.UNDEFINED_RESULT;
                    }
                    if (assignment.getRtf().getName() == null) {
                        return SecurityValidationResult.UNDEFINED_RESULT;
                    }
                    // Same 1-based conversion as in canRead, for example name "1" gives index 0.
                    int integer = (new Integer(assignment.getRtf().getName())).intValue() - 1;
                    return SecurityControllerUtil.calculateFlagResult(flagArray[integer], flags, getEditErrorMessage(), object.getClass());
                }
            }
        }
        return SecurityValidationResult.UNDEFINED_RESULT;
    }

}
