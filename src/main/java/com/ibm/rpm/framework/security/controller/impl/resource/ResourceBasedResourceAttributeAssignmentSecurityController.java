/*
 * Controls access to resource attribute assignments by choosing between a personal flag and a
 * general flag, depending on whether the assignment's parent resource is the current user.
 * Deletion and view use anonymous entry subclasses that override canPerform. Every field entry is
 * a ResourceBasedResourceAttributeAssignmentMappingEntry, whose canRead and canWrite apply the
 * same personal-versus-other split with the view and edit competency skill flags. Whenever the
 * parent is not a Resource, each of these checks returns UNDEFINED_RESULT.
 */
package com.ibm.rpm.framework.security.controller.impl.resource;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.SecurityValidationResult;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.DeletionOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.framework.security.controller.impl.ViewOperationMappingEntry;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceAttributeAssignment;

import java.util.Map;

class ResourceBasedResourceAttributeAssignmentSecurityController extends
        ResourceBasedContainerSecurityController {
    /**
     * This method returns the class of the bo used by this controller.
     * 
     * @return the class of the bo used by this controller.
     */
    public Class getContainerClass() {
        return ResourceAttributeAssignment.class;
    }

    /**
     * This method generates DeletionOperationMappingEntry for the bo. When the parent is a
     * Resource, deletion requires CanEditPersonalCompetencySkills for the current user's own
     * resource and CanEditResourceCompetencySkills otherwise.
     */
    protected DeletionOperationMappingEntry generateDeletionOperationMappingEntry() {
        // The anonymous subclass sets no securityFlag field on this entry; the required flag is
        // chosen per object each time canPerform runs.
        DeletionOperationMappingEntry deletionEntry =
                new DeletionOperationMappingEntry(getContainerClass()) {
                    public SecurityValidationResult canPerform(RPMObject rpmObject,
                                                               CombinedSecurityFlags securityFlags,
                                                               MessageContext messageContext)
                    {

                        // The parent is loaded through SecurityControllerUtil.loadParent with the
                        // message context, the same way the field entries find it, and not read
                        // straight from the object as the view check does.
                        RPMObject parent =
                                SecurityControllerUtil.loadParent(messageContext, rpmObject);

                        // instanceof is false for a null parent, so an assignment whose parent is
                        // not found falls through to UNDEFINED_RESULT.
                        if (parent instanceof Resource) {
                            // Example: if the parent resource's ID equals the current user's ID,
                            // the user is deleting from their own resource and needs
                            // CanEditPersonalCompetencySkills; any other resource needs
                            // CanEditResourceCompetencySkills. Deletion uses the edit flags, the
                            // same ones the field entries check for writes.
                            if (parent.getID().equals(
                                                      messageContext.getUser().getID()))
                            {
                                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditPersonalCompetencySkills,
                                                                                  securityFlags,
                                                                                  getErrorMessage(),
                                                                                  rpmObject.getClass());
                            } else {
                                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanEditResourceCompetencySkills,
                                                                                  securityFlags,
                                                                                  getErrorMessage(),
                                                                                  rpmObject.getClass());
                            }
                        }
                        // Assignments under any parent that is not a Resource get no verdict from
                        // this entry.
                        return SecurityValidationResult.UNDEFINED_RESULT;
                    }
                };
        return deletionEntry;
    }

    /**
     * <p>This method generates the field mapping entries of the resource attribute assignment.</p>
     * 
     * @param mappingEntryMap the map to fill with mapping entries.
     */
    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // The inherited field generator is not called, so only the twelve entries below are added,
        // each keyed by its field name.
        FieldMappingEntry fieldInfo = null;

        // No read or write flag arrays are set on these entries; their class picks the required
        // flag from the parent resource on every canRead and canWrite call, so all twelve fields
        // follow one rule.
        fieldInfo =
                new ResourceBasedResourceAttributeAssignmentMappingEntry("proficiencyLevel",
                                                                         getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new ResourceBasedResourceAttributeAssignmentMappingEntry("acquiredOn",
                                                                         getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new ResourceBasedResourceAttributeAssignmentMappingEntry("preferenceRank",
                                                                         getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new ResourceBasedResourceAttributeAssignmentMappingEntry("strategicFlag",
                                                                         getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new ResourceBasedResourceAttributeAssignmentMappingEntry("mandatory",
                                                                         getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new ResourceBasedResourceAttributeAssignmentMappingEntry("defaultFlag",
                                                                         getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new ResourceBasedResourceAttributeAssignmentMappingEntry("mandatoryDetails",
                                                                         getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new ResourceBasedResourceAttributeAssignmentMappingEntry("description",
                                                                         getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new ResourceBasedResourceAttributeAssignmentMappingEntry("rates",
                                                                         getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new ResourceBasedResourceAttributeAssignmentMappingEntry("experience",
                                                                         getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new ResourceBasedResourceAttributeAssignmentMappingEntry("lastUsedLocation",
                                                                         getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo =
                new ResourceBasedResourceAttributeAssignmentMappingEntry("lastUsedDateTime",
                                                                         getContainerClass());
        // A field added here with a plain FieldMappingEntry would not go through the parent-based
        // check that these entries apply.
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

    }

    /**
     * <p>This method generates ViewOperationMappingEntry for the bo. When the parent is a
     * Resource, viewing requires CanViewPersonalCompetencySkills for the current user's own
     * resource and CanViewResourceCompetencySkills otherwise.</p>
     * 
     * @return "view" operation security controller.
     */
    protected ViewOperationMappingEntry generateViewOperationMappingEntry() {
        // Mirrors the deletion entry but with the view flags: CanViewPersonalCompetencySkills for
        // the user's own resource and CanViewResourceCompetencySkills for any other.
        ViewOperationMappingEntry viewEntry =
                new ViewOperationMappingEntry(getContainerClass()) {
                    public SecurityValidationResult canPerform(RPMObject rpmObject,
                                                               CombinedSecurityFlags securityFlags,
                                                               MessageContext messageContext)
                    {
                        // The parent is read directly with getParent instead of being loaded, so
                        // this check sees a Resource only when the parent is already set on the
                        // object; a null parent yields UNDEFINED_RESULT.
                        RPMObject parent = rpmObject.getParent();

                        if (parent instanceof Resource) {
                            // A parent with a null ID is treated as another user's resource and
                            // takes the else branch, so it requires
                            // CanViewResourceCompetencySkills.
                            if (parent.getID() != null &&
                                messageContext.getUser().getID().equals(parent.getID()))
                            {
                                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewPersonalCompetencySkills,
                                                                                  securityFlags,
                                                                                  getErrorMessage(),
                                                                                  rpmObject.getClass());
                            } else {
                                return SecurityControllerUtil.calculateFlagResult(SecurityFlags.RESOURCE.CanViewResourceCompetencySkills,
                                                                                  securityFlags,
                                                                                  getErrorMessage(),
                                                                                  rpmObject.getClass());
                            }
                        }
                        return SecurityValidationResult.UNDEFINED_RESULT;
                    }
                };
        return viewEntry;
    }

}
