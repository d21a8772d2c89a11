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
        // Built on first call only; two threads arriving together could each build a map, but both
        // hold the same entries.
        if (this.scopeElementCreationflags == null) {
            this.scopeElementCreationflags = new HashMap();
            // Each class is loaded by name once and kept in a static field shared by all
            // instances; a missing class throws NoClassDefFoundError from here.
            this.scopeElementCreationflags.put(changeRequestClass ==null? changeRequestClass= loadClass("com.ibm.rpm.scopemanagement.containers.ChangeRequest"):changeRequestClass, SecurityFlags.ROLE.CanCreateChangeRequests);
            this.scopeElementCreationflags.put(actionClass ==null? actionClass= loadClass("com.ibm.rpm.scopemanagement.containers.Action"):actionClass, SecurityFlags.ROLE.CanCreateActions);
            this.scopeElementCreationflags.put(defectClass ==null? defectClass= loadClass("com.ibm.rpm.scopemanagement.containers.Defect"):defectClass, SecurityFlags.ROLE.CanCreateDefect);
            this.scopeElementCreationflags.put(duplicateClass ==null? duplicateClass= loadClass("com.ibm.rpm.scopemanagement.containers.Duplicate"):duplicateClass, SecurityFlags.ROLE.CanAddRemoveDuplicates);
            this.scopeElementCreationflags.put(issueClass ==null? issueClass= loadClass("com.ibm.rpm.scopemanagement.containers.Issue"):issueClass, SecurityFlags.ROLE.CanCreateIssues);
            this.scopeElementCreationflags.put(requirementClass ==null? requirementClass= loadClass("com.ibm.rpm.scopemanagement.containers.Requirement"):requirementClass, SecurityFlags.ROLE.CanCreateRequirements);
            this.scopeElementCreationflags.put(riskClass ==null? riskClass= loadClass("com.ibm.rpm.scopemanagement.containers.Risk"):riskClass, SecurityFlags.ROLE.CanCreateRisks);
            this.scopeElementCreationflags.put(serviceRequestClass ==null? serviceRequestClass= loadClass("com.ibm.rpm.scopemanagement.containers.ServiceRequest"):serviceRequestClass, SecurityFlags.ROLE.CanCreateServiceRequests);
            // Any class not put here has no flag, and canPerform then returns UNDEFINED_RESULT for
            // it instead of false.
            this.scopeElementCreationflags.put(scopeFolderClass ==null? scopeFolderClass= loadClass("com.ibm.rpm.scopemanagement.containers.ScopeFolder"):scopeFolderClass, SecurityFlags.ROLE.CanCreateScopeElementsFolders);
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

            // Lookup is by exact runtime class, so a subclass of a listed class finds no flag.
            Integer flag = (Integer) this.getCreationFlagsMap().get(object.getClass());
        	if (flag != null) {
                return SecurityControllerUtil.calculateFlagResult(flag.intValue(), flags, this.getErrorMessage(),
                        object.getClass());
            }
            // Breakdown is granted but this class has no mapped flag, so the decision is left
            // undefined rather than refused.
            return SecurityValidationResult.UNDEFINED_RESULT;
        } else {
            // Without scope element breakdown every creation is refused, even for classes absent
            // from the map.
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

        // Read once and reused, since every descriptor below requires scope element breakdown as
        // well as its own flag.
        boolean breakdown = SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanBreakdownScopeElements, flags);
        
        // A fresh descriptor is made for each operation; reusing one object would leave every map
        // key pointing at the last values set.
        OperationSecurityDescriptor objOperationDesc = new OperationSecurityDescriptor();
        
        objOperationDesc.setName("create change requests"); //NOI18N
        objOperationDesc.setCanPerform(
        		breakdown 
        		&& SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanCreateChangeRequests, flags));
        // Names are fixed strings, so each call overwrites the same nine keys in the map.
        creationOperationSecurityDescrs.put(objOperationDesc.getName(), objOperationDesc);
        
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
        
        // These nine names and flags follow the class map in getCreationFlagsMap; a change to one
        // should be made in the other.
        objOperationDesc.setName("create scope folders"); //NOI18N
        objOperationDesc.setCanPerform(
                breakdown 
                && SecurityControllerUtil.calculateFlagValue(SecurityFlags.ROLE.CanCreateScopeElementsFolders, flags));
        creationOperationSecurityDescrs.put(objOperationDesc.getName(), objOperationDesc);
        
    }

	/**
	 * Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError, keeping it as
	 * the cause, so field initialisers in getCreationFlagsMap need no try block.
	 */
	static Class loadClass (String className){
		try{
			return Class.forName(className);
		}
		catch(ClassNotFoundException e){
			// initCause returns Throwable, hence the cast back to NoClassDefFoundError before
			// throwing.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

	// Scope element classes, loaded on first use
	static Class changeRequestClass;
	static Class actionClass;
	static Class defectClass;
	static Class duplicateClass;
	static Class issueClass;
	static Class requirementClass;
	static Class riskClass;
	static Class serviceRequestClass;
	static Class scopeFolderClass;
}
