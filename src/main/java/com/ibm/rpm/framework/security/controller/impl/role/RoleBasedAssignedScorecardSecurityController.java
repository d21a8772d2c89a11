/*
 * Sets the role flags that guard an AssignedScorecard. Deletion looks at the object's loaded
 * parent: a scope parent needs CanAddRemoveScorecards, a project parent needs
 * CanAddRemoveProjectScorecard, and any other parent gives an undefined result. The fields score,
 * assignedScorecardCategories and scorecardState use the view and edit assigned-scorecard flags,
 * set after the parent's entries have gone through replaceFieldMappingEntryFlags. The "publish
 * scorecard" operation needs the edit flag, and viewing needs the view flag.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.OperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.wbs.containers.GenericProject;

import java.util.Map;

/**
 * RoleBasedAssignedScorecardSecurityController
 * 
 * 
 */
class RoleBasedAssignedScorecardSecurityController extends RoleBasedAbstractScorecardSecurityController {

    /**
     * Returns the container class that belongs to this controller.
     * 
     * @return containerClass the class of the container
     */
    public Class getContainerClass() {
        return AssignedScorecard.class;
    }

    /**
     * Generates mapping table entry for deletion operation.<br>
     * 
     * @return mapping table entry for deletion operation
     */
    protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
        // An anonymous subclass overrides canPerform, so the flag is chosen per object when the
        // check runs. No securityFlag field is set on this entry.
        DeletionOperationMappingEntry deletionEntry = new DeletionOperationMappingEntry(
                getContainerClass()) {

            public SecurityValidationResult canPerform(final RPMObject rpmObject,
                    final CombinedSecurityFlags securityFlags, final MessageContext messageContext) {
                // The parent is loaded through the message context on every check, and the result
                // depends only on its runtime type.
                RPMObject parent = SecurityControllerUtil.loadParent(messageContext, rpmObject);
                // The scope test comes first, so a parent matching both types would be checked
                // against the scope flag.
                if (parent instanceof AbstractScope) {
                    return SecurityControllerUtil.calculateFlagResult(SecurityFlags.ROLE.CanAddRemoveScorecards, 
                            securityFlags, getErrorMessage(), rpmObject.getClass());
                } else if (parent instanceof GenericProject) {
                	return SecurityControllerUtil.calculateFlagResult(SecurityFlags.ROLE.CanAddRemoveProjectScorecard,
                    		securityFlags, getErrorMessage(), rpmObject.getClass());
                } else {
                    // A null parent fails both instanceof tests and lands here, so no role flag
                    // decides deletion for it.
                    return SecurityValidationResult.UNDEFINED_RESULT;
                }
            }
        };
       
        return deletionEntry;
    }

    /**
     * Generates mapping table entries for fields.<br>
     * 
     * @param mappingEntryMap
     *            mapping table entries for fields
     */
    protected void generateFieldMappingEntries(final Map mappingEntryMap) {
        // Runs before the flag replacement so the inherited entries are already in the map. The
        // three entries put below are not yet present when that call runs.
        super.generateFieldMappingEntries(mappingEntryMap);
        FieldMappingEntry fieldInfo = null;
        Integer[] canReadSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanViewAssignedScorecard};
        Integer[] canWriteSecurityFlags = new Integer[]{SecurityFlags.ROLE.CanEditAssignedScorecard};
        SecurityControllerUtil.replaceFieldMappingEntryFlags(canReadSecurityFlags,
                canWriteSecurityFlags, mappingEntryMap);

        fieldInfo = new FieldMappingEntry("score", getContainerClass());
        fieldInfo.canReadSecurityFlags = canReadSecurityFlags;
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        // score is put after the flag call and keyed by name, so it ends up with exactly these two
        // arrays even if the parent also mapped score.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("assignedScorecardCategories", getContainerClass());
        fieldInfo.canReadSecurityFlags = canReadSecurityFlags;
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("scorecardState", getContainerClass());
        fieldInfo.canReadSecurityFlags = canReadSecurityFlags;
        fieldInfo.canWriteSecurityFlags = canWriteSecurityFlags;
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
    }

    /**
     * Generates mapping table entries for operations.<br>
     * 
     * @param mappingEntryMap
     *            mapping table entries for operations
     */
    protected void generateOperationMappingEntries(final Map mappingEntryMap) {
        // Unlike the field method, this does not call super, so this method adds only the single
        // operation below.
        OperationMappingEntry operationInfo = null;
        // The map key is this exact string, space included.
        operationInfo = new OperationMappingEntry("publish scorecard", getContainerClass());
        operationInfo.securityFlag = SecurityFlags.ROLE.CanEditAssignedScorecard;
        mappingEntryMap.put(operationInfo.name, operationInfo);
    }

    /**
     * Generates mapping table entry for view operation.<br>
     * 
     * @return view operation mapping entry
     */
    protected ViewOperationMappingEntry generateViewOperationMappingEntry() {
        ViewOperationMappingEntry viewEntry = new ViewOperationMappingEntry(getContainerClass());
        // Viewing needs the same flag as reading the fields above.
        viewEntry.securityFlag = SecurityFlags.ROLE.CanViewAssignedScorecard;
        return viewEntry;
    }
}
