package com.ibm.rpm.workflow.util;

import com.ibm.rpm.communications.types.WorkflowState;
import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.document.managers.DocumentUtil;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.EnumeratedTypeUtil;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.scopemanagement.containers.AbstractScope;
import com.ibm.rpm.wbs.containers.GenericProject;
import com.ibm.rpm.wbs.containers.WorkElement;
import com.ibm.rpm.workflow.containers.RunningWorkflowProcess;
import com.ibm.rpm.workflow.containers.WorkflowProcess;
import com.ibm.rpm.workflow.containers.WorkflowRole;
import com.ibm.rpm.workflow.containers.WorkflowRoleMapping;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Utility containing common methods for example for retrieving a WorkflowProcess name from the
 * database.
 */
public class WorkflowUtil {

    /**
     * Gets the process name with the specified process ID
     * 
     * @param process is the <code>WorkflowProcess</code> object
     * @param messageContext a message context containing all the communication information (e.g.
     *        IDs)
     * @return String ( the name if found )
     * @throws RPMException is thrown for possible exceptions that may occur
     */
    public static String getProcessName(WorkflowProcess process,
            MessageContext messageContext) throws RPMException {

        // Selects the element name from TMT_WORKFLOW_CYCLES by ELEMENT_ID. The process ID is
        // passed as a bind parameter matching the single question mark.
        SqlBuffer sb = new SqlBuffer();
        sb.appendEqualQuestionMark("TMT_WORKFLOW_CYCLES.ELEMENT_ID");
        Object[] params = new Object[] { process.getID() };
        String name =  (String) ManagerUtil.selectColumnValue(String.class,
                process, "name", "TMT_WORKFLOW_CYCLES.ELEMENT_NAME", "TMT_WORKFLOW_CYCLES", sb,
                params, messageContext);
        // A missing row gives null, which is returned as is. Otherwise padding is trimmed, so a
        // stored "Review  " comes back as "Review".
        if (name != null){
            name = name.trim();
        }
        return name;
    }

    /**
     * Checks if process is active (not deleted).
     *
     * @param process is the <code>WorkflowProcess</code> object
     * @param messageContext a message context containing all the communication information (e.g.
     *        IDs)
     * @return boolean if process is active or not
     * @throws RPMException is thrown for possible exceptions that may occur
     */
    public static boolean isProcessActive(WorkflowProcess process,
                                          MessageContext messageContext) throws RPMException {
        // The same lookup as getProcessName, but it reads CONFIG_FLAG instead of the name.
        SqlBuffer sb = new SqlBuffer();
        sb.appendEqualQuestionMark("TMT_WORKFLOW_CYCLES.ELEMENT_ID");
        Object[] params = new Object[] { process.getID() };
        Integer active =  (Integer) ManagerUtil.selectColumnValue(Integer.class,
                process, "active", "TMT_WORKFLOW_CYCLES.CONFIG_FLAG", "TMT_WORKFLOW_CYCLES", sb,
                params, messageContext);
        // Only a flag of exactly 3 counts as active. Any other value, such as 1, returns false.
        return (active.intValue() == 3);
    }

    /**
     * Loads the state of a running workflow process from database.
     * 
     * @param runningProcess the running workflow process
     * @param messageContext is the messageContext containing all the communication information (e.g.
     *        user, pass, etc.)
     * @return WorkflowState representing the state of the workflow process
     * @throws RPMException is thrown for possible exceptions occurred (e.g. connection to db,
     *         rule evaluation, etc.)
     */
    public static WorkflowState loadWorkflowProcessState(RunningWorkflowProcess runningProcess,
            MessageContext messageContext) throws RPMException {
        // END_CYCLE is read as a string and then parsed to an Integer key for the WorkflowState
        // enumeration. A non-numeric value makes new Integer throw NumberFormatException.
        SqlBuffer sb = new SqlBuffer();
        sb.appendEqualQuestionMark("TMT_WORKFLOWS.ELEMENT_ID");
        Object[] params = new Object[] { runningProcess.getID() };
        String state = (String) ManagerUtil.selectColumnValue(String.class,
                runningProcess, "state", "TMT_WORKFLOWS.END_CYCLE",
                "TMT_WORKFLOWS", sb, params, messageContext);
        return (WorkflowState) EnumeratedTypeUtil.getInstance().getType(null,
                WorkflowState.class, new Integer(state));
    }

