/*
 * Checks objects out, checks them in, or forces a check-in; the objects are either built from
 * indexed request parameters or passed in directly. Each object is first moved up to the container
 * that holds its checkout flag, then passed through applyWebServicesRules. Its current checkout
 * state decides whether any API call is made at all. Failures are added to the context's
 * exceptions, not thrown, and each operation's time is debug-logged. Subclasses adjust the
 * behaviour through the timeless flag and the rules hook, or by overriding the object-level
 * performOperation.
 */
package com.ibm.rpm.rest.updaters.objectstatus;

import com.ibm.rpm.exceptions.NewRestException;
import com.ibm.rpm.framework.AlreadyCheckedOutResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.i18n.ErrorCodes;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.rest.operation.OperationContext;
import com.ibm.rpm.rest.updaters.AbstractRestUpdater;
import com.ibm.rpm.rest.updaters.savers.GenericSaver;
import com.ibm.rpm.rest.updaters.savers.ViewToSaverMapping;
import com.ibm.rpm.rest.util.MetadataUtil;
import com.ibm.rpm.util.LoggingUtil;
import com.ibm.rpm.util.RPMDataUtil;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GenericObjectStatusUpdater extends AbstractRestUpdater
{
   private static Log log = LogFactory.getLog(GenericObjectStatusUpdater.class);

   /**
    * Visits each index from maxIndex up to minIndex inclusive; if maxIndex is greater than
    * minIndex, nothing is done.
    */
   public void performOperation()
   {
      String operationName = getOperationName();
      HttpServletRequest request = getContext().getRequest();
      for (int index = maxIndex; index <= minIndex; index++)
      {
         performOperation(index, operationName, request);
      }
   }

   /**
    * Every list element must be an RPMObject, or the cast throws ClassCastException.
    */
   public void performOperation(String operationName, List objects)
   {
      Iterator iter = objects.iterator();
      while (iter.hasNext())
      {
         RPMObject o = (RPMObject)iter.next();
         performOperation(o, operationName);
      }
   }

   protected final void performOperation(int index, String operation, HttpServletRequest request)
   {
      RPMObject object = createObject(index, request.getParameterNames());
      // An index with no object in the request is skipped quietly.
      if (object == null)
      {
         return; // there is no such object in request
      }
      object = setPrimaryKeys(index, request, object);
      performOperation(object, operation);
   }

   /**
    * Operation names are compared without regard to case. A name that fits no branch, or a state
    * that does not fit the operation (such as checkOut on an object already checked out), makes no
    * API call and only logs the time.
    */
   public void performOperation(RPMObject object, String operation)
   {
      if (object == null)
      {
         throw new IllegalArgumentException("performOperation(object, operation): object cannot be null");
      }
      // The type is read before the object may be replaced by a parent, so the log names the type
      // that was requested.
      String objectType = StringUtil.getShortClassName(object.getClass());

      Container containerMD = MetadataUtil.getContainer(object);
      OperationContext context = getContext();

      //flag of object status is on parent
      //so we need to use parent for non applying scope
      if (containerMD.getCheckoutModeType().equalsIgnoreCase("parent"))
      {
         //object is part of scope then we need to set parent object for transaction
         RPMObjectScope scope = new RPMObjectScope();
         scope.setParent(scope);
         // A full load is needed so that getParent returns something; load errors are recorded
         // under "loadFromID".
         SingleResult sr = RPMDataUtil.loadFromID(context.getSessionId(), object, scope);
         context.addExceptions(sr, "loadFromID");
         object = sr.getRpmObject();
         if (object != null)
         {
            // Climbs until it reaches a container whose checkout mode is not "parent". For
            // example, if a child and its parent both defer, the grandparent is the object locked.
            while (containerMD != null && containerMD.getCheckoutModeType().equalsIgnoreCase("parent"))
            {
               object = object.getParent();
               containerMD = MetadataUtil.getContainer(object);
            }
         }
      }
      // Timing starts after the parent lookup, so the load is not counted in the logged time.
      long before = System.currentTimeMillis();

      object = applyWebServicesRules(object);
      // This one state query decides every branch below.
      AlreadyCheckedOutResult aor = context.getAppApi().isCheckedOut(context.getSessionId(), object);
      boolean checkedOut = aor.isCheckedOut();
      if (operation.equalsIgnoreCase("checkOut") && !checkedOut)
      {
         //Applying condition for check out
         Result result = context.getAppApi().checkOut(context.getSessionId(), object, isTimelessCheckout());
         context.addExceptions(result, "checkOut");
      }
      else if (operation.equalsIgnoreCase("checkIn") && checkedOut)
      {
         Result result = context.getAppApi().checkIn(context.getSessionId(), object);
         context.addExceptions(result, "checkIn");
      }
      else if (operation.equalsIgnoreCase("forceCheckIn") && checkedOut)
      {
         // A forced check-in is allowed only when the current user's ID matches the ID of the user
         // holding the checkout.
         if (context.getUserId().equals(aor.getCheckedOutBy().getID()))
         {
            Result result = context.getAppApi().forceCheckinOnRPMObjectCheckOut(context.getSessionId(), object);
            context.addExceptions(result, "forceCheckinOnRPMObjectCheckOut");
         }
         else
         {
            //object checked out by different user, therefore it cannot be forced
            String checkInfo = null;
            //we need to set through which field object is searched
            String name = getObjectName(object, true);
            // The error names the object by its name when one exists, for example name='X', and
            // otherwise by its ID.
            if (!StringUtil.isBlank(name))
            {
               checkInfo = "name='" + name + "'";
            }
            else
            {
               checkInfo = "id='" + object.getID() + "'";
            }

            // The error includes the object's locator in parentheses and the full name of the user
            // who has it checked out; it is added to the context, not thrown.
            NewRestException se = new NewRestException(context.getLocale(), ErrorCodes.CANNOT_ENFORCE_CHECK_IN, new Object[]
            {" (" + checkInfo + ")", aor.getCheckedOutBy().getFullName()});
            context.addException(se);
         }
      }
      long after = System.currentTimeMillis();
      log.debug(LoggingUtil.getDebugMessage("WS: " + operation + " " + objectType + " in " + (after - before) + " ms"));
   }

   /**
    * Hook for subclasses; false is passed to checkOut by default.
    */
   protected boolean isTimelessCheckout()
   {
      return false;
   }

   /**
    * Hook for subclasses; by default the object is returned unchanged.
    */
   protected RPMObject applyWebServicesRules(RPMObject object)
   {
      return object;
   }

   /**
    * Uses the same saver as saving, so keys are read with the view's own parameter rules.
    */
   public RPMObject setPrimaryKeys(int index, HttpServletRequest request, RPMObject object)
   {
      GenericSaver saver = ViewToSaverMapping.getSaver(getContext());
      return saver.setPrimaryKeys(index, request, object);
   }
}
