/*
 * Declares the role-based security rules for AbstractScope containers by filling three tables:
 * creation entries keyed by child class, field entries keyed by field name, and operation entries
 * keyed by operation name. Each doGenerate method first lets
 * RoleBasedAbstractAggregateScopeSecurityController add its entries and then puts its own, so an
 * entry here with the same key replaces the inherited one. Each entry pairs the container class
 * with the SecurityFlags.ROLE flag or flags that gate creating, reading, writing or running it.
 * When creation descriptors are built, the ones from the DocumentFolder controller are merged in
 * as well.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.document.containers.DocumentFolder;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.OperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scopemanagement.containers.Duplicate;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;

import java.util.Map;

class RoleBasedAbstractScopeSecurityController extends RoleBasedAbstractAggregateScopeSecurityController {

    /**
     * Every entry below is built with getContainerClass(), and the call is virtual, so a subclass
     * that overrides it would register these same entries against its own container class.
     */
    public Class getContainerClass() {
        return AbstractScope.class;
    }

    /**
     * Creation entries are keyed by child class, so the map holds at most one rule per child type.
     * Because super runs first, these three replace any inherited entry for ScopeElement,
     * AssignedScorecard or Duplicate.
     */
    protected void doGenerateCreationOperationMappingEntries(Map mappingEntryMap) {
        super.doGenerateCreationOperationMappingEntries(mappingEntryMap);
        CreationOperationMappingEntry creationInfo = null;

        //  create scope element
        creationInfo = new RoleBasedCreateScopeElementChildMappingEntry("CreateScopeElement",
                                                                        getContainerClass(),
                                                                        ScopeElement.class);
        // The ScopeElement rule uses its own entry type, and this method assigns it no
        // securityFlag, unlike the two generic entries below.
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        //  assign scorecards
        creationInfo = new CreationOperationMappingEntry("create assigned scorecards",
                                                         getContainerClass(),
                                                         AssignedScorecard.class);

        // This is the same flag that gates writing the assignedScorecard field and the assign
        // scorecard operation, so all three paths for adding scorecards are allowed or refused
        // together.
        creationInfo.securityFlag = SecurityFlags.ROLE.CanAddRemoveScorecards;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        //  create duplicates
        creationInfo = new CreationOperationMappingEntry("create duplicates",
                                                         getContainerClass(),
                                                         Duplicate.class);

        // This matches the write flag on the duplicates field below, so creating a Duplicate and
        // editing the duplicates list need the same permission.
        creationInfo.securityFlag = SecurityFlags.ROLE.CanAddRemoveDuplicates;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
    }

    /**
     * The single fieldInfo variable is reused for every field, so each entry's flags must be set
     * before it is reassigned to the next one. Entries put without any flags keep whatever
     * defaults FieldMappingEntry gives them.
     */
    protected void doGenerateFieldMappingEntries(Map mappingEntryMap) {
        super.doGenerateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;

        //  register children
        fieldInfo = new FieldMappingEntry("children", getContainerClass());
        // Only writing children is gated here, by CanBreakdownScopeElements, and no read flags are
        // assigned.
        fieldInfo.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanBreakdownScopeElements
        };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register task
        fieldInfo = new FieldMappingEntry("task", getContainerClass());
        // task is registered with no read or write flags set in this method. The same is true for
        // assetCode, workflowProcessesAvailable, documentFolder, published,
        // workflowProcessesRunning, clientCostCenter and asset.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register assignedScorecard
        fieldInfo = new FieldMappingEntry("assignedScorecard", getContainerClass());

        fieldInfo.canReadSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanViewAssignedScorecard
                };

        //  use the specific assign scorecard flag to allow/disallow the write
        fieldInfo.canWriteSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanAddRemoveScorecards
                };

        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register assetCode
        fieldInfo = new FieldMappingEntry("assetCode", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register workflowProcessesAvailable
        fieldInfo = new FieldMappingEntry("workflowProcessesAvailable", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register impact
        fieldInfo = new FieldMappingEntry("impact", getContainerClass());

        // Read and write use separate view and edit flags, so a role can be allowed to see the
        // impact without being able to change it.
        fieldInfo.canReadSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanViewQuantificationImpact
                };
        fieldInfo.canWriteSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanEditQuantificationImpact
                };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register duplicates
        fieldInfo = new FieldMappingEntry("duplicates", getContainerClass());

        // Reading duplicates needs CanViewDuplicates, while writing reuses CanAddRemoveDuplicates,
        // which is the same flag as creating Duplicate children.
        fieldInfo.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewDuplicates
        };
        fieldInfo.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanAddRemoveDuplicates
        };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register orderOfMagnitudeCostBenefits
        fieldInfo = new FieldMappingEntry("orderOfMagnitudeCostBenefits", getContainerClass());

        fieldInfo.canReadSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanViewOrderOfMagnitudeCostBenefits
                };
        fieldInfo.canWriteSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanEditOrderOfMagnitudeCostBenefits
                };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register documentFolder
        fieldInfo = new FieldMappingEntry("documentFolder", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register approvedByName
        fieldInfo = new FieldMappingEntry("approvedByName", getContainerClass());

        // approvedByName and approvedByDate share CanViewApprovedBy and CanEditApprovedBy, so both
        // parts of the approval are shown or editable together.
        fieldInfo.canReadSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanViewApprovedBy
                };
        fieldInfo.canWriteSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanEditApprovedBy
                };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register externalReferenceNumber
        fieldInfo = new FieldMappingEntry("externalReferenceNumber", getContainerClass());

        fieldInfo.canReadSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanViewExternalReference
                };
        fieldInfo.canWriteSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanEditExternalReference
                };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register published
        fieldInfo = new FieldMappingEntry("published", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register duplicateNumber
        fieldInfo = new FieldMappingEntry("duplicateNumber", getContainerClass());

        // duplicateNumber gets its own view and edit flags. These are separate from the
        // CanViewDuplicates and CanAddRemoveDuplicates flags on the duplicates field.
        fieldInfo.canReadSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanViewDuplicateNumber
                };

        fieldInfo.canWriteSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanEditDuplicateNumbers
                };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register state
        fieldInfo = new RoleBasedAbstractScopeMappingEntry("state", getContainerClass());

        // This field uses RoleBasedAbstractScopeMappingEntry rather than a plain
        // FieldMappingEntry, and only write is restricted: the entry checks CanEditState itself,
        // and this flag when the new state is a closed one.
        fieldInfo.canWriteSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanCloseElement
                };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register approvedByDate
        fieldInfo = new FieldMappingEntry("approvedByDate", getContainerClass());

        // This uses the same flag pair as approvedByName above. Changing one without the other
        // would split who may see or edit the two approval fields.
        fieldInfo.canReadSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanViewApprovedBy
                };
        fieldInfo.canWriteSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanEditApprovedBy
                };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register workflowProcessesRunning
        fieldInfo = new FieldMappingEntry("workflowProcessesRunning", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register clientCostCenter
        fieldInfo = new FieldMappingEntry("clientCostCenter", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register rank
        fieldInfo = new FieldMappingEntry("rank", getContainerClass());

        fieldInfo.canReadSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanViewRank
                };
        fieldInfo.canWriteSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanEditRank
                };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register targetDate
        fieldInfo = new FieldMappingEntry("targetDate", getContainerClass());

        fieldInfo.canReadSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanViewTargetDate
                };
        fieldInfo.canWriteSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanEditTargetDate
                };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  register approvedDate
        fieldInfo = new FieldMappingEntry("approvedDate", getContainerClass());

        // approvedDate is gated by the DatesApproved flags, not by the ApprovedBy flags that
        // approvedByDate uses.
        fieldInfo.canReadSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanViewDatesApproved
                };
        fieldInfo.canWriteSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanEditDatesApproved
                };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //  defaultScope
        fieldInfo = new FieldMappingEntry("defaultScope", getContainerClass());
        // The read flags are set to null explicitly, so for defaultScope only a write flag,
        // CanSetAsOrCancelDefault, is configured.
        fieldInfo.canReadSecurityFlags = null;
        fieldInfo.canWriteSecurityFlags = new Integer[] {
                    SecurityFlags.ROLE.CanSetAsOrCancelDefault
                };
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //	asset
        fieldInfo = new FieldMappingEntry("asset", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    /**
     * Operation entries are keyed by name and carry a single securityFlag. They are added after
     * the inherited ones, so an inherited operation with the same name is replaced.
     */
    protected void doGenerateOperationMappingEntries(Map mappingEntryMap) {
        super.doGenerateOperationMappingEntries(mappingEntryMap);
        OperationMappingEntry operationInfo = null;

        operationInfo = new OperationMappingEntry("change element type", getContainerClass());
        operationInfo.securityFlag = SecurityFlags.ROLE.CanChangeScopeElementsItemTypes;
        mappingEntryMap.put(operationInfo.name, operationInfo);
        operationInfo = new OperationMappingEntry("assign scorecard", getContainerClass());
        // The assign scorecard operation reuses CanAddRemoveScorecards, which matches the
        // AssignedScorecard creation entry and the assignedScorecard write flag.
        operationInfo.securityFlag = SecurityFlags.ROLE.CanAddRemoveScorecards;
        mappingEntryMap.put(operationInfo.name, operationInfo);
    }

    /**
     * Extends the inherited creation descriptors with the ones the DocumentFolder controller
     * builds for the same object, flags and message context, so the result also holds the document
     * folder creation rules.
     */
    protected Map buildCreationOperationSecurityDescriptors(SecurityControllerUtil.ReferencedObjectInfo objectInfo,
                                                            CombinedSecurityFlags combinedSecurityFlags,
                                                            MessageContext messageContext) {
        Map map = super.buildCreationOperationSecurityDescriptors(objectInfo, combinedSecurityFlags, messageContext);
        // The cast assumes the controller registered for DocumentFolder is a
        // RoleBasedDocumentFolderSecurityController. Any other non-null type would throw
        // ClassCastException here.
        RoleBasedDocumentFolderSecurityController controller = (RoleBasedDocumentFolderSecurityController) getContainerSecurityController(DocumentFolder.class);

        // When getContainerSecurityController returns null, the inherited map is returned
        // unchanged. Otherwise putAll lets folder descriptors replace inherited ones that have the
        // same key.
        if (controller != null) {
            map.putAll(controller.buildCreationOperationSecurityDescriptors(objectInfo, combinedSecurityFlags, messageContext));
        }

        return map;
    }

}
