/*
 * Converts scope elements and also switches task management on or off, as decided by a request
 * flag. If the flag is on and both objects share a class, no container conversion happens: the
 * element is loaded with security, updated from the request, checked out, saved and checked back
 * in. In every other case the request fields are applied only when the flag is on, and the work
 * then goes to the generic container conversion.
 */
package com.ibm.rpm.rest.updaters.convertors;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.security.ContainerSecurityDescriptor;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.rest.updaters.objectstatus.GenericObjectStatusUpdater;
import com.ibm.rpm.rest.updaters.objectstatus.ViewToObjectStatusUpdaterMapping;
import com.ibm.rpm.rest.updaters.savers.GenericSaver;
import com.ibm.rpm.rest.updaters.savers.ViewToSaverMapping;
import com.ibm.rpm.rest.util.SecuredResult;
import com.ibm.rpm.util.LoggingUtil;

import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

public class ScopeElementConvertor extends GenericConvertor
{
   protected void convertObject(RPMObject oldObject, RPMObject newObject)
   {
      //beside converting scope element it is necessary to convert to/from task
      boolean toTask = convertToTask(getContext().getRequest());

      //In case task management should be enabled for scope element
      if (toTask && oldObject.getClass().equals(newObject.getClass()))
      {
         // we check all necessary permissions
         ContainerSecurityDescriptor descriptor = null;
         // The secured load yields the permission descriptor that limits which request fields may
         // be written; if it returns null, the request-built object is kept and no descriptor is
         // used.
         SecuredResult sr = secureLoad(newObject, null, false);
         if (sr != null)
         {
            newObject = sr.getRpmObject();
            descriptor = sr.getDescriptor();
         }

         GenericSaver saver = ViewToSaverMapping.getSaver(getContext());
         // Keys are set again because the loaded object replaced the one built from the request.
         newObject = saver.setPrimaryKeys(maxIndex + 1, getContext().getRequest(), newObject);
         newObject = saver.updateFieldsValues(maxIndex + 1, getContext().getRequest(), newObject, descriptor);

         GenericObjectStatusUpdater updater = ViewToObjectStatusUpdaterMapping.getUpdater(getContext());
         // The object must be checked out before the save and checked in afterwards; the updater
         // type depends on the view.
         updater.performOperation(newObject, "checkOut");

         long before = System.currentTimeMillis();
         // Saves without reloading the object, and records any failure under "save" in the
         // context.
         SingleResult sr2 = getContext().getAppApi().save(getContext().getSessionId(), newObject, null, ReloadType.None);
         getContext().addExceptions(sr2, "save");

         long after = System.currentTimeMillis();
         String className = StringUtil.getShortClassName(oldObject.getClass());
         // The logged target name is the same class name with "Task" appended, since only the task
         // flag changed.
         log.debug(LoggingUtil.getDebugMessage("WS: Converted " + className + " to " + className + "Task in " +
               (after - before) + " ms"));

         updater.performOperation(newObject, "checkIn");
      }
      else
      {
         // When the flag is on but the classes differ, both objects take field values from slot
         // maxIndex + 1 with no descriptor. When the flag is off, they go to the conversion
         // unchanged.
         if (toTask)
         {
            //we need to update the object
            GenericSaver saver = ViewToSaverMapping.getSaver(getContext());
            newObject = saver.setPrimaryKeys(maxIndex + 1, getContext().getRequest(), newObject);
            newObject = saver.updateFieldsValues(maxIndex + 1, getContext().getRequest(), newObject, null);
            oldObject = saver.updateFieldsValues(maxIndex + 1, getContext().getRequest(), oldObject, null);
         }

         super.convertObject(oldObject, newObject);
      }
   }

   /**
    * Splits each parameter name on "_" and takes the first name whose second part is 1 and third
    * part is "task". For example, I_1_task=True gives true. Names without an underscore are
    * skipped.
    */
   private boolean convertToTask(HttpServletRequest request)
   {
      Enumeration params = request.getParameterNames();
      while (params.hasMoreElements())
      {
         String paramName = (String)params.nextElement();
         String[] paramInfo = paramName.split("_");
         if (paramInfo.length > 1)
         {
            //the parameter should be of the form: I_1_task = True|False
            int index = Integer.parseInt(paramInfo[1]);
            if (index == 1 && "task".equals(paramInfo[2]))
            {
               // The value "true" in any case, such as "True", enables task management; other values
               // give false.
               return request.getParameter(paramName).equalsIgnoreCase(Boolean.TRUE.toString());
            }
         }
      }
      // With no matching parameter, task management is not enabled.
      return false;
   }

   /**
    * Loads the object with security and allows the conversion only if its descriptor grants the
    * permission to change scope element item types.
    */
   protected boolean canConverTo(RPMObject object) throws Exception
   {
      SecuredResult sr = secureLoad(object, null, false);
      //check if we are able to convert to different scope element item type
      return canPerformOperation(sr.getDescriptor(), "canChangeScopeElementsItemTypes", object);
   }
}