    /**
     * Loads the rank of a workflow process from database
     * 
     * @param process is the <code>WorkflowProcess</code> object
     * @param messageContext is the messageContext containing all the communication information (e.g.
     *        user, pass, etc.)
     * @return String representing the rank
     * @throws RPMException is thrown for possible exceptions occurred (e.g. connection to db,
     *         rule evaluation, etc.)
     */
    public static String loadWorkflowRank(WorkflowProcess process,
            MessageContext messageContext) throws RPMException {
        String rank = null;
        // A null process or an unsaved process with no ID returns null without touching the
        // database.
        if (process == null || process.getID() == null) {
            return rank;
        }

        SqlBuffer sb = new SqlBuffer();
        String table = "TMT_WORKFLOW_CYCLES";
        String column = table + ".RANK";
        // Rank is matched on ELEMENT_ID. The null property name means no named field of the
        // process is involved.
        sb.appendEqualQuestionMark(table + ".ELEMENT_ID");
        Object[] params = new Object[] { process.getID() };
        rank = (String) ManagerUtil.selectColumnValue(String.class, process,
                null, column, table, sb, params, messageContext);
        return rank;
    }

    /**
     * Loads the associated project ID of rpm object.
     * 
     * @param parameter is the parameter object (RPMObject or AbstractScope)
     * @param messageContext is the message context containing all the communication information (e.g.
     *        IDs)
     * @return String representing associated project ID
     * @throws RPMException is thrown for possible exceptions occurred (e.g. connection to db,
     *         rule evaluation, etc.)
     */
    public static String loadAssociatedProjectID(RPMObject parameter,
            MessageContext messageContext) throws RPMException {
        String rpmObjectID = null;
        // The branches are tested in order, and the first type that matches wins. A type matching
        // none returns null.
        if (parameter instanceof GenericProject) {
            rpmObjectID = parameter.getID();
        } else if (parameter instanceof WorkElement) {
            // Using the parent already in memory avoids a query when the work element hangs
            // directly under a project.
            if ((parameter.getParent() != null)
                    && (parameter.getParent() instanceof GenericProject)) {
                rpmObjectID = parameter.getParent().getID();
            }
            // the parent is not a project, so query the database for the project ID
            if (rpmObjectID == null) {
                SqlBuffer sb = new SqlBuffer();
                sb.appendEqualQuestionMark("TMT_WBS.ELEMENT_ID");
                Object[] params = new Object[] { parameter.getID() };
                rpmObjectID = (String) ManagerUtil.selectColumnValue(
                        String.class, parameter, null,
                        "TMT_WBS.PROJECT_ID", "TMT_WBS", sb, params,
                        messageContext);
            }
        } else if (parameter instanceof AbstractScope) {
            // Scope elements keep their project ID in TMT_CRI rather than TMT_WBS.
            SqlBuffer sb = new SqlBuffer();
            sb.appendEqualQuestionMark("TMT_CRI.ELEMENT_ID");
            Object[] params = new Object[] { parameter.getID() };
            rpmObjectID = (String) ManagerUtil.selectColumnValue(
                    String.class, parameter, null,
                    "TMT_CRI.PROJECT_ID", "TMT_CRI", sb, params,
                    messageContext);
        }
        else if (parameter instanceof GenericDocument) {
            SqlBuffer sb = new SqlBuffer();
            // The column names are unqualified because the document table name comes from
            // DocumentUtil at run time.
            sb.appendEqualQuestionMark("ELEMENT_ID");
            Object[] params = new Object[] { parameter.getID() };
            rpmObjectID = (String) ManagerUtil.selectColumnValue(
                    String.class, parameter, null,
                    "PROJECT_ID", DocumentUtil.getInstance()
                    .getTableName("Document"),
                    sb, params,
                    messageContext);
        }
        return rpmObjectID;
    }

