/*
 * Supplies the security metadata that the resource-based container controller needs for
 * WorkElement objects. It returns the container class, which every entry built here is tied to. It
 * fills the field map and the operation map handed to it, keyed by name, and builds a deletion
 * entry. That entry's canPerform loads the element's published type and checks CanDeleteTemplates
 * only for elements published to a template. The same flag also guards writing the published
 * field, so a user who may delete templates may also change that field.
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
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.wbs.types.ProjectPublishedType;

import java.util.Map;

/**
 * Security controller for WorkElement containers under resource-based security: lists the guarded
 * fields, the template operations and the deletion rule for published templates.
 */
class ResourceBasedWorkElementSecurityController extends ResourceBasedContainerSecurityController
{
    /**
     * Every field, operation and deletion entry in this class is built with the class returned
     * here, so changing it retargets all of them at once.
     */
    public Class getContainerClass()
    {
        return WorkElement.class;
    }

    
    
    /**
     * Registers one entry per field name; put replaces on a duplicate name, so a repeated name
     * keeps only its last entry.
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap)
    {
        // One variable is reused for every entry. Each put stores the object the variable refers
        // to at that moment, so reassigning it for the next field leaves earlier map entries
        // untouched.
        FieldMappingEntry fieldInfo = null;

        // The key is read back from the entry's name field rather than repeated as a literal, so
        // the key and the stored entry cannot fall out of step.
        fieldInfo = new FieldMappingEntry("workflowProcessesAvailable", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("lastModifiedDate", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("dependencies", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("state", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("timeCodeAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("closedByDate", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("actualDate", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("planDate", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("estimatedStartDate", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("documentFolder", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);        
        
        fieldInfo = new FieldMappingEntry("initialBaselineDate", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("previousBaselineDate", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    
        fieldInfo = new FieldMappingEntry("estimatedFinishDate", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("referenceID", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("priority", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("earnedValues", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("workflowProcessesRunning", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("scopeElement", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("proposedDate", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("resourceTaskAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("assetCode", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("statusUpdates", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("closedByName", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("referenceNumber", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("minutesPerDay", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("forecastDate", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);  
        
        // Lookups by name do not depend on the order of these puts, so timeCode2 before timeCode1
        // has no effect on access checks.
        fieldInfo = new FieldMappingEntry("timeCode2", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo); 
        
        fieldInfo = new FieldMappingEntry("name", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo); 
        
        fieldInfo = new FieldMappingEntry("baselineDate", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo); 
        
        fieldInfo = new FieldMappingEntry("timeCode1", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo); 
        
        fieldInfo = new FieldMappingEntry( "externalID", getContainerClass() );
        // Writing externalID needs CanEditExternalIdentifier, set on top of what FieldMappingEntry
        // already checks.
        fieldInfo.canWriteSecurityFlags = new Integer[]
            { 
                SecurityFlags.RESOURCE.CanEditExternalIdentifier 
            };
        // This entry gets its own new array, so changing one entry's write flags later cannot leak
        // into another entry.
        mappingEntryMap.put( fieldInfo.name, fieldInfo );
        
        fieldInfo = new FieldMappingEntry( "wbsFinancials", getContainerClass() );
        mappingEntryMap.put( fieldInfo.name, fieldInfo );
        
        fieldInfo = new FieldMappingEntry( "asset", getContainerClass() );
        mappingEntryMap.put( fieldInfo.name, fieldInfo );
        
        fieldInfo = new FieldMappingEntry( "wbsSortingRank", getContainerClass() );
        mappingEntryMap.put( fieldInfo.name, fieldInfo );
        
        fieldInfo = new FieldMappingEntry( "rtfAssignments", getContainerClass() );
        mappingEntryMap.put( fieldInfo.name, fieldInfo );
        
        // Uses ResourceBasedWorkElementMappingEntry rather than the plain entry, so the published
        // field gets that class's own checks, and writing it needs CanDeleteTemplates.
        fieldInfo = new ResourceBasedWorkElementMappingEntry( "published", getContainerClass() );
        // fieldInfo is declared as FieldMappingEntry, so only members of that type are set here.
        // The map still receives the ResourceBasedWorkElementMappingEntry instance under the
        // published key.
        fieldInfo.canWriteSecurityFlags = new Integer[]
            {
                SecurityFlags.RESOURCE.CanDeleteTemplates
            };
        mappingEntryMap.put( fieldInfo.name, fieldInfo );
        
        // The remaining fields use the plain entry, and this class sets no extra flags on them.
        fieldInfo = new FieldMappingEntry( "expectedDate", getContainerClass() );
        mappingEntryMap.put( fieldInfo.name, fieldInfo );
        
        fieldInfo = new FieldMappingEntry( "templateSortingRank", getContainerClass() );
        mappingEntryMap.put( fieldInfo.name, fieldInfo );
        
        fieldInfo = new FieldMappingEntry( "customFieldAssignments", getContainerClass() );
        mappingEntryMap.put( fieldInfo.name, fieldInfo );
    
        fieldInfo = new FieldMappingEntry( "containingProject", getContainerClass() );
        mappingEntryMap.put( fieldInfo.name, fieldInfo );
        
        fieldInfo = new FieldMappingEntry( "attributeAssignments", getContainerClass() );
        mappingEntryMap.put( fieldInfo.name, fieldInfo );
    }

    /**
     * Each template operation is guarded by exactly one resource flag, keyed by the operation name
     * string, so callers must use these names exactly.
     */
    protected void generateOperationMappingEntries(Map mappingEntryMap)
    {
        // As in the field method, one variable is reused and each put keeps its own object.
        OperationMappingEntry operationInfo = null;

        operationInfo =
            new OperationMappingEntry(
                "create from WBS template",
                getContainerClass());
        // Operations carry a single securityFlag rather than an array. For example, a request
        // named "create from WBS template" resolves to this entry and is checked against
        // CanCreateFromWBSTemplate only.
        operationInfo.securityFlag = SecurityFlags.RESOURCE.CanCreateFromWBSTemplate;
        mappingEntryMap.put(operationInfo.name, operationInfo);
               
        operationInfo =
            new OperationMappingEntry(
                "publish local WBS templates",
                getContainerClass());
        operationInfo.securityFlag = SecurityFlags.RESOURCE.CanPublishLocalWBSTemplates;
        mappingEntryMap.put(operationInfo.name, operationInfo);
        
        
        // The two publish operations are separate keys with separate flags. Holding
        // CanPublishLocalWBSTemplates therefore grants nothing for "publish to method WBS
        // templates" through this map, and the reverse also holds.
        operationInfo =
            new OperationMappingEntry(
                "publish to method WBS templates",
                getContainerClass());
        operationInfo.securityFlag = SecurityFlags.RESOURCE.CanPublishToMethodWBSTemplates;
        mappingEntryMap.put(operationInfo.name, operationInfo);
    }
    
