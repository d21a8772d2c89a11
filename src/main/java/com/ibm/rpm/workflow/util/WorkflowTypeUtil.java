/*
 * Resolves a rank string to a workflow group number, and then to a table type number, through two
 * static lookup tables filled once when the class loads. Only the first eight characters of the
 * rank are used, and they are matched exactly against the keys of the first table. The group found
 * there is then the key into the second table. Both public methods only read these maps, so no
 * setup call is needed before using them.
 */
package com.ibm.rpm.workflow.util;

import java.util.HashMap;

/**
 * WorkflowTypeUtil maps from rank to table type.
 */

public class WorkflowTypeUtil {

    /**
     * Keys are eight-character rank prefixes, compared exactly and case-sensitively; values are
     * the group constants below.
     */
    private static HashMap rankToWorkflowGroup = new HashMap();

    /**
     * Maps each group constant to a table type, and several groups share one type: for example,
     * groups 4 through 10 all give 3.
     */
    private static HashMap workflowGroupToTableType = new HashMap();

    public static final Integer WorkflowProjectGroup = new Integer(1);

    public static final Integer WorkflowDeliverableGroup = new Integer(2);

    public static final Integer WorkflowTaskGroup = new Integer(3);

    public static final Integer WorkflowChangeRequestGroup = new Integer(4);

    public static final Integer WorkflowRiskGroup = new Integer(5);

    public static final Integer WorkflowIssueGroup = new Integer(6);

    public static final Integer WorkflowRequirementGroup = new Integer(7);

    public static final Integer WorkflowDefectsGroup = new Integer(8);

    public static final Integer WorkflowServiceRequestsGroup = new Integer(9);

    public static final Integer WorkflowActionItemGroup = new Integer(10);

    public static final Integer WorkflowDocumentGroup = new Integer(11);

    public static final Integer WorkflowNoteMinutesGroup = new Integer(12);

    static {
        rankToWorkflowGroup.put("00000001", WorkflowProjectGroup);
        rankToWorkflowGroup.put("00000002", WorkflowDeliverableGroup);
        rankToWorkflowGroup.put("00000003", WorkflowTaskGroup);
        rankToWorkflowGroup.put("00000004", WorkflowChangeRequestGroup);
        rankToWorkflowGroup.put("00000005", WorkflowRiskGroup);
        rankToWorkflowGroup.put("00000006", WorkflowIssueGroup);
        rankToWorkflowGroup.put("0000000D", WorkflowRequirementGroup);
        rankToWorkflowGroup.put("0000000E", WorkflowDefectsGroup);
        rankToWorkflowGroup.put("0000000F", WorkflowServiceRequestsGroup);
        rankToWorkflowGroup.put("0000000H", WorkflowActionItemGroup);
        rankToWorkflowGroup.put("00000009", WorkflowDocumentGroup);
        rankToWorkflowGroup.put("0000000:", WorkflowNoteMinutesGroup);

        workflowGroupToTableType.put(WorkflowProjectGroup, new Integer(1));
        workflowGroupToTableType.put(WorkflowDeliverableGroup, new Integer(1));
        workflowGroupToTableType.put(WorkflowTaskGroup, new Integer(1));
        workflowGroupToTableType.put(WorkflowChangeRequestGroup, new Integer(3));
        workflowGroupToTableType.put(WorkflowRiskGroup, new Integer(3));
        workflowGroupToTableType.put(WorkflowIssueGroup, new Integer(3));
        workflowGroupToTableType.put(WorkflowRequirementGroup, new Integer(3));
        workflowGroupToTableType.put(WorkflowDefectsGroup, new Integer(3));
        workflowGroupToTableType.put(WorkflowServiceRequestsGroup, new Integer(3));
        workflowGroupToTableType.put(WorkflowActionItemGroup, new Integer(3));
        workflowGroupToTableType.put(WorkflowDocumentGroup, new Integer(4));
        workflowGroupToTableType.put(WorkflowNoteMinutesGroup, new Integer(4));
    }

    /**
     * Returns the table type of the workflow group that the first eight
     * characters of the rank belong to.
     */
    public static Integer rankToTableType(String rank) {
        // Nothing here checks for a rank shorter than eight characters, and for such a rank
        // substring throws StringIndexOutOfBoundsException.
        if (rank == null)
            return null;
        String rankPrefix = rank.substring(0, 8);
        if (rankPrefix == null) {
            return null;
        } else {
            Integer group = (Integer) rankToWorkflowGroup.get(rankPrefix);
            // An unknown prefix gives a null group, and the second map has no null key, so the
            // method then returns null. Example: "00000004XYZ" gives prefix "00000004", which
            // gives group 4 and then table type 3.
            return (Integer) workflowGroupToTableType.get(group);
        }
    }

    public static Integer rankToWorkflowGroup(String rank) {
        if (rank == null)
            return null;
        String rankPrefix = rank.substring(0, 8);
        if (rankPrefix == null) {
            return null;
        } else {
            // Uses the same prefix rule as rankToTableType but returns the group itself, or null
            // when the prefix is not a key.
            return (Integer) rankToWorkflowGroup.get(rankPrefix);
        }
    }

}
