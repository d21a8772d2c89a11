/*
 * Builds the role-based security tables for generic project containers: field, creation and
 * operation mapping entries, plus view and edit descriptors for twenty RTF slots built on each
 * call. Each generate method first lets the superclass fill the map it is given, then adds entries
 * keyed by field name, operation name or child class, so a key reused here replaces the inherited
 * entry. Field generation ends with a pass that wraps every entry in the map with a
 * project-description read flag, inherited entries included. Five names held in a static list are
 * set aside before that pass and put back afterwards. The RTF descriptors are not cached; each
 * call evaluates the role flags afresh against the combined flags passed in.
 */
package com.ibm.rpm.framework.security.controller.impl.role;

import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.security.FieldSecurityDescriptor;
import com.ibm.rpm.framework.security.SecuredFields;
import com.ibm.rpm.framework.security.SecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CombinedSecurityFlags;
import com.ibm.rpm.framework.security.controller.impl.CreationOperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.FieldMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.OperationMappingEntry;
import com.ibm.rpm.framework.security.controller.impl.SecurityControllerUtil;
import com.ibm.rpm.scorecard.containers.AssignedScorecard;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.ProjectOrganizationalAssignment;
import com.ibm.rpm.wbs.containers.ResourceTaskAssignment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Package-private, and it declares no instance fields; the only state declared here is the static
 * exclusion list, so each generate method works only on the map it is handed.
 */
class RoleBasedGenericProjectSecurityController extends RoleBasedAggregateNodeSecurityController {

    /**
     * Names whose field entries skip the project-description wrapping pass in
     * generateFieldMappingEntries. Removal goes by these strings and restoration goes by each
     * entry's name field, so each string must match both the map key and that entry's name. Adding
     * a name here keeps that entry exactly as built, with no description flag added.
     */
    private static final String[] PROJECT_DESCR_EXCLUDED_FIELD_NAMES = {"name", "scopeElement", "documentFolder",
            "portfolio", "calendar"};


    /**
     * Every entry built below uses this as its container class, so a subclass that overrides it
     * retargets all of them at once.
     */
    public Class getContainerClass() {
        return GenericProject.class;
    }

    /**
     * Calls the superclass first so the entries added here are put last and win on any child-class
     * key that both define. Values are keyed by childrenClass, so the map holds at most one
     * creation entry per child type.
     */
    protected void generateCreationOperationMappingEntries(Map mappingEntryMap) {
        super.generateCreationOperationMappingEntries(mappingEntryMap);

        CreationOperationMappingEntry creationInfo = null;

        //creation operation to assign a scorecard
        creationInfo = new CreationOperationMappingEntry("create assigned scorecards",
                getContainerClass(), AssignedScorecard.class);
        // The same flag gates the "assign scorecard" operation and writing the assignedScorecards
        // field, so one role permission covers all three ways of attaching scorecards to a
        // project.
        creationInfo.securityFlag = SecurityFlags.ROLE.CanAddRemoveProjectScorecard;
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);

        //creation operation to create a resource task assignment
        creationInfo = new RoleBasedCreateProjectResourceTaskAssignmentMappingEntry("CreateResourceTaskAssignment",
                getContainerClass(), ResourceTaskAssignment.class);

        // Unlike the other two creation entries, this one is given no securityFlag here; it
        // receives only its name and the two classes, and any further check belongs to its own
        // class.
        mappingEntryMap.put(creationInfo.childrenClass, creationInfo);
        
