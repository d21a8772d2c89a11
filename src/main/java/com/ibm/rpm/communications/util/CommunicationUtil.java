/*
 * Classifies workflow cycles by their numeric type ID, and looks up related IDs with single-column
 * database reads through ManagerUtil.selectColumnValue, using the classifiers to pick which query
 * to run.
 */
package com.ibm.rpm.communications.util;

import com.ibm.rpm.communications.containers.WorkflowResponse;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.SqlBuffer;

public class CommunicationUtil {
   // 85 is the notification type id
   public static boolean isNotification(RPMObject workflowCycle) {
      return workflowCycle.retrieveTypeID().intValue() == 85;
    }

   // 70 is the workflow step notification type id
   public static boolean isWorkflowStepNotification(RPMObject workflowCycle) {
      return workflowCycle.retrieveTypeID().intValue() == 70;
    }

   // 297 is the staffing request type id
   public static boolean isStaffingRequest(RPMObject workflowCycle) {
      return workflowCycle.retrieveTypeID().intValue() == 297;
   }


   /**
    * Uses the ID of the resource already attached to the response, and queries the stored reply
    * row only when there is no resource or that resource has no ID.
    */
   public static String getResourceId( WorkflowResponse workflowResponse, MessageContext messageContext ) throws RPMException {
      String id = null;
      if ( workflowResponse.getResource() != null ) {
         id = workflowResponse.getResource().getID();
      }
      if ( id == null ) {
         SqlBuffer condition = new SqlBuffer();
         // The reply ID is bound as the argument for the single question mark instead of being
         // written into the SQL text.
         condition.appendEqualQuestionMark ( "WORKFLOW_REPLIES.WKF_REPLY_ID" );
         Object[] arguments = new Object[1];
         arguments[0] = workflowResponse.getID();
         id = (String) ManagerUtil.selectColumnValue( String.class, workflowResponse, "resource", "WORKFLOW_REPLIES.RESOURCE_ID", "WORKFLOW_REPLIES", condition, arguments, messageContext );
   }

   return id;

}


   /**
    * Returns the ELEMENT_ID of the top-level cycle row for the given cycle's category, matched on
    * a fixed element name, type ID and parent ID. The conditions are all literals, so no arguments
    * are bound. Cycles that are neither notifications nor staffing requests, including workflow
    * step notifications (type 70), get null without any query.
    */
   public static Object getRootParentID( RPMObject workflowCycle, MessageContext messageContext ) throws RPMException {
      SqlBuffer condition = new SqlBuffer();
      if ( isNotification(workflowCycle) ) {
         condition.append("TMT_WORKFLOW_CYCLES.ELEMENT_NAME");
         condition.append("='Notification' AND ");
         condition.append("TMT_WORKFLOW_CYCLES.TYPE_ID");
         condition.append("=85 AND ");
         condition.append("TMT_WORKFLOW_CYCLES.PARENT_ID");
         condition.append("='NOTIFICATION'");
         return ManagerUtil.selectColumnValue(String.class, workflowCycle, "ID",
                "TMT_WORKFLOW_CYCLES.ELEMENT_ID", "TMT_WORKFLOW_CYCLES",
                condition, null, messageContext);
      } else if ( isStaffingRequest(workflowCycle) ) {
         // For a type 297 cycle, the built condition reads
         // TMT_WORKFLOW_CYCLES.ELEMENT_NAME='Staffing Request' AND TMT_WORKFLOW_CYCLES.TYPE_ID=297
         // AND TMT_WORKFLOW_CYCLES.PARENT_ID='STAFFINGREQUESTS'.
         condition.append("TMT_WORKFLOW_CYCLES.ELEMENT_NAME");
         condition.append("='Staffing Request' AND ");
         condition.append("TMT_WORKFLOW_CYCLES.TYPE_ID");
         condition.append("=297 AND ");
         condition.append("TMT_WORKFLOW_CYCLES.PARENT_ID");
         condition.append("='STAFFINGREQUESTS'");
         return ManagerUtil.selectColumnValue(String.class, workflowCycle, "ID",
               "TMT_WORKFLOW_CYCLES.ELEMENT_ID", "TMT_WORKFLOW_CYCLES",
               condition, null, messageContext);
      }
      return null;

   }


}
