/*
 * Loads task assignments whose task is a personal task as PersonalTaskAssignment containers, on
 * top of the shared timesheet assignment manager. getFilter builds the SQL restriction on
 * TASK_ASSIGNMENTS. It keeps only assignments to TMT_WBS tasks of type 306 whose REC_STATUS is not
 * 'D', and to resources passing the resource manager's own filter. getJoinCondition reuses that
 * restriction for direct queries and for joins from the task manager. After each row is read,
 * loadRelatedObjects loads its personal task and then its parent.
 */
package com.ibm.rpm.timesheet.managers;

import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.timesheet.containers.PersonalTask;
import com.ibm.rpm.timesheet.containers.PersonalTaskAssignment;

import java.util.HashSet;

public class PersonalTaskAssignmentManager extends com.ibm.rpm.timesheet.managers.AbstractTimesheetTaskAssignmentManager {

    /**
     * Class names of the containers this manager serves; the static block fills it with one entry
     * and registers each entry with the factory.
     */
    private static final HashSet CONTAINERS = new HashSet();

    public java.lang.String getFilter() {

        /* exclude tasks that don't exist */
        java.lang.StringBuffer wbsRecStatusFilter = new java.lang.StringBuffer();
        // The task sub-select filter drops TMT_WBS rows with a null ELEMENT_ID or with REC_STATUS
        // 'D'.
        wbsRecStatusFilter.append("TMT_WBS.ELEMENT_ID");
        wbsRecStatusFilter.append(" IS NOT NULL ");
        wbsRecStatusFilter.append(" AND ");
        wbsRecStatusFilter.append("TMT_WBS.REC_STATUS");
        wbsRecStatusFilter.append(" != 'D'");

        /* build filter for task assignment */
        com.ibm.rpm.framework.util.SqlBuffer tasksAssignmentFilter = new com.ibm.rpm.framework.util.SqlBuffer();
        tasksAssignmentFilter.appendSubSelect(
                "TASK_ASSIGNMENTS.TASK_ID",
                "TMT_WBS.ELEMENT_ID",
                "TMT_WBS",
                wbsRecStatusFilter.toString());
        // The type test is appended before the closing parenthesis, so it belongs to the task
        // sub-select rather than to the outer filter.
        tasksAssignmentFilter.appendEqual("TMT_WBS.TYPE_ID", 306);
        tasksAssignmentFilter.appendCloseParenthesis();

        /* exclude resources that don't exist */
        tasksAssignmentFilter.appendSubSelect(
                "TASK_ASSIGNMENTS.RESOURCE_ID",
                "RESOURCES.RESOURCE_ID",
                "RESOURCES",
                (new com.ibm.rpm.resource.managers.ResourceManager()).getFilter());
        // The resource sub-select reuses the filter of a new ResourceManager, so resource
        // exclusions follow that manager's rules.
        tasksAssignmentFilter.appendCloseParenthesis();
        return tasksAssignmentFilter.toString();
    }

    protected com.ibm.rpm.framework.RPMObject createContainer(java.sql.ResultSet rs, com.ibm.rpm.framework.MessageContext mc)
            throws com.ibm.rpm.framework.RPMException,
            java.sql.SQLException {
        return new PersonalTaskAssignment();
    }

    protected com.ibm.rpm.framework.RPMObject loadRelatedObjects(com.ibm.rpm.framework.RPMObject rpmObject, com.ibm.rpm.framework.RPMObjectScope rpmObjectScope, com.ibm.rpm.framework.MessageContext mc, com.ibm.rpm.framework.util.FieldValueMap relatedFields, int index, boolean isDelta)
            throws com.ibm.rpm.framework.RPMException,
            java.sql.SQLException,
            java.text.ParseException {
        com.ibm.rpm.timesheet.containers.PersonalTaskAssignment pta = (com.ibm.rpm.timesheet.containers.PersonalTaskAssignment) rpmObject;

        com.ibm.rpm.timesheet.managers.TimesheetTaskManager proceduresMgr =
                (com.ibm.rpm.timesheet.managers.TimesheetTaskManager) getManagerInstance(PersonalTask.class.getName());

        /* load personal task */
        com.ibm.rpm.timesheet.containers.PersonalTask procedure = new PersonalTask();
        // The related field stored under key 4 for this row is taken as the personal task id; the
        // task is then loaded with a null scope, passing isDelta through.
        procedure.setID(
                (java.lang.String) relatedFields.get(index, 4));

        procedure = (com.ibm.rpm.timesheet.containers.PersonalTask) proceduresMgr.loadByPrimaryKey(procedure, null, mc, isDelta);

        if (isDelta) {
            pta.deltaPersonalTask(procedure);
        } else {
            pta.setPersonalTask(procedure);
        }

        // The parent is loaded after the personal task has been set, through the inherited
        // loadParent.
        loadParent(pta, relatedFields, index, isDelta, mc);

        return pta;
    }

    protected com.ibm.rpm.framework.JoinCondition getJoinCondition(com.ibm.rpm.framework.RPMObjectManager om, java.lang.String filter, int depth, java.lang.String containerName, java.lang.String contextName)
            throws com.ibm.rpm.framework.RPMException {
        JoinCondition jc = null;
        // A null manager means a direct query on TASK_ASSIGNMENTS built with getFilter, and a
        // given filter is then passed to setCondition. From the TimesheetTaskManager the join is a
        // sub-select matching TMT_WBS.ELEMENT_ID to TASK_ASSIGNMENTS.TASK_ID under the same
        // filter.
        if (om == null) {
            jc = new JoinCondition("TASK_ASSIGNMENTS", getFilter());
            if (filter != null) {
                jc.setCondition(filter);
            }
        } else if (om instanceof com.ibm.rpm.timesheet.managers.TimesheetTaskManager) {
            jc = JoinCondition.createSubSelect(
                    "TMT_WBS.ELEMENT_ID",
                    "TASK_ASSIGNMENTS.TASK_ID",
                    "TASK_ASSIGNMENTS",
                    getFilter());
        } else {
            ExceptionUtil.handleUnsupportedJoinCondition(this, om, ExceptionUtil.JOIN);
        }
        return jc;
    }

    static {
        // Registration runs when the class is loaded, so the factory maps PersonalTaskAssignment
        // to this manager only once this class has been loaded.
        CONTAINERS.add(PersonalTaskAssignment.class.getName());
        String[] entries = new String[CONTAINERS.size()];
        CONTAINERS.toArray(entries);
        for (int i = 0; i < entries.length; i++) {

            com.ibm.rpm.framework.RPMManagerFactory.getInstance().
                    addContainerToMap(entries[i],
                    PersonalTaskAssignmentManager.class);
        }
    }
}