    /**
     * Checks if the workflow is already associated (in PROJECT_WKF_PROCESS table) to the
     * specified project
     * 
     * @param process is the WorkflowProcess candidate for association
     * @param projectId is the project ID
     * @param messageContext is the message context
     * @throws RPMException is thrown for possible exceptions occurred (e.g. connection to db,
     *         rule evaluation, etc.)
     * @return boolean (true if the workflow is associated already)
     */
    public static boolean isWorkflowAssociated(
            WorkflowProcess process, String projectId, MessageContext messageContext)
            throws RPMException {
        // find the project association in PROJECT_WKF_PROCESS table
        boolean exists = false;
        SqlBuffer sb = new SqlBuffer();
        String tableAssoc = "PROJECT_WKF_PROCESS";
        String column = tableAssoc + "." + "CONFIG_FLAG";
        // Each appendEqualQuestionMark adds one placeholder, so params must list process ID then
        // project ID in that order.
        sb.appendEqualQuestionMark(tableAssoc + ".PROCESS_ID");
        sb.appendEqualQuestionMark(tableAssoc + ".PROJECT_ID");
        Object[] params = new Object[] { process.getID(), projectId };
        Integer isAssociated = (Integer) ManagerUtil.selectColumnValue(
                Integer.class, process, null, column, tableAssoc, sb,
                params, messageContext);
        // A missing row or a flag other than 1 or 3 counts as not associated. For example, a flag
        // of 0 gives false.
        if (isAssociated != null) {
            exists = isAssociated.intValue() == 1
                    || isAssociated.intValue() == 3;
        }
        return exists;
    }

    /**
     * Loads the rank of a workflow process from database looking only for parent
     * 
     * @param parameter is the rpm object ( RPMObject or AbstractScope )
     * @param groupTypeId the typeId of the workflow process
     * @param messageContext is the messageContext containing all the communication information (e.g.
     *        user, pass, etc.)
     * @return String representing the rank
     * @throws RPMException is thrown for possible exceptions occurred (e.g. connection to db,
     *         rule evaluation, etc.)
     */
    public static String loadWorkflowProcessRankThroughParent(
            RPMObject parameter, Integer groupTypeId, MessageContext messageContext)
            throws RPMException {
        String rank = null;
        // Without a type ID there is nothing to filter on, so null is returned.
        if (groupTypeId == null) {
            return rank;
        }

        SqlBuffer sb = new SqlBuffer();
        String table = "TMT_WORKFLOW_CYCLES";
        String column =  table + ".RANK";
        // Only top-level cycles with a null PARENT_ID and the given TYPE_ID are considered. This
        // yields the rank of the root process of that type.
        sb.appendIsNull(table + ".PARENT_ID");
        sb.appendEqualQuestionMark(table + ".TYPE_ID");
        Object[] params = new Object[] { groupTypeId };
        rank = (String) ManagerUtil.selectColumnValue(
                String.class, parameter, null, column,
                table, sb, params, messageContext);
        return rank;
    }

    /**
     * Adds additional workflow role mappings to the array of loaded (from database) workflow role
     * mappings.
     * 
     * @param groupRoleIDs the ids of the project roles
     * @param groupRoleNames the names of the project roles
     * @param mappings array of loaded workflow role mappings from db
     * @param gp the group (usually project) to which the workflow is associated
     * @return WorkflowRoleMapping[] all the workflow role mappings of this workflow (old+new)
     */
    public static WorkflowRoleMapping[] mergeLoadedWorkflowMappings(
                final ArrayList groupRoleIDs,
                final ArrayList groupRoleNames, final ArrayList mappings,
                GenericProject gp) {
        // A new list is built, so the caller's mappings list is never modified. Loaded mappings
        // come first in the result.
        ArrayList returnMappings = new ArrayList();
        if (mappings != null) {
            returnMappings.addAll(mappings);
        }
        // If either list is null, only the loaded mappings are returned and nothing is added.
        if ((groupRoleIDs == null) || (groupRoleNames == null)) {
            return (WorkflowRoleMapping[]) returnMappings
                    .toArray(new WorkflowRoleMapping[0]);
        }

        // lets work with iterators
        Iterator iterIds = groupRoleIDs.iterator();
        Iterator iterNames = groupRoleNames.iterator();
        while (iterIds.hasNext()) {
            String roleID = (String) iterIds.next();
            String roleName = (String) iterNames.next();
            boolean fABort = false;
            // This also scans mappings added earlier in this loop, so a repeated role ID in
            // groupRoleIDs adds only one mapping.
            Iterator iter2 = returnMappings.iterator();
            while (iter2.hasNext()) {
                WorkflowRoleMapping mapping = (WorkflowRoleMapping) iter2.next();
                // Mappings with no role or no role ID never match, so they cannot block an
                // addition.
                if ((mapping.getWorkflowRole() != null)
                        && (mapping.getWorkflowRole().getID() != null)
                        && (mapping.getWorkflowRole().getID().equals(roleID))) {
                    fABort = true;
                    break;
                }
            }
            if (!fABort) {
                // The new mapping gets only the role ID and name plus gp as parent. No subject or
                // security role is set.
                WorkflowRole entityWFRole = new WorkflowRole();
                entityWFRole.setName(roleName);
                entityWFRole.setID(roleID);
                WorkflowRoleMapping entity = new WorkflowRoleMapping();
                entity.setParent(gp);
                entity.setWorkflowRole(entityWFRole);
                returnMappings.add(entity);
            }
        }
        // With nothing to merge, the result is an empty array rather than null.
        return (WorkflowRoleMapping[]) returnMappings
                .toArray(new WorkflowRoleMapping[0]);
    }

