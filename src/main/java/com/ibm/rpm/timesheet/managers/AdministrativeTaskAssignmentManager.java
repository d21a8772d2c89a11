/*
 * Loads administrative task assignments from TASK_ASSIGNMENTS, limited by getFilter to tasks whose
 * TMT_WBS type is 313 and to resources whose status is not 'D'. getJoinCondition uses that filter
 * for a direct query, or as a sub-select when reached from TimesheetTaskManager. For each row,
 * loadRelatedObjects loads the linked AdministrativeTask by key, attaches it, then loads the
 * parent. The static block registers the container with RPMManagerFactory.
 */
package com.ibm.rpm.timesheet.managers;

import com.ibm.rpm.framework.JoinCondition;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.ExceptionUtil;
import com.ibm.rpm.framework.util.FieldValueMap;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.timesheet.containers.AdministrativeTask;
import com.ibm.rpm.timesheet.containers.AdministrativeTaskAssignment;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.HashSet;

/**
 * AdministrativeTaskAssignment persistent methods.
 */
public class AdministrativeTaskAssignmentManager extends AbstractTimesheetTaskAssignmentManager {
    /**
     * Registers implemented interface with manager.
     */
    private static final HashSet CONTAINERS = new HashSet();
    
    static {
        // Registration maps the AdministrativeTaskAssignment class name to this manager in the
        // factory, so the loop covers every name placed in CONTAINERS.
        CONTAINERS.add(AdministrativeTaskAssignment.class.getName());
        String[] objs = new String[CONTAINERS.size()];
        CONTAINERS.toArray(objs);
        for (int i = 0; i < objs.length; i++) {
            RPMManagerFactory.getInstance().addContainerToMap(objs[i], AdministrativeTaskAssignmentManager.class);
        }
    }
    
    /**
     * Return filter to be used for load statements. Restricts assignments to
     * administrative tasks (TMT_WBS.TYPE_ID=313) of resources that are not deleted.
     *
     * @return sql where clause for load statements
     */
    
    public String getFilter() {
        com.ibm.rpm.framework.util.SqlBuffer sql = new com.ibm.rpm.framework.util.SqlBuffer();
        // Each sub-select is followed by its own close parenthesis, giving two separate
        // restrictions: task type 313 and resource not deleted.
        sql.appendSubSelect("TASK_ASSIGNMENTS.TASK_ID", "TMT_WBS.ELEMENT_ID", "TMT_WBS", "TMT_WBS.TYPE_ID=313");
        sql.appendCloseParenthesis();
        sql.appendSubSelect("TASK_ASSIGNMENTS.RESOURCE_ID", "RESOURCES.RESOURCE_ID", "RESOURCES", "RESOURCES.REC_STATUS!='D'");
        sql.appendCloseParenthesis();
        return sql.toString();
    }
    
    
    
    protected RPMObject createContainer(ResultSet resultSet, MessageContext messageContext) throws RPMException, SQLException {
        // The result set is not read here; a blank assignment is returned for the framework to
        // fill.
        return new AdministrativeTaskAssignment();
    }
    
    protected RPMObject loadRelatedObjects(RPMObject rpmObject, RPMObjectScope rpmScope, MessageContext messageContext, FieldValueMap relatedFields, int index, boolean isDelta) throws RPMException, SQLException, ParseException {
        AdministrativeTaskAssignment assignment = (AdministrativeTaskAssignment) rpmObject;
        
        TimesheetTaskManager mgr = (TimesheetTaskManager) getManagerInstance(AdministrativeTask.class);
        AdministrativeTask task = new AdministrativeTask();
        // The task id is read from slot 4 of this row's related fields and used as the primary key
        // for loading.
        task.setID((String) relatedFields.get(index, 4));
        task = (AdministrativeTask) mgr.loadByPrimaryKey(task, null, messageContext, isDelta);
        
        // In delta mode the task is recorded as a change through deltaAdministrativeTask instead
        // of being set outright.
        if (isDelta) {
            assignment.deltaAdministrativeTask(task);
        } else {
            assignment.setAdministrativeTask(task);
        }
        
        // The parent is loaded only after the task is attached, from the same related fields and
        // index.
        loadParent(assignment, relatedFields, index, isDelta, messageContext);
        
        return assignment;
    }
    
    protected JoinCondition getJoinCondition(
            RPMObjectManager manager, 
            String condition, 
            int level, 
            String containerName,
            String contextName) 
            throws RPMException {
    	
        JoinCondition joinCondition = null;
        
        // A null manager means assignments are queried directly, so the filter is combined with
        // the caller's condition.
        if (manager == null) {
            joinCondition = new JoinCondition("TASK_ASSIGNMENTS", getFilter());
            joinCondition.appendCondition(condition);
        } else if (manager instanceof TimesheetTaskManager) {
            // Keeps TMT_WBS elements that appear as TASK_ID in filtered assignments, and requires
            // the element's creator to equal the assigned resource.
            joinCondition = JoinCondition.createSubSelect(
                    "TMT_WBS.ELEMENT_ID", 
                    "TASK_ASSIGNMENTS.TASK_ID", 
                    "TASK_ASSIGNMENTS", 
                    getFilter());
            
            joinCondition.appendEqualFields(
                    "TMT_WBS.CREATED_BY", 
                    "TASK_ASSIGNMENTS.RESOURCE_ID");
        } else {
            // Any other manager is passed to handleUnsupportedJoinCondition; if that returns, null
            // is returned.
            ExceptionUtil.handleUnsupportedJoinCondition(this, manager, ExceptionUtil.JOIN);
        }
        
        return joinCondition;
    }

}