        //creation operation to add an assigned organization to a generic project
        creationInfo = new CreationOperationMappingEntry("create project organizational assignments", 
                getContainerClass(), ProjectOrganizationalAssignment.class);
        // Adding an organizational assignment needs the edit flag, while reading the
        // organizationalAssignments field further down needs the matching view flag.
        creationInfo.securityFlag = SecurityFlags.ROLE.CanEditAssignedOrganizations;
        mappingEntryMap.put(creationInfo.childrenClass,  creationInfo);        
    }

    protected void generateFieldMappingEntries(Map mappingEntryMap) {
        // Inherited field entries land in the map first; the wrapping pass at the end of this
        // method wraps them as well unless their name is on the exclusion list.
        super.generateFieldMappingEntries(mappingEntryMap);

        FieldMappingEntry fieldInfo = null;

        //Generic Project specific security
        fieldInfo = new RoleBasedGenericProjectMappingEntry("published", getContainerClass());
        // This entry uses the RoleBasedGenericProjectMappingEntry subclass, unlike the others
        // here. Because "published" is not on the exclusion list, the entry itself ends up wrapped
        // by the description pass.
        fieldInfo.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanPublishSecurity};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        //Project specific security
        fieldInfo = new FieldMappingEntry("parent", getContainerClass());
        fieldInfo.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanMoveProjects};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        fieldInfo = new FieldMappingEntry("defectScorecard", getContainerClass());
        // The seven default scorecard fields (defect, action, risk, changeRequest, issue,
        // requirement, serviceRequest) all use the same CanViewDefaultScorecards and
        // CanAddRemoveDefaultScorecards pair; changing one entry alone makes them diverge.
        fieldInfo.canReadSecurityFlags =
                new Integer[] {SecurityFlags.ROLE.CanViewDefaultScorecards};
        fieldInfo.canWriteSecurityFlags =
                new Integer[] {SecurityFlags.ROLE.CanAddRemoveDefaultScorecards};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        // Registered with no flags of its own, so after the wrapping pass the description flag is
        // the only read flag this method gives it. The same holds for the other
        // attribute-assignment entries below.
        fieldInfo = new FieldMappingEntry("defectAttributeAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        // calendar is on the exclusion list, so its CanViewProjectCalendar read flag stays the
        // entry's own and the description flag is never added.
        fieldInfo = new FieldMappingEntry("calendar", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewProjectCalendar};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("riskAttributeAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("requirementAttributeAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("workflowRoleMappings", getContainerClass());
        fieldInfo.canReadSecurityFlags =
                new Integer[] {SecurityFlags.ROLE.CanViewWorkflowRoleMapping};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        // portfolio has no flags and is also excluded from wrapping, so this method adds no read
        // or write flag to it at all.
        fieldInfo = new FieldMappingEntry("portfolio", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        // These are the project scorecard flags, separate from the default scorecard pair used by
        // the individual *Scorecard fields.
        fieldInfo = new FieldMappingEntry("assignedScorecards", getContainerClass());
        fieldInfo.canReadSecurityFlags =
                new Integer[] {SecurityFlags.ROLE.CanViewProjectScorecard};
        fieldInfo.canWriteSecurityFlags =
                new Integer[] {SecurityFlags.ROLE.CanAddRemoveProjectScorecard};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("deliverableAttributeAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("actionScorecard", getContainerClass());
        fieldInfo.canReadSecurityFlags =
                new Integer[] {SecurityFlags.ROLE.CanViewDefaultScorecards};
        fieldInfo.canWriteSecurityFlags =
                new Integer[] {SecurityFlags.ROLE.CanAddRemoveDefaultScorecards};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("documentAttributeAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("riskScorecard", getContainerClass());
        fieldInfo.canReadSecurityFlags =
                new Integer[] {SecurityFlags.ROLE.CanViewDefaultScorecards};
        fieldInfo.canWriteSecurityFlags =
                new Integer[] {SecurityFlags.ROLE.CanAddRemoveDefaultScorecards};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("earnedValuesCalculationState", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        // Read and write are both gated by the pursuit view and edit pair. Because this entry is
        // wrapped, the description flag is also placed on the wrapper.
        fieldInfo = new FieldMappingEntry("probabilityPercent", getContainerClass());
        fieldInfo.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewPursuit};
        fieldInfo.canWriteSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanEditPursuit};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("defaultSteps", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("issueAttributeAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("changeRequestScorecard", getContainerClass());
        fieldInfo.canReadSecurityFlags =
                new Integer[] {SecurityFlags.ROLE.CanViewDefaultScorecards};
        fieldInfo.canWriteSecurityFlags =
                new Integer[] {SecurityFlags.ROLE.CanAddRemoveDefaultScorecards};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("currency", getContainerClass());
        // Only reading is restricted here; no write flag is set for currency.
        fieldInfo.canReadSecurityFlags = new Integer[] {SecurityFlags.ROLE.CanViewCurrency};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("issueScorecard", getContainerClass());
        fieldInfo.canReadSecurityFlags =
                new Integer[] {SecurityFlags.ROLE.CanViewDefaultScorecards};
        fieldInfo.canWriteSecurityFlags =
                new Integer[] {SecurityFlags.ROLE.CanAddRemoveDefaultScorecards};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("taskAttributeAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("requirementScorecard", getContainerClass());
        fieldInfo.canReadSecurityFlags =
                new Integer[] {SecurityFlags.ROLE.CanViewDefaultScorecards};
        fieldInfo.canWriteSecurityFlags =
                new Integer[] {SecurityFlags.ROLE.CanAddRemoveDefaultScorecards};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("serviceRequestScorecard", getContainerClass());
        fieldInfo.canReadSecurityFlags =
                new Integer[] {SecurityFlags.ROLE.CanViewDefaultScorecards};
        fieldInfo.canWriteSecurityFlags =
                new Integer[] {SecurityFlags.ROLE.CanAddRemoveDefaultScorecards};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("projectCostCenter", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        // Only writing is restricted: setting the default project needs CanSetAsDefaultProject,
        // while reading gets just the description flag from the pass below.
        fieldInfo = new FieldMappingEntry("defaultProject", getContainerClass());
        fieldInfo.canWriteSecurityFlags =
                new Integer[] {SecurityFlags.ROLE.CanSetAsDefaultProject};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("actionAttributeAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("changeRequestAttributeAssignments", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("serviceRequestAttributeAssignments",
                getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        fieldInfo = new FieldMappingEntry("opportunity", getContainerClass());
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        fieldInfo = new FieldMappingEntry("organizationalAssignments", getContainerClass());
        fieldInfo.canReadSecurityFlags =
                new Integer[] {SecurityFlags.ROLE.CanViewAssignedOrganizations};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);
        
        // Last entry added before the wrapping pass. Any field entry meant to receive the
        // description flag must be put in the map above this point; an entry added after the pass
        // stays unwrapped.
        fieldInfo = new FieldMappingEntry("assignmentType", getContainerClass());
        fieldInfo.canReadSecurityFlags =
                new Integer[] {SecurityFlags.ROLE.CanViewAssignmentType};
        fieldInfo.canWriteSecurityFlags =
                new Integer[] {SecurityFlags.ROLE.CanEditAssignmentType};
        mappingEntryMap.put(fieldInfo.name, fieldInfo);

        // every field except the excluded ones is wrapped so that reading it also
        // depends on the project description flag; excluded entries are put back afterwards
        final FieldMappingEntry[] fields 
                             = new FieldMappingEntry[PROJECT_DESCR_EXCLUDED_FIELD_NAMES.length];
        // Pulls the excluded entries out before iterating so the wrapping loop never reaches them.
        // For a name that was never added, remove returns null and leaves its slot null. Example:
        // the list has five names, so fields has five slots; if one name is absent, that slot
        // stays null and is skipped on restore.
        for (int i = 0; i < PROJECT_DESCR_EXCLUDED_FIELD_NAMES.length; i++) {
            // The cast runs before the try block, so if a value is not a FieldMappingEntry the
            // exception is thrown before the finally restoration is set up.
            fields[i] = (FieldMappingEntry) mappingEntryMap.remove(
                            PROJECT_DESCR_EXCLUDED_FIELD_NAMES[i]);
        }
        // The finally block puts the excluded entries back even if wrapping throws, so a failure
        // in the loop does not also drop those names from the map.
        try {
            // A single array instance is shared by every wrapper created in the loop; mutating it
            // later would change the read flags of all wrapped entries at once.
            Integer[] flags = {SecurityFlags.ROLE.CanViewProjectDescription};
            for (Iterator j = mappingEntryMap.entrySet().iterator(); j.hasNext();) {
                Map.Entry entry = (Map.Entry) j.next();
                // The wrapper keeps the original key as its name and receives the original entry
                // as its third argument, so that entry and its own read and write flags are handed
                // to the wrapper rather than discarded.
                fieldInfo = new RoleBasedProjectDescriptionMappingEntry((String) entry.getKey(),
                        getContainerClass(), (FieldMappingEntry) entry.getValue());
                // Sets read flags on the wrapper only. Example: the assignedScorecards entry
                // passed in still holds CanViewProjectScorecard, while the new wrapper's read
                // flags become CanViewProjectDescription.
                fieldInfo.canReadSecurityFlags = flags;
                // setValue replaces the value through the entry being iterated without adding or
                // removing keys; calling put or remove on the map inside this loop could instead
                // break the iteration.
                entry.setValue(fieldInfo);
            }
        } finally {
            // Restores each entry under its own name field, not the excluded-name string, so the
            // two must agree for the entry to return under its old key.
            for (int i = 0; i < fields.length; i++) {
                // Null slots are skipped, so this restoration never inserts a null value.
                if (fields[i] != null) {
                    mappingEntryMap.put(fields[i].name, fields[i]);
                }
            }
        }

    }


    /**
     * Operations are keyed by their name string, so callers must look them up with exactly the
     * same text. Superclass operations are added first, and a same-named operation here replaces
     * the inherited one.
     */
    protected void generateOperationMappingEntries(Map mappingEntryMap) {
        super.generateOperationMappingEntries(mappingEntryMap);

        OperationMappingEntry operationInfo = null;

        // Each operation entry in this method is given exactly one role flag through securityFlag.
        operationInfo = new OperationMappingEntry("merge projects", getContainerClass());
        operationInfo.securityFlag = SecurityFlags.ROLE.CanMergeProjects;
        mappingEntryMap.put(operationInfo.name, operationInfo);

        operationInfo = new OperationMappingEntry("import/export", getContainerClass());
        operationInfo.securityFlag = SecurityFlags.ROLE.CanImportExport;
        mappingEntryMap.put(operationInfo.name, operationInfo);

        operationInfo = new OperationMappingEntry("send to archive", getContainerClass());
        operationInfo.securityFlag = SecurityFlags.ROLE.CanSendToArchive;
        mappingEntryMap.put(operationInfo.name, operationInfo);

        operationInfo = new OperationMappingEntry("publish bubble", getContainerClass());
        operationInfo.securityFlag = SecurityFlags.ROLE.CanPublishBubble;
        mappingEntryMap.put(operationInfo.name, operationInfo);

        operationInfo = new OperationMappingEntry("decommission project", getContainerClass());
        operationInfo.securityFlag = SecurityFlags.ROLE.CanProjectDecommission;
        mappingEntryMap.put(operationInfo.name, operationInfo);

        operationInfo = new OperationMappingEntry("level with IBM Rational Portfolio Manager",
                getContainerClass());
        operationInfo.securityFlag = SecurityFlags.ROLE.CanLevelWithIBMRationalPortfolioManager;
        mappingEntryMap.put(operationInfo.name, operationInfo);

        operationInfo = new OperationMappingEntry("copy calculated results", getContainerClass());
        operationInfo.securityFlag = SecurityFlags.ROLE.CanCopyCalculatedResults;
        mappingEntryMap.put(operationInfo.name, operationInfo);

        operationInfo = new OperationMappingEntry(
                "copy dates and schedules or commit affected resources", getContainerClass());
        operationInfo.securityFlag =
                SecurityFlags.ROLE.CanCopyDatesAndSchedulesCommitAffectedResources;
        mappingEntryMap.put(operationInfo.name, operationInfo);

        operationInfo = new OperationMappingEntry("rollup EV", getContainerClass());
        operationInfo.securityFlag = SecurityFlags.ROLE.CanRollupEV;
        mappingEntryMap.put(operationInfo.name, operationInfo);

        operationInfo = new OperationMappingEntry(
                "save baseline estimates dates in WBS Financials and in affected assignments",
                getContainerClass());
        operationInfo.securityFlag =
                SecurityFlags.ROLE.CanSaveBaselineEstDatesWSFinancialsAndAffectedAssignments;
        mappingEntryMap.put(operationInfo.name, operationInfo);

        operationInfo = new OperationMappingEntry(
                "save baseline WBS Dates in WBS inancials and in assignments", getContainerClass());
        operationInfo.securityFlag =
                SecurityFlags.ROLE.CanSaveBaselineWBSDatesWBSFinancialsAndAssignments;
        mappingEntryMap.put(operationInfo.name, operationInfo);

        operationInfo = new OperationMappingEntry("save baseline cross charges",
                getContainerClass());
        operationInfo.securityFlag = SecurityFlags.ROLE.CanSaveBaselineCrossCharges;
        mappingEntryMap.put(operationInfo.name, operationInfo);

        operationInfo = new OperationMappingEntry("save baseline unlimited amount of times",
                getContainerClass());
        operationInfo.securityFlag = SecurityFlags.ROLE.CanBaselineUnlimited;
        mappingEntryMap.put(operationInfo.name, operationInfo);

        // assign scorecard to an entire project
        operationInfo = new OperationMappingEntry("assign scorecard",
                getContainerClass());
        // Covers scorecard assignment for the whole project as a named operation, alongside the
        // AssignedScorecard creation entry that uses the same flag.
        operationInfo.securityFlag = SecurityFlags.ROLE.CanAddRemoveProjectScorecard;
        mappingEntryMap.put(operationInfo.name, operationInfo);
    }

    /**
     * Returns a new map with one descriptor per RTF slot, keyed by SecuredFields.INTEGERS[n] for n
     * from 1 to 20; index 0 is not used here. For each slot, canView and canEdit are computed
     * separately by calculateFlagValue from that slot's own view and edit flags against the
     * combined flags.
     */
    protected Map buildRTFSecurityDescriptors(SecurityControllerUtil.ReferencedObjectInfo objectInfo,
                                            CombinedSecurityFlags combinedSecurityFlags,
                                            MessageContext messageContext) {
        // A new HashMap is built on every call, so changes a caller makes to the result do not
        // carry into later calls.
        Map rtfSecurityDescrs = new HashMap();
        FieldSecurityDescriptor rtfSecurityDescr = null;

        // Each slot gets its own descriptor instance; reusing one object would leave every key
        // pointing at the values set for the last slot.
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF1");
        rtfSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewProjectRTFs1, combinedSecurityFlags)
        );
        rtfSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditProjectRTFs1, combinedSecurityFlags)
        );
        // Keyed by the entry at index 1 of SecuredFields.INTEGERS, matching the number in the name
        // "RTF1" and the suffix of both flags. Every block below keeps that number equal across
        // name, flags and index.
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[1], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF2");
        rtfSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewProjectRTFs2, combinedSecurityFlags)
        );
        rtfSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditProjectRTFs2, combinedSecurityFlags)
        );
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[2], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF3");
        rtfSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewProjectRTFs3, combinedSecurityFlags)
        );
        rtfSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditProjectRTFs3, combinedSecurityFlags)
        );
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[3], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF4");
        rtfSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewProjectRTFs4, combinedSecurityFlags)
        );
        rtfSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditProjectRTFs4, combinedSecurityFlags)
        );
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[4], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF5");
        rtfSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewProjectRTFs5, combinedSecurityFlags)
        );
        rtfSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditProjectRTFs5, combinedSecurityFlags)
        );
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[5], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF6");
        rtfSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewProjectRTFs6, combinedSecurityFlags)
        );
        rtfSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditProjectRTFs6, combinedSecurityFlags)
        );
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[6], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF7");
        rtfSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewProjectRTFs7, combinedSecurityFlags)
        );
        rtfSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditProjectRTFs7, combinedSecurityFlags)
        );
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[7], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF8");
        rtfSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewProjectRTFs8, combinedSecurityFlags)
        );
        rtfSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditProjectRTFs8, combinedSecurityFlags)
        );
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[8], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF9");
        rtfSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewProjectRTFs9, combinedSecurityFlags)
        );
        rtfSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditProjectRTFs9, combinedSecurityFlags)
        );
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[9], rtfSecurityDescr);

        // To add or change a slot, edit all four places in its block together: name, view flag,
        // edit flag and INTEGERS index. A mismatch pairs one slot's name with another slot's
        // flags.
        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF10");
        rtfSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewProjectRTFs10, combinedSecurityFlags)
        );
        rtfSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditProjectRTFs10, combinedSecurityFlags)
        );
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[10], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF11");
        rtfSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewProjectRTFs11, combinedSecurityFlags)
        );
        rtfSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditProjectRTFs11, combinedSecurityFlags)
        );
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[11], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF12");
        rtfSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewProjectRTFs12, combinedSecurityFlags)
        );
        rtfSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditProjectRTFs12, combinedSecurityFlags)
        );
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[12], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF13");
        rtfSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewProjectRTFs13, combinedSecurityFlags)
        );
        rtfSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditProjectRTFs13, combinedSecurityFlags)
        );
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[13], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF14");
        rtfSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewProjectRTFs14, combinedSecurityFlags)
        );
        rtfSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditProjectRTFs14, combinedSecurityFlags)
        );
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[14], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF15");
        rtfSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewProjectRTFs15, combinedSecurityFlags)
        );
        rtfSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditProjectRTFs15, combinedSecurityFlags)
        );
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[15], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF16");
        rtfSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewProjectRTFs16, combinedSecurityFlags)
        );
        rtfSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditProjectRTFs16, combinedSecurityFlags)
        );
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[16], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF17");
        rtfSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewProjectRTFs17, combinedSecurityFlags)
        );
        rtfSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditProjectRTFs17, combinedSecurityFlags)
        );
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[17], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF18");
        rtfSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewProjectRTFs18, combinedSecurityFlags)
        );
        rtfSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditProjectRTFs18, combinedSecurityFlags)
        );
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[18], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF19");
        rtfSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewProjectRTFs19, combinedSecurityFlags)
        );
        rtfSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditProjectRTFs19, combinedSecurityFlags)
        );
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[19], rtfSecurityDescr);

        rtfSecurityDescr = new FieldSecurityDescriptor();
        rtfSecurityDescr.setName("RTF20");
        rtfSecurityDescr.setCanView(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanViewProjectRTFs20, combinedSecurityFlags)
        );
        rtfSecurityDescr.setCanEdit(
                SecurityControllerUtil.calculateFlagValue(
                        SecurityFlags.ROLE.CanEditProjectRTFs20, combinedSecurityFlags)
        );
        // The highest index used is 20, so SecuredFields.INTEGERS must hold at least 21 entries or
        // this line throws ArrayIndexOutOfBoundsException.
        rtfSecurityDescrs.put(SecuredFields.INTEGERS[20], rtfSecurityDescr);

        // The map holds twenty descriptors as long as entries 1 through 20 of INTEGERS are
        // distinct; equal keys would let a later put replace an earlier descriptor.
        return rtfSecurityDescrs;
    }



}