    /**
     * Finds the specified running workflow process with ID
     * 
     * @param processes is the array of processes to search in
     * @param id is the process ID to look for
     * @return RunningWorkflowProcess if found
     */
    public static RunningWorkflowProcess findRunningProcessWithId(
            RunningWorkflowProcess[] processes, String id) {
        RunningWorkflowProcess result = null;
        // A null array gives null. A null id throws NullPointerException once any entry has a
        // workflow process.
        if (processes == null) {
            return result;
        }
        for (int i = 0; i < processes.length; i++) {
            // Matching is on the ID of the template WorkflowProcess, not on the running process's
            // own ID. The first match is returned.
            if ((processes[i].getWorkflowProcess() != null)
                    && (id.equals(processes[i].getWorkflowProcess().getID()))) {
                result = processes[i];
                break;
            }
        }
        return result;
    }

    /**
     * Loads the type id of a workflow process from running workflow process ID from database
     * 
     * @param runningProcess is the <code>RunningWorkflowProcess</code> object
     * @param messageContext is the messageContext containing all the communication information (e.g.
     *        user, pass, etc.)
     * @return the type id (groupId)
     * @throws RPMException is thrown for possible exceptions occurred (e.g. connection to db,
     *         rule evaluation, etc.)
     */
    public static Integer loadGroupIdFromRunningProcessId(
            RunningWorkflowProcess runningProcess, MessageContext messageContext)
            throws RPMException {
        Integer groupId = null;
        // A null process or missing ID returns null before any query runs.
        if (runningProcess == null || runningProcess.getID() == null) {
            return groupId;
        }

        SqlBuffer sb = new SqlBuffer();
        sb.appendEqualQuestionMark("TMT_WORKFLOWS.ELEMENT_ID");
        Object[] params = new Object[] { runningProcess.getID() };
        groupId = (Integer) ManagerUtil.selectColumnValue(
                Integer.class, runningProcess, null,
                "TMT_WORKFLOWS.WKF_GROUP_ID", "TMT_WORKFLOWS", sb, params,
                messageContext);
        return groupId;
    }

    /**
     * Loads the information if running workflow process is manually created or generated
     * 
     * @param runningWorkflowProcess is the <code>RunningWorkflowProcess</code> object
     * @param messageContext is the messageContext containing all the communication information (e.g.
     *        user, pass, etc.)
     * @return true if running workflow process is manually created, false if generated
     * @throws RPMException is thrown for possible exceptions occurred (e.g. connection to db,
     *         rule evaluation, etc.)
     */
    public static boolean isRunningWorkflowProcessManual(
            RunningWorkflowProcess runningWorkflowProcess,
            MessageContext messageContext) throws RPMException {
        boolean isRunningWorkflowProcessManual;
        SqlBuffer sb = new SqlBuffer();
        sb.appendEqualQuestionMark("TMT_WORKFLOWS.ELEMENT_ID");
        Object[] params = new Object[] { runningWorkflowProcess.getID() };
        Integer wkfStatus = (Integer) ManagerUtil.selectColumnValue(
                Integer.class, runningWorkflowProcess, null,
                "TMT_WORKFLOWS.WKF_STATUS", "TMT_WORKFLOWS", sb, params,
                messageContext);
        // A missing row is treated as an error rather than defaulting to generated.
        if (wkfStatus == null) {
            throw new RPMException("Problem getting RunningWorkflowProcess status from DB");
        }
        // bit 2 of the status marks a manually created process
        isRunningWorkflowProcessManual = (wkfStatus.intValue() & 2) == 2;
        return isRunningWorkflowProcessManual;
    }

}
