/*
 * Adapts generic saving to timesheet data. It maps the submitted status text, rewrites request
 * parameters that name weekOf, and merges a submitted step timesheet into the existing array by
 * matching week. Before a step or step timesheet is saved, it makes sure a summary timesheet
 * exists for that step's task assignment and the context's week. Check-in of the saved objects is
 * handed to the object-status updater chosen for the context. Load scopes for summary timesheets
 * that filter on approval status also request resource and project data.
 */
package com.ibm.rpm.rest.updaters.savers;

import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.ReloadType;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.Field;
import com.ibm.rpm.rest.updaters.AbstractRestUpdater;
import com.ibm.rpm.rest.updaters.objectstatus.GenericObjectStatusUpdater;
import com.ibm.rpm.rest.updaters.objectstatus.ViewToObjectStatusUpdaterMapping;
import com.ibm.rpm.rest.util.DatabaseUtil;
import com.ibm.rpm.rest.util.MetadataUtil;
import com.ibm.rpm.timesheet.containers.GenericStep;
import com.ibm.rpm.timesheet.containers.Step;
import com.ibm.rpm.timesheet.containers.StepTimesheet;
import com.ibm.rpm.timesheet.containers.SummaryTimesheet;
import com.ibm.rpm.timesheet.scope.StepScope;
import com.ibm.rpm.timesheet.scope.SummaryTimesheetScope;
import com.ibm.rpm.timesheet.types.TimesheetStatus;
import com.ibm.rpm.util.LoggingUtil;
import com.ibm.rpm.util.RPMDataUtil;
import com.ibm.rpm.wbs.containers.TaskAssignment;

