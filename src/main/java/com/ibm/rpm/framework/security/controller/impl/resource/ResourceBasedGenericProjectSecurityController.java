/*
 * Defines the security rules a resource-based controller applies to GenericProject containers:
 * which permission governs deleting one, which fields are mapped, and which named operations need
 * which resource flag. Deletion is decided per object: the object's published type is loaded
 * through SecurityControllerUtil, and the result picks either the template delete flag or the
 * project delete flag. The field and operation methods each let the parent controller fill the
 * shared map before adding their own entries, so a same-named entry defined here replaces the
 * inherited one.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.OperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.types.ProjectPublishedType;

import java.util.Map;

/**
 * Builds on the aggregate node controller; the field and operation entries it produces are
 * inherited, and this class adds project-specific ones on top of them.
 */
class ResourceBasedGenericProjectSecurityController extends ResourceBasedAggregateNodeSecurityController {
    
    /**
     * Retrieves the relevant container class to this security controller
     * 
     * @return the relevant container class
     */
    public Class getContainerClass() {
        // Each deletion, field and operation entry created in this class is tagged with the class
        // returned here.
        return GenericProject.class;
    }
    
    
    /**
     * Creates an operation mapping entry for containers removal operations and returns it
     * 
     * @return the generated mapping entry
     */
    protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
        // An anonymous subclass overrides canPerform so that the required flag is chosen for each
        // object at check time, rather than being fixed once in the entry's securityFlag field as
        // the plain deletion entries elsewhere in this package are.
        DeletionOperationMappingEntry deletionEntry =
            new DeletionOperationMappingEntry(getContainerClass()) {
            /**
             * Checks if given container can be removed with this operation, depending on whether
             * it is published as a template or as a project
             * 
             * @param rpmObject
             *            the container for which the operation is checked
             * @param securityFlags
             *            the relevant security flags for the operation
             * @param messageContext
             *            the message context in which this operation is performed
             * @return security result that represents the answer to the "can operation" question
             */
            public SecurityValidationResult canPerform(RPMObject rpmObject,
                                                       CombinedSecurityFlags securityFlags,
                                                       MessageContext messageContext) {            
                // The cast assumes that every object this entry checks is a WorkElement; any other
                // type throws ClassCastException here, before any flag is examined.
                WorkElement workElement = (WorkElement) rpmObject;
                // The published type is obtained through SecurityControllerUtil with the message
                // context passed along, not read directly from the object.
                ProjectPublishedType type =
                    SecurityControllerUtil.loadWorkElementPublishedType(workElement, messageContext);
                
                // Only ToTemplate selects the template flag, and it is compared by identity; any
                // other value, including null, falls through to the project flag. Example: a work
                // element published to a template needs CanDeleteTemplates, while one whose type
                // is anything else needs CanDeleteProjects.
                if (type == ProjectPublishedType.ToTemplate) {
                    // Both branches pass the same error message and the object's runtime class, so
                    // the flag is the only thing that differs between the two results.
                    return SecurityControllerUtil.calculateFlagResult(
                            SecurityFlags.RESOURCE.CanDeleteTemplates,
                                                            securityFlags, 
                                                            getErrorMessage(), 
                                                            rpmObject.getClass());
                } else {
                    return SecurityControllerUtil.calculateFlagResult(
                            SecurityFlags.RESOURCE.CanDeleteProjects,
                                                            securityFlags, 
                                                            getErrorMessage(),
                                                            rpmObject.getClass());
                }
            }
        };
        
        return deletionEntry;
    }
    
    
    
    /**
     * Populates in the given map (belongs to the main controller of this one) the mapping entries
     * related to this container
     * 
     * @param mappingEntryMap
     *            the given mapping entries table
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // The inherited aggregate node fields go into the map first; a put below with a matching
        // name replaces the inherited entry.
        super.generateFieldMappingEntries(mappingEntryMap);
        
        // The single local variable is reassigned for each field; each put keeps the object that
        // was just built, so earlier entries in the map stay intact.
        FieldMappingEntry fieldInfo = null;
        
        // Adds thirty project-level fields as plain FieldMappingEntry objects keyed by their name
        // field. No read or write flags are assigned here, so any restriction comes from
        // FieldMappingEntry's own behaviour.
        fieldInfo = new FieldMappingEntry("defectScorecard", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("defectAttributeAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("calendar", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("riskAttributeAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("requirementAttributeAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("workflowRoleMappings", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);        
        fieldInfo = new FieldMappingEntry("portfolio", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("assignedScorecards", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("deliverableAttributeAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("actionScorecard", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("documentAttributeAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("riskScorecard", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("earnedValuesCalculationState", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("probabilityPercent", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("defaultSteps", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("issueAttributeAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("changeRequestScorecard", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("currency", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("issueScorecard", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("taskAttributeAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("requirementScorecard", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("serviceRequestScorecard", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("projectCostCenter", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("defaultProject", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("actionAttributeAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("changeRequestAttributeAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("serviceRequestAttributeAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("opportunity", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("organizationalAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("assignmentType", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);        
    }

    
    /**
     * Populates in the given map (belongs to the main controller of this one) the mapping entries
     * related to this container
     * 
     * @param mappingEntryMap
     *            the given mapping entries table
     */
    protected void generateOperationMappingEntries(Map mappingEntryMap) {
        // The inherited operations are registered first, so either of the two names below replaces
        // any inherited operation that has the same name.
        super.generateOperationMappingEntries(mappingEntryMap);
        
        OperationMappingEntry operationInfo = null;
        
        // Each operation entry is keyed by its name field and carries exactly one resource flag,
        // assigned after construction and before the put, so the entry is complete by the time it
        // reaches the map.
        operationInfo = new OperationMappingEntry("update scorecard administration", getContainerClass());
        operationInfo.securityFlag = SecurityFlags.RESOURCE.CanUpdateScorecardAdmin;
        mappingEntryMap.put(operationInfo.name, operationInfo); 
        // Viewing archived projects is registered as its own named operation, gated by
        // CanViewArchivedProject.
        operationInfo = new OperationMappingEntry("view archived projects", getContainerClass());
        operationInfo.securityFlag = SecurityFlags.RESOURCE.CanViewArchivedProject;
        mappingEntryMap.put(operationInfo.name, operationInfo);
    }
}
