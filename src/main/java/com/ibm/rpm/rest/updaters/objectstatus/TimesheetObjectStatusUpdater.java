/*
 * In the timesheet view, the status operation does not read request parameters. It finds one task
 * assignment of the current user with a direct SQL query and applies the context's operation name
 * to it. The object is only a PersonalTaskAssignment holding that ID; the generic performOperation
 * then resolves it to the container that carries the checkout.
 */
package com.ibm.rpm.rest.updaters.objectstatus;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.rest.operation.OperationContext;
import com.ibm.rpm.rest.util.DatabaseUtil;
import com.ibm.rpm.timesheet.containers.PersonalTaskAssignment;
import com.ibm.rpm.util.RpmDatabaseUtil;

import java.util.List;

import javax.sql.DataSource;

/**
 * Updater which sets object according to timescehet view.
 */
public class TimesheetObjectStatusUpdater extends GenericObjectStatusUpdater
{
   /**
    * Performs operation for any task assignment of the current user.
    */
   public void performOperation()
   {
      // If the user has no task assignments, no operation is performed.
      RPMObject taskAssignment = getAnyTaskAssignment();
      if (taskAssignment != null)
      {
         performOperation(taskAssignment, getContext().getOperationName());
      }
   }

   /**
    * Selects TSK_ASSIGNMENT_ID from TASK_ASSIGNMENTS where RESOURCE_ID equals the current user's
    * ID, and uses only the first column of the first row returned.
    */
   private RPMObject getAnyTaskAssignment()
   {
      OperationContext context = getContext();

      DataSource dataSource = RpmDatabaseUtil.getRpmDataDataSource(context.isDebugging());
      SqlBuffer selectStmt = new SqlBuffer();
      selectStmt.appendSelect("TSK_ASSIGNMENT_ID");
      selectStmt.appendFrom("TASK_ASSIGNMENTS");
      selectStmt.appendWhere();
      selectStmt.appendEqual("RESOURCE_ID", context.getUserId());

      List results = DatabaseUtil.executeSelectStmt(dataSource, selectStmt, 1);
      RPMObject taskAssign;
      if (results.size() == 0)
      {
         taskAssign = null;
      }
      else
      {
         List taskAssignment = (List)results.get(0);
         //create only the instance without loading....
         String id = (String)taskAssignment.get(0);
         // Only the ID is set; no other fields are loaded here.
         taskAssign = new PersonalTaskAssignment();
         taskAssign.setID(id);
      }

      return taskAssign;
   }
}