import java.lang.reflect.Array;
import java.text.ParseException;
import java.util.Calendar;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TimesheetSaver extends GenericSaver
{
    private static Log log = LogFactory.getLog(TimesheetSaver.class);

    protected boolean isSecured()
    {
        return false;
    }

    protected void checkIn()
    {
        // The updater is picked from the context's view mapping and runs "checkIn" on the objects
        // saved in this request.
        GenericObjectStatusUpdater ou = ViewToObjectStatusUpdaterMapping.getUpdater(getContext());
        ou.performOperation("checkIn", getSavedObjects());
    }

    protected Object createObject(Field field, AbstractRestUpdater.FieldValue[] values, RPMObject currentObject, RPMObject rootObject)
    {
        // Only the first submitted value is used, so values must hold at least one entry.
        String type = field.getType(), value = values[0].getValue();
        if (type.equals(TimesheetStatus.class.getName()))
        {
            // Only "submitted", in any letter case, maps to a status; any other text sets the
            // status to null.
            if (value.equalsIgnoreCase("submitted"))
            {
                return TimesheetStatus.Submitted;
            }
            else
            {
                return null;
            }
        }
        else
        {
            return super.createObject(field, values, currentObject, rootObject);
        }

    }

    protected Class getClassForField(Field field, AbstractRestUpdater.FieldValue[] values, RPMObject currentObject, RPMObject rootObject)
    {
        Class c = null;
        // TaskAssignment is forced only when this field arrives with more than one value;
        // otherwise null is returned and the choice is left to the caller.
        if ("taskAssignment".equals(field.getName()) && values.length > 1)
        {
            c = TaskAssignment.class;
        }

        return c;
    }

    protected String getParameterValue(HttpServletRequest request, String parameterName)
    {
        String value = super.getParameterValue(request, parameterName);
        String[] names = parameterName.split("_");

        // Names are split on underscores, and only parts from index 2 onward are checked.
        // "Step_0_stepTimesheets_weekOf" has four parts, so its value is converted.
        // "StepTimesheet_0_weekOf" has only three parts and is passed through unchanged.
        if (names.length > 3)
        {
            for (int i = 2; i < names.length; i++)
            {
                if (names[i].equalsIgnoreCase("weekOf"))
                {
                    value = DatabaseUtil.getWeekOf(value, getContext().isDebugging());
                }
            }
        }

        return value;
    }

    protected Object[] createObjectsArray(Field field, AbstractRestUpdater.FieldValue[] values, RPMObject[] oldObjects, RPMObject rootObject)
    {
        Class c = MetadataUtil.getClass(field);

        // The length starts at the old element count, and an index of -1 means no existing element
        // was matched.
        int length = 0;
        int index = -1;
        RPMObject obj = null;
        if (oldObjects != null)
        {
            length = oldObjects.length;
        }

        if (MetadataUtil.fieldInstanceof(field, StepTimesheet.class))
        {
            //find the existing timesheet whose weekOf matches the submitted weekOf value
            String weekOf = null;
            // The first value named weekOf is used; if none is present, weekOf stays null and no
            // stored timesheet can match.
            for (int i = 0; i < values.length && weekOf == null; i++)
            {
                if ((values[i].getName()).equals("weekOf"))
                {
                    weekOf = values[i].getValue();
                }
            }

            StepTimesheet[] timesheets = (StepTimesheet[]) oldObjects;
            if (timesheets != null && timesheets.length > 0)
            {
                for (int i = 0; i < timesheets.length && obj == null; i++)
                {
                    // The stored week is turned into a string and compared with the raw submitted
                    // text, so the two must use the same format.
                    String ts = DateUtil.convertToString(timesheets[i].getWeekOf());
                    if (!StringUtil.isEmpty(ts) && ts.equals(weekOf))
                    {
                        obj = timesheets[i];
                        index = i;
                    }
                }
            }
            //create new object
            if (obj == null)
            {
                // No week matched, so a fresh timesheet is built from the values and the array
                // grows by one slot for it.
                obj = createRpmObject(field, values, null, null);
                length++;
            }
        }

        // With no old objects and a field other than a step timesheet, one slot is still made for
        // the new object. For such a field with existing objects, the length stays at the old
        // count, so the new object lands in the last old slot.
        if (length == 0)
        {
            length = 1;
        }

        // Example: two old timesheets and no week match give length 3; slots 0 and 1 are copied
        // and slot 2 receives the new object.
        Object[] newObjects = (Object[]) Array.newInstance(c, length);
        // Copies the old objects; the matched slot, or else the last slot, then gets the object
        // built from the submitted values.
        if (oldObjects != null && oldObjects.length > 0)
        {
            for (int i = 0; i < oldObjects.length; i++)
            {
                newObjects[i] = oldObjects[i];
            }
        }

        // If a match was found at index k, the updated object replaces it at k.
        RPMObject o = createRpmObject(field, values, obj, null);
        newObjects[index < 0 ? length - 1 : index] = o;

        return newObjects;
    }

    protected RPMObjectScope createLoadScope(int operationID, HttpServletRequest request, Container container)
    {
        RPMObjectScope scope = super.createLoadScope(operationID, request, container);
        if (MetadataUtil.containerInstanceof(container, SummaryTimesheet.class))
        {
            SummaryTimesheetScope sts = (SummaryTimesheetScope) scope;
            // Only when an approval status filter is set are resource and project also loaded.
            if (sts.getApprovalStatus() != null)
            {
                sts.setResource(true);
                sts.setProject(true);
            }
        }

        return scope;
    }

    protected void applyWebServicesRules(RPMObject object)
    {
        if (object instanceof StepTimesheet)
        {
            // Validation runs on the owning step; without a parent, a bare Step carrying the
            // timesheet's own ID stands in for it.
            Step s = (Step) object.getParent();
            if (s == null)
            {
                s = new Step();
                s.setID(object.getID());
            }

            applyGenericStepValidationRules(s);
        }
        else
        {
            if (object instanceof Step)
            {
                Step s = (Step) object;
                StepTimesheet[] timesheets = s.getStepTimesheets();
                if (timesheets != null)
                {
                    StepTimesheet foundST = null;
                    String contextWeekOf = getContext().getWeekOf();
                    // The first timesheet whose week string equals the context week is kept.
                    for (int i = 0; i < timesheets.length; i++)
                    {
                        StepTimesheet st = timesheets[i];
                        String weekOf = DateUtil.convertToString(st.getWeekOf());
                        if (contextWeekOf.equals(weekOf))
                        {
                            foundST = st;
                            break;
                        }
                    }

                    // The step's timesheets are cut down to the one for the context week, or
                    // cleared when none matches.
                    if (foundST == null)
                    {
                        s.setStepTimesheets(null);
                    }
                    else
                    {
                        s.setStepTimesheets(new StepTimesheet[]{foundST});
                    }
                }

                applyGenericStepValidationRules(s);
            }
        }
    }

    private void applyGenericStepValidationRules(GenericStep s)
    {
        TaskAssignment ta = s.getTaskAssignment();
        // A step without a task assignment is reloaded by ID with the task assignment requested,
        // and the reloaded object replaces s.
        if (ta == null)
        {
            RPMObjectScope scope = new StepScope();
            ((StepScope) scope).setTaskAssignment(true);
            SingleResult result = RPMDataUtil.loadFromID(getContext().getSessionId(), s, scope);
            getContext().addExceptions(result, "loadFromID");
            s = (GenericStep) result.getRpmObject();

            ta = s.getTaskAssignment();
        }

        Calendar weekOf;
        try
        {
            // The context week is parsed without a time part; text that cannot be parsed becomes
            // an IllegalArgumentException.
            weekOf = DateUtil.convertToCalendarNoTime(getContext().getWeekOf());
        }
        catch (ParseException e)
        {
            throw new IllegalArgumentException("Cannot parse date: " + getContext().getWeekOf());
        }

        //check if summary timesheet exists
        SummaryTimesheet st = new SummaryTimesheet();
        st.setTaskAssignment(ta);
        st.setWeekOf(weekOf);

        // The task assignment and week identify the summary timesheet; a lookup that returns no
        // object means it does not exist yet.
        SingleResult result = RPMDataUtil.loadFromID(getContext().getSessionId(), st, null);
        if (result.getRpmObject() == null)
        {
            //save
            long l1 = System.currentTimeMillis();
            // The missing summary timesheet is saved without reloading, and the elapsed time is
            // logged at debug level.
            result = getContext().getAppApi().save(getContext().getSessionId(), st, null, ReloadType.None);
            getContext().addExceptions(result, "save");

            long l2 = System.currentTimeMillis();

            log.debug(LoggingUtil.getDebugMessage("WS: Created SummaryTimesheet for the StepTimesheet in " + (l2 - l1) + " millis"));
        }
    }

}
