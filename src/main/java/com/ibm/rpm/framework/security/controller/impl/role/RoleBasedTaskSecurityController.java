/*
 * Declares role-based security rules for task objects on top of the simple node rules it extends.
 * The field method adds one guarded field after the inherited entries. buildRTFSecurityDescriptors
 * produces, on each call, view and edit permissions for ten numbered RTF slots from the user's
 * combined flags. The container class is a plain class literal, so no name lookup or caching is
 * involved.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.security.FieldSecurityDescriptor;
import com.ibm.rpm.framework.security.SecuredFields;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.wbs.containers.Task;

import java.util.HashMap;
import java.util.Map;

class RoleBasedTaskSecurityController extends RoleBasedSimpleNodeSecurityController {

    /**
     * Gets the container object's class
     * @return Task object class
     */
    public Class getContainerClass() {
        return Task.class;
    }

    /**
     * Generate the field security descriptors.
     *
     */
    protected void generateFieldMappingEntries(Map descriptors) {
        // Runs the inherited version first so parent entries exist; the put below replaces any
        // parent entry with the same name.
        super.generateFieldMappingEntries(descriptors);
        FieldMappingEntry entry = null;

        // percentageDurationCompleted
        entry = new FieldMappingEntry("percentageDurationCompleted", getContainerClass());
        entry.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewDurationComplete};
        entry.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanEditDurationComplete};
        descriptors.put(entry.name, entry);

    }       

    /**
     * Builds the RTF field security descriptors
     *
     * @param refObjectInfo
     * @param combinedSecurityFlags
     * @param messageContext
     * @return A map of RTF field security descriptors.
     */                     
    protected Map buildRTFSecurityDescriptors(SecurityControllerUtil.ReferencedObjectInfo refObjectInfo, CombinedSecurityFlags combinedSecurityFlags,
            MessageContext messageContext) {
        // A new map is built on every call, so the result reflects only the flags passed in this
        // time, and changing it does not affect later calls.
        Map securityDescriptors = new HashMap();
        FieldSecurityDescriptor descriptor = null;

        // TaskRTF1
        descriptor = new FieldSecurityDescriptor();
        descriptor.setName("RTF1");
        // calculateFlagValue derives the view setting from one flag in the combined flags, while
        // the edit setting comes from a separate edit flag, so view and edit are decided
        // independently for each slot.
        descriptor.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewTaskRTFs1, combinedSecurityFlags));
        descriptor.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditTaskRTFs1, combinedSecurityFlags));
        // The key is SecuredFields.INTEGERS at the RTF's own number, so RTF1 goes under
        // INTEGERS[1] and RTF10 under INTEGERS[10]; index 0 is never used, and the array needs at
        // least 11 elements or this method throws ArrayIndexOutOfBoundsException.
        securityDescriptors.put(SecuredFields.INTEGERS[1], descriptor);

        // TaskRTF2
        descriptor = new FieldSecurityDescriptor();
        descriptor.setName("RTF2");
        descriptor.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewTaskRTFs2, combinedSecurityFlags));
        descriptor.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditTaskRTFs2, combinedSecurityFlags));
        securityDescriptors.put(SecuredFields.INTEGERS[2], descriptor);

        // TaskRTF3
        descriptor = new FieldSecurityDescriptor();
        descriptor.setName("RTF3");
        descriptor.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewTaskRTFs3, combinedSecurityFlags));
        descriptor.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditTaskRTFs3, combinedSecurityFlags));
        securityDescriptors.put(SecuredFields.INTEGERS[3], descriptor);

        // TaskRTF4
        descriptor = new FieldSecurityDescriptor();
        descriptor.setName("RTF4");
        descriptor.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewTaskRTFs4, combinedSecurityFlags));
        descriptor.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditTaskRTFs4, combinedSecurityFlags));
        securityDescriptors.put(SecuredFields.INTEGERS[4], descriptor);

        // TaskRTF5
        descriptor = new FieldSecurityDescriptor();
        descriptor.setName("RTF5");
        descriptor.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewTaskRTFs5, combinedSecurityFlags));
        descriptor.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditTaskRTFs5, combinedSecurityFlags));
        securityDescriptors.put(SecuredFields.INTEGERS[5], descriptor);

        // TaskRTF6
        descriptor = new FieldSecurityDescriptor();
        descriptor.setName("RTF6");
        descriptor.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewTaskRTFs6, combinedSecurityFlags));
        descriptor.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditTaskRTFs6, combinedSecurityFlags));
        securityDescriptors.put(SecuredFields.INTEGERS[6], descriptor);

        // TaskRTF7
        descriptor = new FieldSecurityDescriptor();
        descriptor.setName("RTF7");
        descriptor.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewTaskRTFs7, combinedSecurityFlags));
        descriptor.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditTaskRTFs7, combinedSecurityFlags));
        securityDescriptors.put(SecuredFields.INTEGERS[7], descriptor);

        // TaskRTF8
        descriptor = new FieldSecurityDescriptor();
        descriptor.setName("RTF8");
        descriptor.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewTaskRTFs8, combinedSecurityFlags));
        descriptor.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditTaskRTFs8, combinedSecurityFlags));
        securityDescriptors.put(SecuredFields.INTEGERS[8], descriptor);

        // TaskRTF9
        descriptor = new FieldSecurityDescriptor();
        descriptor.setName("RTF9");
        descriptor.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewTaskRTFs9, combinedSecurityFlags));
        descriptor.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditTaskRTFs9, combinedSecurityFlags));
        securityDescriptors.put(SecuredFields.INTEGERS[9], descriptor);

        // TaskRTF10
        descriptor = new FieldSecurityDescriptor();
        descriptor.setName("RTF10");
        descriptor.setCanView(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanViewTaskRTFs10, combinedSecurityFlags));
        descriptor.setCanEdit(SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanEditTaskRTFs10, combinedSecurityFlags));
        // When adding or renumbering a slot, the name, the view and edit flags and the INTEGERS
        // index must all carry the same number, as in each block above.
        securityDescriptors.put(SecuredFields.INTEGERS[10], descriptor);

        // Ten puts are made, so the map holds ten descriptors as long as the ten INTEGERS keys
        // differ.
        return securityDescriptors;
    }                       
    
}
