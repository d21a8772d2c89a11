/*
 * Builds the value list for the timesheet time-code fields. buildRestObject validates the request,
 * searches time codes for the timeCodeWbsId work element, and converts each hit through
 * getRPMData. Assignments and time codes become a TimeCode entry with name, id and description,
 * approval statuses become an entry with id and weekOf, and other objects are dropped.
 * removeInvalidObjects keeps only assignments whose time code, reloaded with its parents, sits
 * under the root group with ID TIMECODE_1 or TIMECODE_2, matching the timeCode1 or timeCode2
 * field.
 */
package com.ibm.rpm.rest.loaders.fieldvalues;

import com.ibm.rpm.financial.containers.AbstractTimeCode;
import com.ibm.rpm.financial.containers.TimeCode;
import com.ibm.rpm.financial.containers.TimeCodeAssignment;
import com.ibm.rpm.financial.containers.TimeCodeCategory;
import com.ibm.rpm.financial.containers.TimeCodeGroup;
import com.ibm.rpm.financial.scope.TimeCodeScope;
import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.metadata.MetadataException;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.Field;
import com.ibm.rpm.rest.objects.FieldInfo;
import com.ibm.rpm.rest.objects.RPMObjectInfo;
import com.ibm.rpm.rest.util.MetadataUtil;
import com.ibm.rpm.rest.util.StringUtil;
import com.ibm.rpm.timesheet.containers.TimesheetApprovalStatus;
import com.ibm.rpm.util.RPMDataUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimesheetFieldsValuesLoader extends GenericFieldValuesLoader
{
    protected RPMObjectInfo getRPMData(RPMObject obj)
    {
        // The metadata container picks the branch, checked in order: assignment, time code,
        // approval status.
        Container metaData = MetadataUtil.getContainer(obj);
        if(MetadataUtil.containerInstanceof(metaData, TimeCodeAssignment.class))
        {
            // An assignment is reported as its time code, so the entry is typed TimeCode, not
            // TimeCodeAssignment; fields a helper returns as null are left out.
            TimeCodeAssignment assignment = (TimeCodeAssignment)(Object)obj;
            Class timeCodeClass1 = TimeCode.class;
            String TCType = StringUtil.getShortClassName(timeCodeClass1);
            RPMObjectInfo TCInfo = new RPMObjectInfo(TCType);
            TCInfo.setType(TCType);
            FieldInfo field = getNameFieldInfo(assignment.getTimeCode());
            if(field != null)
                TCInfo.addField(field);
            field = getIdFieldInfo(assignment.getTimeCode());
            if(field != null)
                TCInfo.addField(field);
            field = getDescriptionFieldInfo(assignment.getTimeCode());
            if(field != null)
                TCInfo.addField(field);
            return TCInfo;
        }
        if(MetadataUtil.containerInstanceof(metaData, TimeCode.class))
        {
            TimeCode timeCode = (TimeCode)obj;
            Class timeCodeClass2 = TimeCode.class;
            String TCType = StringUtil.getShortClassName(timeCodeClass2);
            RPMObjectInfo TCInfo = new RPMObjectInfo(TCType);
            TCInfo.setType(TCType);
            FieldInfo field = getNameFieldInfo(timeCode);
            if(field != null)
                TCInfo.addField(field);
            field = getIdFieldInfo(timeCode);
            if(field != null)
                TCInfo.addField(field);
            field = getDescriptionFieldInfo(timeCode);
            if(field != null)
                TCInfo.addField(field);
            return TCInfo;
        }
        if(MetadataUtil.containerInstanceof(metaData, TimesheetApprovalStatus.class))
        {
            // Unlike the time-code branches, the type here comes from the object's runtime class.
            String type = StringUtil.getShortClassName(obj.getClass().getName());
            RPMObjectInfo restRpmObject = new RPMObjectInfo(type);
            restRpmObject.setType(type);
            restRpmObject.setRpmField(false);

            FieldInfo fieldInfo = getIdFieldInfo(obj);
            if(fieldInfo != null)
                restRpmObject.addField(fieldInfo);

            // If the container has no weekOf field, only the id is sent.
            com.ibm.rpm.metadata.model.Field field = metaData.getField("weekOf");
            if(field != null)
            {
                fieldInfo = new FieldInfo(field.getName());
                fieldInfo.setType(field.getShortTypeName());

                Object fieldValue = null;
                try
                {
                    // The value must be a Calendar, since it is cast for DateUtil.convertToString.
                    fieldValue = field.getValue(obj);
                }
                catch(MetadataException e)
                {
                    // value stays null and the field is added without a value
                }
                if(fieldValue != null)
                {
                    fieldInfo.addValue(DateUtil.convertToString((Calendar)fieldValue));
                }
                restRpmObject.addField(fieldInfo);
            }
            return restRpmObject;
        }
        else
        {
            // Any other container yields null, which buildRestObject skips.
            super.getRPMData(obj);
            return null;
        }
    }

    protected RPMObject[] removeInvalidObjects(RPMObject objects[])
    {
        if(objects == null)
            return null;
        String field = getContext().getField(true);
        List result = new ArrayList();
        // Only timeCode1 and timeCode2, matched ignoring case, are filtered. Each element must be
        // a TimeCodeAssignment, or the cast throws ClassCastException.
        if(field.equalsIgnoreCase("timeCode1"))
        {
            for(int i = 0; i < objects.length; i++)
            {
                TimeCodeAssignment obj = (TimeCodeAssignment)(Object)objects[i];
                if(isChildOfTimeCodeX(obj.getTimeCode(), 1))
                    result.add(obj);
            }

        } else
        if(field.equalsIgnoreCase("timeCode2"))
        {
            for(int i = 0; i < objects.length; i++)
            {
                TimeCodeAssignment obj = (TimeCodeAssignment)(Object)objects[i];
                if(isChildOfTimeCodeX(obj.getTimeCode(), 2))
                    result.add(obj);
            }

        } else
        {
            // Other fields get the same array back unchanged.
            return objects;
        }
        // Survivors keep their original order; the array may be empty.
        objects = new RPMObject[result.size()];
        result.toArray(objects);
        return objects;
    }

    public void buildRestObject(boolean initialized)
    {
        validateParameters();
        String workElementID = getContext().getRequest().getParameter("timeCodeWbsId");
        // This compares the raw field parameter case-sensitively, so only exactly timeCode1 gives
        // true; timeCode2 gives false.
        boolean timeCode1 = getContext().getRequest().getParameter("field").equals("timeCode1");
        ArrayResult result = RPMDataUtil.searchTimeCodes(getContext().getSessionId(), workElementID, null, timeCode1);
        RPMObject rpmObjects[] = result.getRpmObjectList();
        // A null result list adds nothing to the context; an empty list still adds an empty
        // RPMObjects array.
        if(rpmObjects != null)
        {
            RPMObjectInfo rpmObjectInfo = new RPMObjectInfo("RPMObjects");
            rpmObjectInfo.setRpmField(false);
            rpmObjectInfo.setArray(true);
            for(int i = 0; i < rpmObjects.length; i++)
            {
                RPMObjectInfo value = getRPMData(rpmObjects[i]);
                if(value != null)
                    rpmObjectInfo.addRpmObject(value);
            }

            getContext().addObject(rpmObjectInfo);
        }
    }

    /**
     * Walks up the parents to the enclosing TimeCodeGroup, which may be the direct parent of the
     * code.
     */
    private TimeCodeGroup getTimeCodeRootGroup(AbstractTimeCode timeCode)
    {
        // After this check exactly one of parentCategory and rootGroup is set; a parent of any
        // other kind, including null, throws.
        TimeCodeCategory parentCategory = null;
        TimeCodeGroup rootGroup = null;
        if(timeCode.getParent() instanceof TimeCodeCategory)
            parentCategory = (TimeCodeCategory)timeCode.getParent();
        else
        if(timeCode.getParent() instanceof TimeCodeGroup)
            rootGroup = (TimeCodeGroup)timeCode.getParent();
        else
            throw new IllegalStateException("parent of " + StringUtil.getShortClassName(timeCode.getClass()) + " \"" + timeCode.getName() + "\" is neither TimeCodeCategory nor TimeCodeGroup!");
        if(parentCategory != null)
        {
            // Example: code, category A, category B, group G climbs from A to B, then sets G and
            // stops. The loop ends only on reaching a group or by throwing.
            while(rootGroup == null) 
                if(parentCategory.getParent() instanceof TimeCodeCategory)
                    parentCategory = (TimeCodeCategory)parentCategory.getParent();
                else
                if(parentCategory.getParent() instanceof TimeCodeGroup)
                    rootGroup = (TimeCodeGroup)parentCategory.getParent();
                else
                    throw new IllegalArgumentException("parent of " + StringUtil.getShortClassName(timeCode.getClass()) + " \"" + timeCode.getName() + "\" is neither TimeCodeCategory nor TimeCodeGroup!");
            return rootGroup;
        } else
        {
            return rootGroup;
        }
    }

    private boolean isChildOfTimeCodeX(AbstractTimeCode timeCode, int number)
    {
        // A missing time code belongs to neither field.
        if(timeCode == null)
            return false;
        // The reloaded code, fetched with a scope that sets parent, replaces the argument so the
        // walk below reads its getParent chain.
        timeCode = reloadTimeCodeWithParents(timeCode);
        TimeCodeGroup root = getTimeCodeRootGroup(timeCode);
        // Example: number 2 builds TIMECODE_2, so a root group whose ID is TIMECODE_2 with
        // surrounding spaces matches after trim, while TIMECODE_1 does not.
        if(root == null)
            return false;
        else
            return root.getID().trim().equals((new StringBuffer()).append("TIMECODE_").append(number).toString());
    }

    private AbstractTimeCode reloadTimeCodeWithParents(AbstractTimeCode timeCode)
    {
        TimeCodeScope scope = new TimeCodeScope();
        scope.setParent(scope);
        return (AbstractTimeCode)loadFromID(timeCode, scope);
    }
}
