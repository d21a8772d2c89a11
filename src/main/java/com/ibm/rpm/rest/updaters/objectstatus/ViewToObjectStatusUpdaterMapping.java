package com.ibm.rpm.rest.updaters.objectstatus;

import com.ibm.rpm.layout.util.ViewsUtil;
import com.ibm.rpm.rest.operation.OperationContext;

/**
 * Class for mapping view to object status updater.
 */
public abstract class ViewToObjectStatusUpdaterMapping
{
   /**
    * Returns apporpriate object status updatoer according to view property fiedl of passed context.
    * @param context operation context
    * @return Appropriate object status updatoer
    */
   public static GenericObjectStatusUpdater getUpdater(OperationContext context)
   {
      String view = context.getView();
      GenericObjectStatusUpdater updater;
      // Timesheet views are tested first, then the document-like views; every other view falls
      // back to the generic updater, so this method never throws for an unknown view.
      if (ViewsUtil.isTimesheetView(view))
      {
         updater = new TimesheetObjectStatusUpdater();
      }
      else if (ViewsUtil.isDocumentsView(view) || ViewsUtil.isDocumentView(view) || ViewsUtil.isDelDocView(view) ||
              ViewsUtil.isNoteMinutesView(view) || ViewsUtil.isSoftwareView(view) || ViewsUtil.isWPDocView(view) || ViewsUtil.isUrlDocumentView(view))
      {
         updater = new DocumentsObjectStatusUpdater();
      }
      else
      {
         updater = new GenericObjectStatusUpdater();
      }
      // The context is set here because every updater reads its session and request from it.
      updater.setContext(context);
      return updater;
   }
}
