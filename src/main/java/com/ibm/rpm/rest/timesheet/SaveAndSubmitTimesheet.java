package com.ibm.rpm.rest.timesheet;

import com.ibm.rpm.rest.operation.OperationContext;
import com.ibm.rpm.rest.updaters.savers.TimesheetSaver;
import com.ibm.rpm.rest.util.StoredProcs;

/**
 * This operation saves & submits own timesheet. If optional load is enabled after save & submit operation XML
 * containig specified by request parameters headers, session data, own timesheet and additional informations
 * will be returned.
 */
public class SaveAndSubmitTimesheet extends TimesheetSaver
{
   /**
    * Name of the operation for this object.
    */
   public static final String OPERATION_NAME = "saveAndSubmitTimesheet";

   /**
    * POST method implementation.
    */
   @Override
   protected void post() throws Exception
   {
      OperationContext context = getContext();
      context.getSessionId();
      // The view is set to "Timesheet" first, presumably so the view-based savers and updaters
      // resolve to their timesheet variants.
      setViewParameter();
      try
      {
         save();
         submit();
      }
      finally
      {
         // The check-in sits in a finally block so the timesheet is released even when save or
         // submit throws; optionalLoad then runs only if both succeeded.
         checkIn();
      }
      optionalLoad();
   }

   /**
    * Sets view parameter to <code>Timesheet</code> value.
    * @throws Exception - if any error occurs
    */
   protected final void setViewParameter() throws Exception
   {
      OperationContext context = getContext();
      context.setView("Timesheet");
   }

   /**
    * Sumbits timesheet using direct call to stored proc
    * @throws Exception - if any error occurs
    */
   protected final void submit() throws Exception
   {
      OperationContext context = getContext();
      // Submits the current user's timesheet for the week in the context, passing null in place of
      // any other identifier.
      StoredProcs.SP_U_TS_APPROVAL(
            1,
            context.getUserId(),
            null,
            context.getWeekOf(),
            context.isDebugging());
   }
}
