package com.ibm.rpm.rest.timesheet;

import com.ibm.rpm.rest.operation.OperationContext;

/**
 * This operation submits own timesheet. If optional load is enabled after submit operation XML
 * containig specified by request parameters headers, session data, own timesheet and additional informations
 * will be returned.
 */
public class SubmitTimesheet extends SaveAndSubmitTimesheet
{
   /**
    * Name of the operation for this object.
    */
   public static final String OPERATION_NAME = "submitTimesheet";

   /**
    * POST method implementation.
    */
   @Override
   protected void post() throws Exception
   {
      OperationContext context = getContext();
      context.getSessionId();
      setViewParameter();
      // Unlike the parent operation, nothing is saved or checked in here, so only the already
      // stored timesheet is submitted.
      submit();
      optionalLoad();
   }

   /**
    * GET method implementation.
    */
   @Override
   protected void get() throws Exception
   {
      // GET is routed to the same submit path as POST, so a GET request also changes data.
      post();
   }
}
