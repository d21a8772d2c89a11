/*
 * Answers security questions for one container class: create child, update, delete, view, check
 * out, per-field read and write, and named operations. The answers come from mapping entries that
 * subclasses supply through the generate hooks. Each entry map or single entry is built lazily on
 * first use and kept for the controller's lifetime. Most checks treat only an explicit FALSE as a
 * denial, and a missing entry yields UNDEFINED_RESULT. applyFieldFiltering stores per-field read
 * verdicts in the message context's security cache, and buildFieldSecurityDescriptor reuses those
 * verdicts when it later assembles the ContainerSecurityDescriptor.
 */
package com.ibm.rpm.framework.security.controller.impl;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RestoreRelevantFilteredFieldsParameter;
import com.ibm.rpm.framework.security.ContainerSecurityDescriptor;
import com.ibm.rpm.framework.security.FieldSecurityDescriptor;
import com.ibm.rpm.framework.security.OperationSecurityDescriptor;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * ContainerSecurityController is responsible only for providing access validation methods.
 */
public abstract class ContainerSecurityController {

	/**
	 * The map key that canUpdateOnCreate skips, so the name field of a new object is not
	 * write-checked.
	 */
	private static final String NAME_FIELD = "name";	

	/**
	 * Shared static defaults returned by the generate hooks unless a subclass overrides them;
	 * every controller that keeps a default uses the same single instance.
	 */
	private static final CheckOutOperationMappingEntry DEFAULT_CHECKOUT_OPERATION = new CheckOutOperationMappingEntry(RPMObject.class);
	private static final DeletionOperationMappingEntry DEFAULT_DELETION_OPERATION = new DeletionOperationMappingEntry(RPMObject.class);
	private static final ViewOperationMappingEntry DEFAULT_VIEW_OPERATION = new ViewOperationMappingEntry(RPMObject.class);
	/**
	 * Each of these is null until its getter first runs; the matching generate hook is then called
	 * once and its result is cached.
	 */
	private Map fieldMappingEntries;
	private Map operationMappingEntries;
	private Map creationOperationMappingEntries;
	private DeletionOperationMappingEntry deletionOperationMappingEntry;
	private ViewOperationMappingEntry viewOperationMappingEntry;
	private CheckOutOperationMappingEntry checkOutOperationMappingEntry;

	public abstract Class getContainerClass();
	
	public abstract Object getCategoryIdentifier();
	
	protected abstract ContainerSecurityController getContainerSecurityController(Class containerClass);
	
	/**
	 * Checks whether specified RPMObject can be created under this container.
	 * @param childRpmObject the RPMObject to be checked
	 * @param securityFlags RPMObjects flags required to calculate access
	 * @param messageContext the current message context
	 */
	public final SecurityValidationResult canCreateChild(RPMObject childRpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
		// Looked up by the child's runtime class through SecurityControllerUtil.getValueFromMap;
		// without a matching entry the answer is UNDEFINED_RESULT rather than a denial.
		CreationOperationMappingEntry entry = getCreationOperationMappingEntry(childRpmObject.getClass());
		if (entry != null) {
			return entry.canPerform(childRpmObject, securityFlags, messageContext);
		}		
		return SecurityValidationResult.UNDEFINED_RESULT;	
	}
	
	/**
	 * Checks whether a newly created RPMObject can be updated, ignoring the name field.
	 */
	public final SecurityValidationResult canUpdateOnCreate(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
		//the name field is ignored while checking
		for (Iterator it = getFieldMappingEntries().entrySet().iterator(); it.hasNext();) {
			Map.Entry mapEntry = (Map.Entry) it.next();
			if (NAME_FIELD.equals(mapEntry.getKey())) {
				continue;
			}
			FieldMappingEntry entry = (FieldMappingEntry) mapEntry.getValue();
			// Only modified fields are checked. The first FALSE result is returned, so when
			// several fields fail, the one reported depends on HashMap iteration order. Passing
			// never yields TRUE, only UNDEFINED_RESULT.
			if (entry.isModified(rpmObject) == SecurityValidationResult.TRUE) {
				SecurityValidationResult result = entry.canWrite(rpmObject, securityFlags, messageContext);
				if(result.type == SecurityValidationResult.FALSE) {
					return result;
				}
			}
		}
		return SecurityValidationResult.UNDEFINED_RESULT;
	}
	
	
	/**
	 * canDelete, canView and canCheckOut each delegate to a single lazily obtained entry, which is
	 * the shared default unless the matching generate hook is overridden.
	 */
	public final SecurityValidationResult canDelete(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
		return getDeletionOperationMappingEntry().canPerform(rpmObject, securityFlags, messageContext);
	}
	