    /**
     * Deletion is only decided here for work elements published to a template; for any other
     * published type the result is left undefined so other rules decide.
     */
    protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry()
    {
        // An anonymous subclass overrides canPerform so the deletion decision can depend on the
        // state of the element being deleted, not only on a fixed flag.
        DeletionOperationMappingEntry deletionEntry = new DeletionOperationMappingEntry(
            getContainerClass() )
        {
            // securityFlags holds the caller's combined permissions, and messageContext is passed
            // on to load data about the element.
            public SecurityValidationResult canPerform( RPMObject rpmObject,
                CombinedSecurityFlags securityFlags, MessageContext messageContext )
            {
                // The cast assumes this entry is only consulted for WorkElement objects; any other
                // type throws ClassCastException.
                WorkElement workElement = ( WorkElement ) rpmObject;

                // The published type is looked up for each deletion check using the message
                // context; nothing is cached between calls.
                ProjectPublishedType type = SecurityControllerUtil.loadWorkElementPublishedType(
                    workElement, messageContext );

                // The comparison uses ==, so only the exact ToTemplate constant takes this branch,
                // and every other returned value goes to the UNDEFINED result.
                if ( type == ProjectPublishedType.ToTemplate )
                {
                    // The outcome rests on whether CanDeleteTemplates is present in the caller's
                    // combined flags. This entry's error message and the element's runtime class
                    // are passed with it. For example, a template-published element whose caller
                    // lacks that flag gets the result calculateFlagResult produces for a missing
                    // flag.
                    return SecurityControllerUtil.calculateFlagResult(
                        SecurityFlags.RESOURCE.CanDeleteTemplates, securityFlags,
                        this.getErrorMessage(), rpmObject.getClass() );                    
                }
                else
                {
                    // UNDEFINED rather than FALSE, so ordinary deletions are not blocked by this
                    // entry.
                    return SecurityValidationResult.UNDEFINED_RESULT;
                }
            }
        };

        // A new deletion entry, with its own anonymous class instance, is created on every call to
        // this method.
        return deletionEntry;
    }

}
