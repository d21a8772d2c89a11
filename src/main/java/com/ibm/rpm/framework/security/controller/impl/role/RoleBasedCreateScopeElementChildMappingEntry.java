/*
 * Decides whether the current role may create a given kind of scope element. The scope-element
 * breakdown flag must be granted first, and then a per-type creation flag chosen by the object's
 * exact class decides. A lazily built map ties nine element classes to their flag codes, and
 * canPerform consults it. For classes absent from the map it returns UNDEFINED_RESULT, leaving the
 * decision to others. buildCreationOperationSecurityDescriptors does not use the map. It lists the
 * same nine types by hand, writing one fixed-name descriptor each, whose value is breakdown AND
 * that type's flag. Adding a type therefore means changing both the map and the descriptor list.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.OperationSecurityDescriptor;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.scopemanagement.containers.Action;
import com.ibm.rpm.scopemanagement.containers.ChangeRequest;
import com.ibm.rpm.scopemanagement.containers.Defect;
import com.ibm.rpm.scopemanagement.containers.Duplicate;
import com.ibm.rpm.scopemanagement.containers.Issue;
import com.ibm.rpm.scopemanagement.containers.Requirement;
import com.ibm.rpm.scopemanagement.containers.Risk;
import com.ibm.rpm.scopemanagement.containers.ScopeFolder;
import com.ibm.rpm.scopemanagement.containers.ServiceRequest;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Used at the creation of scope elements
 */
class RoleBasedCreateScopeElementChildMappingEntry extends CreationOperationMappingEntry {

    /**
     * Contains a map between scope element classes and the flags representing the scope elements
     * creation rights. Lazily populated.
     */
    private Map scopeElementCreationflags;

    /**
     * Constructor.
     *
     * @param name
     *            the name of the operations that is mapped by this entry
     * @param container
     *            the container.
     * @param children
     *            the type of the children.
     */
    public RoleBasedCreateScopeElementChildMappingEntry(String name, Class container, Class children) {
        super(name, container, children);
    }

