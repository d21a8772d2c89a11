/*
 * Declares which fields, operations and deletion rule govern AbstractScope objects under
 * resource-based security, extending what the aggregate-scope parent controller builds. Each
 * generate method first lets the parent fill the shared map, then adds entries keyed by name, all
 * bound to the class returned by getContainerClass. Most fields keep default FieldMappingEntry
 * behavior; published uses the custom mapping entry, and deletion consults the scope's stored
 * published type so that only templates need a flag.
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
import com.ibm.rpm.framework.types.PublishedType;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;

import java.util.Map;

/**
 * This is the resource based security controller responsible for representing
 * <code>AbstractScope</code> and subclasses security constraints.
 */
class ResourceBasedAbstractScopeSecurityController extends ResourceBasedAbstractAggregateScopeSecurityController {
    /**
     * Every entry created below passes this class as its container, so changing it retargets all
     * of them at once.
     */
    public Class getContainerClass() {
        return AbstractScope.class;
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // The parent runs first so its entries are already present; a put below with a name the
        // parent already used replaces that entry, since the map is keyed by name.
        super.generateFieldMappingEntries(mappingEntryMap);

        // task
        FieldMappingEntry fieldInfo = null;
        // Plain entries keep the default FieldMappingEntry checks; the variable is simply reused
        // for each field in turn.
        fieldInfo = new FieldMappingEntry("task", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // assignedScorecard
        fieldInfo = new FieldMappingEntry("assignedScorecard", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // assetCode
        fieldInfo = new FieldMappingEntry("assetCode", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // workflowProcessesAvailable
        fieldInfo = new FieldMappingEntry("workflowProcessesAvailable", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // impact
        fieldInfo = new FieldMappingEntry("impact", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // duplicates
        fieldInfo = new FieldMappingEntry("duplicates", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // orderOfMagnitudeCostBenefits
        fieldInfo = new FieldMappingEntry("orderOfMagnitudeCostBenefits", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // documentFolder
        fieldInfo = new FieldMappingEntry("documentFolder", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // approvedByName
        fieldInfo = new FieldMappingEntry("approvedByName", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // externalReferenceNumber
        fieldInfo = new FieldMappingEntry("externalReferenceNumber", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // published
        fieldInfo = new ResourceBasedAbstractScopeMappingEntry("published", getContainerClass());
        // The custom entry reads only element 0 of this array: its canWrite checks this flag only
        // when the stored scope type is ToTemplate and the incoming published value is not
        // ToTemplate. For example, turning a stored template into a non-template needs
        // CanDeleteTemplates, while every other write of published returns TRUE_RESULT.
        fieldInfo.canWriteSecurityFlags = new Integer[] { SecurityFlags.RESOURCE.CanDeleteTemplates };
        // Had the flags array not been set above, the custom entry's canWrite would return
        // UNDEFINED_RESULT instead of evaluating the scope.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // duplicateNumber
        fieldInfo = new FieldMappingEntry("duplicateNumber", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // state
        fieldInfo = new FieldMappingEntry("state", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // approvedByDate
        fieldInfo = new FieldMappingEntry("approvedByDate", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // workflowProcessesRunning
        fieldInfo = new FieldMappingEntry("workflowProcessesRunning", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // clientCostCenter
        fieldInfo = new FieldMappingEntry("clientCostCenter", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // rank
        fieldInfo = new FieldMappingEntry("rank", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // targetDate
        fieldInfo = new FieldMappingEntry("targetDate", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // approvedDate
        fieldInfo = new FieldMappingEntry("approvedDate", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // defaultScope
        fieldInfo = new FieldMappingEntry("defaultScope", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // asset
        fieldInfo = new FieldMappingEntry("asset", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    protected void generateOperationMappingEntries(Map mappingEntryMap) {
        // Same order as for fields: parent operations first, then these two, each keyed by its
        // exact name string, which lookups must match.
        super.generateOperationMappingEntries(mappingEntryMap);

        // Publish local to wbs
        OperationMappingEntry operationInfo = null;
        operationInfo = new OperationMappingEntry("publish local WBS templates", getContainerClass());
        // Each operation is checked against the single resource flag held in securityFlag.
        operationInfo.securityFlag = SecurityFlags.RESOURCE.CanPublishLocalWBSTemplates;
        mappingEntryMap.put(operationInfo.name, operationInfo);
        
        // Publish method item to wbs
        operationInfo = new OperationMappingEntry("publish to method WBS templates", getContainerClass());
        operationInfo.securityFlag = SecurityFlags.RESOURCE.CanPublishToMethodWBSTemplates;
        mappingEntryMap.put(operationInfo.name, operationInfo);
    }

    protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
        // An anonymous subclass lets deletion depend on the scope's stored published type rather
        // than on one fixed flag.
        DeletionOperationMappingEntry deletionEntry = new DeletionOperationMappingEntry(getContainerClass()) {
            public SecurityValidationResult canPerform(RPMObject object, CombinedSecurityFlags securityFlags, MessageContext context) {
                // The cast assumes only AbstractScope instances reach this entry; any other object
                // throws ClassCastException.
                AbstractScope scope = (AbstractScope) object;
                // The published type comes from the utility using the context, not from the passed
                // object's own field, so the check follows the loaded value.
                PublishedType publishedType = SecurityControllerUtil.loadAbstractScopePublishedType(scope,
                        context);
                if (publishedType == PublishedType.ToTemplate) {
                    // Deleting a scope whose loaded type is ToTemplate is decided by
                    // CanDeleteTemplates against the caller's combined flags, with this entry's
                    // error message reported on denial.
                    return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanDeleteTemplates, securityFlags,
                            getErrorMessage(), object.getClass());
                }
                // Any other published type, including a null result from the load, allows deletion
                // without a flag check.
                return SecurityValidationResult.TRUE_RESULT;
            }
        };

        return deletionEntry;
    }
}
