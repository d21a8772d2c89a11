/*
 * Builds two objects from the request parameters, a source at slot maxIndex and a target at slot
 * maxIndex + 1, using the saver chosen for the context's view. It sets their primary keys and asks
 * the application API to convert the source container into the target type. Errors are added to
 * the context rather than thrown, and the call time is debug-logged.
 */
package com.ibm.rpm.rest.updaters.convertors;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.rest.updaters.AbstractRestUpdater;
import com.ibm.rpm.rest.updaters.savers.GenericSaver;
import com.ibm.rpm.rest.updaters.savers.ViewToSaverMapping;
import com.ibm.rpm.util.LoggingUtil;

import javax.servlet.http.HttpServletRequest;

public class GenericConvertor extends AbstractRestUpdater
{
   /**
    * Does nothing when either object could not be built; otherwise element 0 is the source and
    * element 1 the target.
    */
   public void performOperation()
   {
      RPMObject[] rpmObjects = getObjects();
      if (rpmObjects == null)
      {
         return;
      }
      convertObject(rpmObjects[0], rpmObjects[1]);
   }

   protected void convertObject(RPMObject oldObject, RPMObject newObject)
   {
      long before = System.currentTimeMillis();
      // The returned result carries any failure, which addExceptions records under "convertObject"
      // so the request can still finish and report it.
      SingleResult sr = getContext().getAppApi().convertContainer(getContext().getSessionId(), oldObject, newObject, null);
      getContext().addExceptions(sr, "convertObject");

      long after = System.currentTimeMillis();
      log.debug(LoggingUtil.getDebugMessage("WS: Converted " + StringUtil.getShortClassName(oldObject.getClass()) + " to " +
            StringUtil.getShortClassName(newObject.getClass()) + " in " +
            (after - before) + " ms"));
   }

   /**
    * The base type allows no target at all; subclasses override this to enable conversion.
    */
   protected boolean canConverTo(RPMObject object) throws Exception
   {
      return false;
   }

   /**
    * Both objects come from the same saver, so the two slots share the view's parameter layout.
    */
   protected RPMObject[] getObjects()
   {
      HttpServletRequest request = getContext().getRequest();
      GenericSaver saver = ViewToSaverMapping.getSaver(getContext());

      RPMObject oldRPMObject = saver.createObject(maxIndex, request.getParameterNames());
      RPMObject newRPMObject = saver.createObject(maxIndex + 1, request.getParameterNames());
      // Keys are set only after both objects exist, so a half-described pair is never passed on.
      if (oldRPMObject == null || newRPMObject == null)
      {
         return null;
      }

      oldRPMObject = saver.setPrimaryKeys(maxIndex, request, oldRPMObject);
      newRPMObject = saver.setPrimaryKeys(maxIndex + 1, request, newRPMObject);

      return new RPMObject[]{oldRPMObject, newRPMObject};
   }
}
