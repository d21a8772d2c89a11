/*
 * Reloads a document through a DocumentScope whose parent is a fresh RPMObjectScope, so the needed
 * properties are present. It then runs the generic check-in or check-out and asks for timeless
 * check-outs.
 */
package com.ibm.rpm.rest.updaters.objectstatus;

import com.ibm.rpm.document.scope.DocumentScope;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.util.RPMDataUtil;

public class DocumentsObjectStatusUpdater extends GenericObjectStatusUpdater
{
   protected boolean isTimelessCheckout()
   {
      // This value is passed to the application API's checkOut call.
      return true;
   }

   public void performOperation(RPMObject object, String operation)
   {
      //we need to load all necessary props
      DocumentScope documentScope = new DocumentScope();
      RPMObjectScope scope = new RPMObjectScope();
      documentScope.setParent(scope);

      SingleResult sr = RPMDataUtil.loadFromID(getContext().getSessionId(), object, documentScope);
      // If the load returns no object, the caller's object is used as it was given.
      if (sr.getRpmObject() != null)
      {
         object = sr.getRpmObject();
      }
      super.performOperation(object, operation);
   }
}