	public final SecurityValidationResult canView(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
		return getViewOperationMappingEntry().canPerform(rpmObject, securityFlags, messageContext);
	}


	public final SecurityValidationResult canCheckOut(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
		return getCheckOutOperationMappingEntry().canPerform(rpmObject, securityFlags, messageContext);
	}
	
	
	protected final OperationMappingEntry getCheckOutOperationMappingEntry() {
		// The entry is resolved once; a later change in what the generate hook would return is not
		// seen.
		if (checkOutOperationMappingEntry == null) {
			checkOutOperationMappingEntry = generateCheckOutOperationMappingEntry();
		}
		return checkOutOperationMappingEntry;
	}
	
	protected CheckOutOperationMappingEntry generateCheckOutOperationMappingEntry() {
		return DEFAULT_CHECKOUT_OPERATION;
	}
	
	public final void applyFieldFiltering(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext) {

		// The per-object cache is keyed by category; the inner map records each field entry's read
		// verdict, so that buildFieldSecurityDescriptor can reuse it instead of calling canRead
		// again.
		Map cachMap = messageContext.getRPMSecurityCache().getRPMObjectCacheMap(rpmObject);
		Map canReadFieldMap =  (Map)cachMap.get(getCategoryIdentifier());
		// The map is created on the first filtering pass for this object and category; later
		// passes overwrite its values.
		if (canReadFieldMap == null){
			canReadFieldMap  = new HashMap();
			cachMap.put(getCategoryIdentifier(), canReadFieldMap);
		}

		for (Iterator it = getFieldMappingEntries().values().iterator(); it.hasNext();) {
			FieldMappingEntry entry = (FieldMappingEntry) it.next();
			// Only an explicit FALSE hides a field, and TRUE and undefined both count as readable.
			// For example, if canRead is FALSE for a field, FALSE is cached for it and
			// applyFiltering is applied to the object for that entry.
			if (entry.canRead(rpmObject, securityFlags, messageContext).type == SecurityValidationResult.FALSE) {
				canReadFieldMap.put(entry, Boolean.FALSE);
				entry.applyFiltering(rpmObject);
			}else{
				canReadFieldMap.put(entry, Boolean.TRUE);
			}
		}
	}

	public final void restoreRelevantFilteredFields(RestoreRelevantFilteredFieldsParameter param, CombinedSecurityFlags securityFlags) {
		// Unlike canUpdateOnCreate, no field is skipped here: every entry gets the same parameter
		// and flags.
		for (Iterator it = getFieldMappingEntries().values().iterator(); it.hasNext();) {
			FieldMappingEntry entry = (FieldMappingEntry) it.next();
			entry.restoreValue(param, securityFlags);
		}
	}

	/**
	 * Checks whether a RPMObject can be updated using context object.
	 */
	public final SecurityValidationResult canUpdate(RPMObject rpmObject, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
		// Same rule as canUpdateOnCreate, but the name field is included.
		for (Iterator it = getFieldMappingEntries().values().iterator(); it.hasNext();) {
			FieldMappingEntry entry = (FieldMappingEntry) it.next();
			if (entry.isModified(rpmObject) == SecurityValidationResult.TRUE) {
				SecurityValidationResult result = entry.canWrite(rpmObject, securityFlags, messageContext);
				if(result.type == SecurityValidationResult.FALSE) {
					return result;				
				}
			}
		}	
		return SecurityValidationResult.UNDEFINED_RESULT;
	}