    /**
     * @return a map between scope element classes and the flags representing the scope elements creation rights.
     */
    private Map getCreationFlagsMap() {
        // The map is created on the first call and reused by the same instance afterwards. Raw
        // types are used, with Class keys and the flag constants as values; canPerform casts the
        // values back to Integer.
        if (this.scopeElementCreationflags == null) {
            this.scopeElementCreationflags = new HashMap();
            this.scopeElementCreationflags.put(ChangeRequest.class, SecurityFlags.ROLE.CanCreateChangeRequests);
            this.scopeElementCreationflags.put(Action.class, SecurityFlags.ROLE.CanCreateActions);
            this.scopeElementCreationflags.put(Defect.class, SecurityFlags.ROLE.CanCreateDefect);
            // Duplicates are gated by the add/remove-duplicates flag rather than a create flag,
            // and the "create duplicates" descriptor below uses the same flag.
            this.scopeElementCreationflags.put(Duplicate.class, SecurityFlags.ROLE.CanAddRemoveDuplicates);
            this.scopeElementCreationflags.put(Issue.class, SecurityFlags.ROLE.CanCreateIssues);
            this.scopeElementCreationflags.put(Requirement.class, SecurityFlags.ROLE.CanCreateRequirements);
            this.scopeElementCreationflags.put(Risk.class, SecurityFlags.ROLE.CanCreateRisks);
            this.scopeElementCreationflags.put(ServiceRequest.class, SecurityFlags.ROLE.CanCreateServiceRequests);
            this.scopeElementCreationflags.put(ScopeFolder.class, SecurityFlags.ROLE.CanCreateScopeElementsFolders);
        }

        return this.scopeElementCreationflags;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry#canPerform(com.ibm.rpm.framework.RPMObject,
     * com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags, com.ibm.rpm.framework.MessageContext)
     */
    public SecurityValidationResult canPerform(RPMObject object, CombinedSecurityFlags flags,
                                               MessageContext messageContext) {

        /*
         * The scope element breakdown flag must be set before the flag of the specific scope element is considered.
         */
        if (SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanBreakdownScopeElements, flags)) {

            // The lookup uses the exact runtime class as a HashMap key, so a subclass of, for
            // example, Risk finds no entry and is treated as unknown.
            Integer flag = (Integer) this.getCreationFlagsMap().get(object.getClass());
        	if (flag != null) {
                // The boxed flag is unboxed to the int code that calculateFlagResult takes. For a
                // Risk object, the code is that of CanCreateRisks.
                return SecurityControllerUtil.calculateFlagResult(flag.intValue(), flags, this.getErrorMessage(),
                        object.getClass());
            }
            // An unmapped class is neither granted nor refused here. The undefined result leaves
            // the outcome to whatever handles this result.
            return SecurityValidationResult.UNDEFINED_RESULT;
        } else {
            // Without breakdown, every class is refused, including classes missing from the map.
            // The error pattern's {0} receives the short class name.
            return SecurityValidationResult.makeFalseResult(MessageFormat.format(this.getErrorMessage(), 
                    new Object[] {
					        StringUtil.getShortClassName(object.getClass())
				    }));
        }
    }

    /**
     * @see com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry#
     *      buildCreationOperationSecurityDescriptors(
     *      java.util.Map, SecurityControllerUtil.ReferencedObjectInfo, CombinedSecurityFlags,
     *      com.ibm.rpm.framework.MessageContext)
     */
    public void buildCreationOperationSecurityDescriptors(
            Map creationOperationSecurityDescrs, SecurityControllerUtil.ReferencedObjectInfo referencedObjectInfo,
            CombinedSecurityFlags flags, MessageContext msgContext) {

        // Breakdown is computed once and reused for all nine descriptors. When it is false, every
        // descriptor is false whatever the per-type flags say.
        boolean breakdown = SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanBreakdownScopeElements, flags);
        
        // Each descriptor is a fresh object with a fixed name, not this entry's name. The map key
        // is that name.
        OperationSecurityDescriptor objOperationDesc = new OperationSecurityDescriptor();
        
        objOperationDesc.setName("create change requests"); //NOI18N
        objOperationDesc.setCanPerform(
        		breakdown 
        		&& SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanCreateChangeRequests, flags));
        creationOperationSecurityDescrs.put(objOperationDesc.getName(), objOperationDesc);
        
        // The variable is reassigned to a new descriptor before each type. Changing the one
        // already put would alter the entry stored in the map.
        objOperationDesc = new OperationSecurityDescriptor();
        
        objOperationDesc.setName("create actions"); //NOI18N
        objOperationDesc.setCanPerform(
                breakdown 
                && SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanCreateActions, flags));
        creationOperationSecurityDescrs.put(objOperationDesc.getName(), objOperationDesc);
        
        objOperationDesc = new OperationSecurityDescriptor();
        
        objOperationDesc.setName("create defects"); //NOI18N
        objOperationDesc.setCanPerform(
                breakdown 
                && SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanCreateDefect, flags));
        creationOperationSecurityDescrs.put(objOperationDesc.getName(), objOperationDesc);        

        objOperationDesc = new OperationSecurityDescriptor();
        
        objOperationDesc.setName("create duplicates"); //NOI18N
        // This mirrors the map, where Duplicate is tied to the add/remove-duplicates flag.
        objOperationDesc.setCanPerform(
                breakdown 
                && SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanAddRemoveDuplicates, flags));
        creationOperationSecurityDescrs.put(objOperationDesc.getName(), objOperationDesc);
        
        objOperationDesc = new OperationSecurityDescriptor();
        
        objOperationDesc.setName("create issues"); //NOI18N
        objOperationDesc.setCanPerform(
                breakdown 
                && SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanCreateIssues, flags));
        creationOperationSecurityDescrs.put(objOperationDesc.getName(), objOperationDesc);
        
        objOperationDesc = new OperationSecurityDescriptor();
        
        objOperationDesc.setName("create requirements"); //NOI18N
        objOperationDesc.setCanPerform(
                breakdown 
                && SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanCreateRequirements, flags));
        creationOperationSecurityDescrs.put(objOperationDesc.getName(), objOperationDesc);
        
        objOperationDesc = new OperationSecurityDescriptor();
        
        objOperationDesc.setName("create risks"); //NOI18N
        objOperationDesc.setCanPerform(
                breakdown 
                && SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanCreateRisks, flags));
        creationOperationSecurityDescrs.put(objOperationDesc.getName(), objOperationDesc);
        
        objOperationDesc = new OperationSecurityDescriptor();
        
        objOperationDesc.setName("create service requests"); //NOI18N
        objOperationDesc.setCanPerform(
                breakdown 
                && SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanCreateServiceRequests, flags));
        creationOperationSecurityDescrs.put(objOperationDesc.getName(), objOperationDesc);
        
        objOperationDesc = new OperationSecurityDescriptor();
        
        objOperationDesc.setName("create scope folders"); //NOI18N
        // Scope folders use their own folder-creation flag, still gated by breakdown like the
        // other eight.
        objOperationDesc.setCanPerform(
                breakdown 
                && SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanCreateScopeElementsFolders, flags));
        // Nine keys are written on each call, and any existing entries with these names in the
        // caller's map are replaced.
        creationOperationSecurityDescrs.put(objOperationDesc.getName(), objOperationDesc);
        
    }

}