	public final SecurityValidationResult canRead(RPMObject rpmObject, String fieldName, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
		// An unknown field name yields UNDEFINED_RESULT rather than a denial; canWrite and
		// canPerform follow the same rule for their lookups.
		FieldMappingEntry entry = (FieldMappingEntry) getFieldMappingEntries().get(fieldName);
		if (entry != null) {
			return entry.canRead(rpmObject, securityFlags, messageContext);		
		}
		return SecurityValidationResult.UNDEFINED_RESULT;	
	}

	public final SecurityValidationResult canWrite(RPMObject rpmObject, String fieldName, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
		FieldMappingEntry entry = (FieldMappingEntry) getFieldMappingEntries().get(fieldName);
		if (entry != null) {
			return entry.canWrite(rpmObject, securityFlags, messageContext);		
		}
		return SecurityValidationResult.UNDEFINED_RESULT;	
	}


	public final SecurityValidationResult canPerform(RPMObject rpmObject, String operationName, CombinedSecurityFlags securityFlags, MessageContext messageContext) {
		// Keys are the operation names placed in the map by generateOperationMappingEntries.
		OperationMappingEntry entry = (OperationMappingEntry)getOperationMappingEntries().get(operationName);
		if (entry != null) {
			return entry.canPerform(rpmObject, securityFlags, messageContext);		
		}
		return SecurityValidationResult.UNDEFINED_RESULT;	
	}
	
	
	public final SecurityValidationResult.ValueType isModified(RPMObject rpmObject) {
		// Stops at the first modified field; returns FALSE when no field is modified, including
		// when there are no field entries.
		for (Iterator it = getFieldMappingEntries().values().iterator(); it.hasNext();) {
			FieldMappingEntry entry = (FieldMappingEntry) it.next();
			if (entry.isModified(rpmObject) == SecurityValidationResult.TRUE) {
				return SecurityValidationResult.TRUE;
			}
		}	
		return SecurityValidationResult.FALSE;
	}	
	
	
	/**
	 * Generates creation operation map where the keys are containment classes and the values 
	 * CreationOperationMappingEntry-ies.
	 */
	protected void generateCreationOperationMappingEntries(Map mappingEntryMap) {
	}

	protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
		return DEFAULT_DELETION_OPERATION;
	}

	protected ViewOperationMappingEntry generateViewOperationMappingEntry() {
		return DEFAULT_VIEW_OPERATION;
	}
	
	/**
	 * Fills the map of field mapping entries. The base implementation adds none.
	 */
	protected void generateFieldMappingEntries(Map mappingEntryMap) {
	}

	/**
	 * Generates the map of operations that can be checked through the method canPerform(). 
	 * The map has to contain the name of the operation as the key and the instance of 
	 * OperationMappingEntry-ies. The base implementation adds none.
	 */
	protected void generateOperationMappingEntries(Map mappingEntryMap) {
	}

	/**
	 * The base hook leaves this map empty, so canCreateChild then returns UNDEFINED_RESULT for
	 * every child class.
	 */
	protected final Map getCreationOperationMappingEntries() {
		if (creationOperationMappingEntries == null) {
			creationOperationMappingEntries = new HashMap();
			generateCreationOperationMappingEntries(creationOperationMappingEntries);
		}
		return creationOperationMappingEntries;
	}	
	
	private final CreationOperationMappingEntry getCreationOperationMappingEntry(Class rpmObjectClass) {
		return (CreationOperationMappingEntry) SecurityControllerUtil.getValueFromMap(rpmObjectClass, getCreationOperationMappingEntries());
	}	

	protected final DeletionOperationMappingEntry getDeletionOperationMappingEntry() {
		if (deletionOperationMappingEntry == null) {
			deletionOperationMappingEntry = generateDeletionOperationMappingEntry();
		}
		return deletionOperationMappingEntry;
	}
	
	protected final OperationMappingEntry getViewOperationMappingEntry() {
		if (viewOperationMappingEntry == null) {
			viewOperationMappingEntry = generateViewOperationMappingEntry();
		}
		return viewOperationMappingEntry;
	}	
	
	
	/**
	 * Returns the cached map itself, so a caller's changes affect every later check on this
	 * controller.
	 */
	public final Map getFieldMappingEntries() {
		if (fieldMappingEntries == null) {
			fieldMappingEntries = new HashMap();
			generateFieldMappingEntries(fieldMappingEntries);
		}
		return fieldMappingEntries;
	}	
	
	
	public final Map getOperationMappingEntries() {
		if (operationMappingEntries == null) {
			operationMappingEntries = new HashMap();
			generateOperationMappingEntries(operationMappingEntries);
		}
		return operationMappingEntries;
	}	
	
	
	protected Map buildFieldSecurityDescriptor(SecurityControllerUtil.ReferencedObjectInfo objectInfo, CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext) {
		// With no field entries, an immutable empty map is returned, and
		// buildContainerSecurityDescriptor then leaves field descriptors unset.
		if (getFieldMappingEntries().isEmpty()) {
			return Collections.EMPTY_MAP;
		}
		
		Map cachMap = messageContext.getRPMSecurityCache().getRPMObjectCacheMap(objectInfo.rpmObject);
		Map canReadFieldMap =  (Map)cachMap.get(getCategoryIdentifier());
		// Without cached verdicts the empty map makes every lookup return null, so canRead is
		// computed for each field below.
		if (canReadFieldMap == null){
			canReadFieldMap  = Collections.EMPTY_MAP;
		}
		
		Map fieldSecurityDescrs = new HashMap();
		for (Iterator it = getFieldMappingEntries().values().iterator(); it.hasNext();) {
			FieldMappingEntry fieldMappingEntry = (FieldMappingEntry) it.next();
			
			Boolean cachedCanViewResult = (Boolean)canReadFieldMap.get(fieldMappingEntry);
	
			FieldSecurityDescriptor fieldSecurityDescr = new FieldSecurityDescriptor();
			fieldSecurityDescr.setName(fieldMappingEntry.name);
			if (cachedCanViewResult != null){
				fieldSecurityDescr.setCanView(cachedCanViewResult);
			}else{
				fieldSecurityDescr.setCanView(fieldMappingEntry.canRead(objectInfo.rpmObject, combinedSecurityFlags, messageContext).type != SecurityValidationResult.FALSE);
			}
			// Write access is evaluated only for viewable fields. For example, a cached FALSE
			// gives canView false and canEdit false without canWrite being called.
			if (fieldSecurityDescr.isCanView()) {
				fieldSecurityDescr.setCanEdit(fieldMappingEntry.canWrite(objectInfo.rpmObject, combinedSecurityFlags, messageContext).type != SecurityValidationResult.FALSE);
			} else {
				fieldSecurityDescr.setCanEdit(false);
			}
			// The output is keyed by the entry's own name, not by its key in the field map.
			fieldSecurityDescrs.put(fieldMappingEntry.name, fieldSecurityDescr);
		}
		return fieldSecurityDescrs;
	}

	protected Map buildCreationOperationSecurityDescriptors(SecurityControllerUtil.ReferencedObjectInfo objectInfo, CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext) {
		if (getCreationOperationMappingEntries().isEmpty()) {
			return Collections.EMPTY_MAP;
		}		

		Map creationOperationSecurityDescrs = new HashMap();
		
		// Each entry adds its descriptor into the shared map under its own name, so two entries
		// with the same name leave only the last one.
		for (Iterator it = getCreationOperationMappingEntries().values().iterator(); it.hasNext();) {
			CreationOperationMappingEntry creationOperationMappingEntry = (CreationOperationMappingEntry)it.next();
			creationOperationMappingEntry.buildCreationOperationSecurityDescriptors(creationOperationSecurityDescrs, objectInfo, combinedSecurityFlags, messageContext);
		}
		
		return creationOperationSecurityDescrs;

	}
	
	protected Map buildOperationSecurityDescriptors(SecurityControllerUtil.ReferencedObjectInfo objectInfo, CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext){
		if (getOperationMappingEntries().isEmpty()) {
			return Collections.EMPTY_MAP;
		}		

		Map operationSecurityDescrs = new HashMap();
		
		for (Iterator it = getOperationMappingEntries().values().iterator(); it.hasNext();) {
			OperationMappingEntry operationMappingEntry = (OperationMappingEntry)it.next();
			OperationSecurityDescriptor operationSecurityDescr = new OperationSecurityDescriptor();
			operationSecurityDescr.setName(operationMappingEntry.name);
			// An undefined result counts as permitted; only FALSE sets canPerform to false.
			operationSecurityDescr.setCanPerform(operationMappingEntry.canPerform(objectInfo.rpmObject, combinedSecurityFlags, messageContext).type != SecurityValidationResult.FALSE);
			operationSecurityDescrs.put(operationMappingEntry.name, operationSecurityDescr);
		}
		return operationSecurityDescrs;
	}

	protected Map buildRTFSecurityDescriptors (SecurityControllerUtil.ReferencedObjectInfo objectInfo, CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext) {
		//the base implementation builds no RTF field security descriptors
		return Collections.EMPTY_MAP;
	}
	protected Map buildCustomFieldSecurityDescriptors(SecurityControllerUtil.ReferencedObjectInfo objectInfo, CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext){
		//the base implementation builds no custom field security descriptors
		return Collections.EMPTY_MAP;
	}	
	
	/**
	 * Builds the security descriptor of the referenced object and puts it into the given map.
	 */
	public final void buildContainerSecurityDescriptor(SecurityControllerUtil.ReferencedObjectInfo objectInfo, CombinedSecurityFlags combinedSecurityFlags, MessageContext messageContext, Map containerSecurityDescriptorsMap, Set flatRPMObjectInfos) {
		// The descriptor is identified by the object's ID; deletion is allowed unless the deletion
		// entry returns FALSE.
		ContainerSecurityDescriptor containerSecurityDescriptor = new ContainerSecurityDescriptor(objectInfo.rpmObject.getID());
		containerSecurityDescriptor.setCanDelete(getDeletionOperationMappingEntry().canPerform(objectInfo.rpmObject, combinedSecurityFlags, messageContext).type != SecurityValidationResult.FALSE);
		
		Map fieldDescrs = buildFieldSecurityDescriptor(objectInfo, combinedSecurityFlags, messageContext);
		// Each section is set only when its map is non-empty, so an absent section means there
		// were no entries of that kind.
		if(!fieldDescrs.isEmpty()){
			containerSecurityDescriptor.setFieldSecurityDescriptors(fieldDescrs);
		}
		
		Map operationDescrs = buildOperationSecurityDescriptors(objectInfo, combinedSecurityFlags, messageContext);
		if(!operationDescrs.isEmpty()){
			containerSecurityDescriptor.setOperationSecurityDescriptors(operationDescrs);
		}
		
		Map creationOperationDescrs = buildCreationOperationSecurityDescriptors(objectInfo, combinedSecurityFlags, messageContext);
		if(!creationOperationDescrs.isEmpty()){
			containerSecurityDescriptor.setCreationOperationSecurityDescriptors(creationOperationDescrs);
		}

		Map rtfDescrs = buildRTFSecurityDescriptors(objectInfo, combinedSecurityFlags, messageContext);
		if(!rtfDescrs.isEmpty()){
			containerSecurityDescriptor.setRTFSecurityDescriptors(rtfDescrs);
		}

		Map customFieldDescrs = buildCustomFieldSecurityDescriptors(objectInfo, combinedSecurityFlags, messageContext);
		if(!customFieldDescrs.isEmpty()){
			containerSecurityDescriptor.setCustomFieldSecurityDescriptors(customFieldDescrs);
		}
		
		// Keyed by the RPMObject itself, so a descriptor already stored for the same object is
		// replaced.
		containerSecurityDescriptorsMap.put(objectInfo.rpmObject, containerSecurityDescriptor);
	}
	
}
