/*
 * Reports the check-out state of each object passed to setCheckedOutObjects. buildRestObject asks
 * the application API about every object in turn and logs how long each call took. Each
 * checked-out object becomes a localized exception on the context, with a different error code for
 * personal-record views versus other views and for the current user versus another user. Objects
 * checked out by the current user also get an entry with canForceCheckIn=true and their id in an
 * "RPMObjects" array, which is added to the context. setCheckedOutObjects must be called first;
 * with a null list nothing is produced, and loadData is not read.
 */
package com.ibm.rpm.rest.loaders;

import com.ibm.rpm.framework.AlreadyCheckedOutResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.i18n.ErrorCodes;
import com.ibm.rpm.layout.util.ViewsUtil;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.rest.objects.FieldInfo;
import com.ibm.rpm.rest.objects.RPMObjectInfo;
import com.ibm.rpm.util.LoggingUtil;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * Reports the check-out status of the given objects.
 */
public class ObjectStatusLoader extends AbstractRestLoader
{
    /**
     * The elements must be RPMObject instances, because the loop casts each one.
     */
    private List _coObjects = null;

    public ObjectStatusLoader()
    {
        super();
    }

    public void setCheckedOutObjects(List checkedOutObjects)
    {
        this._coObjects = checkedOutObjects;
    }

    public void buildRestObject(boolean loadData)
    {
        if (_coObjects != null)
        {
            RPMObjectInfo objectsInfo = new RPMObjectInfo("RPMObjects");
            objectsInfo.setRpmField(false);
            objectsInfo.setArray(true);
            Iterator i = _coObjects.iterator();
            RPMObject coObject;
            long startTime, endTime;
            AlreadyCheckedOutResult result;
            Resource resource;
            Calendar coDate;
            String view, name, identifier;
            // Objects that are not checked out produce no entry and no exception.
            while (i.hasNext())
            {
                coObject = (RPMObject)i.next();
                // The timing is used only for the debug log message below.
                startTime = System.currentTimeMillis();
                result = getContext().getAppApi().isCheckedOut(
                    getContext().getSessionId(), coObject);
                endTime = System.currentTimeMillis();
                log.debug(LoggingUtil.getDebugMessage(
                    new StringBuffer().append("WS: checked the object status in ").
                    append(endTime - startTime).append(" ms").toString()));
                if (result.isCheckedOut())
                {
                    resource = result.getCheckedOutBy();
                    coDate = result.getCheckedOutSince();
                    view = getContext().getView();
                    // Whether the lock owner's ID equals the session user ID decides both the
                    // error code and whether the object is offered for a forced check-in.
                    if (resource.getID().equals(getContext().getUserId()))
                    {
                        String type = StringUtil.getShortClassName(coObject.getClass());
                        RPMObjectInfo objectInfo = new RPMObjectInfo(type);
                        objectInfo.setRpmField(false);
                        objectInfo.setType(type);
                        // The value is the string "true".
                        FieldInfo fieldInfo = new FieldInfo("canForceCheckIn");
                        fieldInfo.addValue(String.valueOf(true));
                        objectInfo.addField(fieldInfo);
                        fieldInfo = new FieldInfo("id");
                        fieldInfo.addValue(coObject.getID());
                        objectInfo.addField(fieldInfo);
                        // Every object locked by the current user is added to the same objectsInfo
                        // array.
                        objectsInfo.addRpmObject(objectInfo);
                        // In personal record views the message gives only the check-out date;
                        // other views also identify the object.
                        if (ViewsUtil.isPersonalRecordView(view))
                        {
                            getContext().addException(
                                new com.ibm.rpm.exceptions.NewRestException(
                                getContext().getLocale(),
                                ErrorCodes.PERSONAL_RECORD_CHECKED_OUT_BY_YOU, new Object[]{DateUtil.convertToString(coDate)}));
                        }
                        else
                        {
                            identifier = null;
                            name = getObjectName(coObject, false);
                            // A non-blank name identifies the object, otherwise its ID does,
                            // producing for example name='Plan A' or id='123'.
                            if (!StringUtil.isBlank(name))
                            {
                                identifier = new StringBuffer().
                                    append("name='").append(name).append("'").
                                    toString();
                            }
                            else
                            {
                                identifier = new StringBuffer().
                                    append("id='").append(coObject.getID()).append("'").
                                    toString();
                            }
                            // The class and the identifier are joined into one string before it is
                            // shortened, so the first message argument carries both.
                            getContext().addException(
                                new com.ibm.rpm.exceptions.NewRestException(getContext().getLocale(), ErrorCodes.OBJECT_CHECKED_OUT_BY_YOU,
                                new Object[]{StringUtil.getShortClassName(
                                new StringBuffer().append(coObject.getClass()).
                                append(" (").append(identifier).append(")").
                                toString()),
                                    DateUtil.convertToString(coDate)}));
                        }
                        // This call runs inside the loop, so the same objectsInfo instance is
                        // added to the context again for each object the current user holds, and
                        // it contains every entry gathered so far.
                        this.getContext().addObject(objectsInfo);
                    }
                    else if (ViewsUtil.isPersonalRecordView(view))
                    {
                        // When another user holds a personal record, the message gives that user's
                        // full name and the check-out date.
                        getContext().addException(
                            new com.ibm.rpm.exceptions.NewRestException(getContext().getLocale(),
                            ErrorCodes.PERSONAL_RECORD_CHECKED_OUT_BY_OTHER, new Object[]{resource.getFullName(),
                                DateUtil.convertToString(coDate)}));
                    }
                    else
                    {
                        // Uses the same name-or-id identifier rule as the current-user branch.
                        identifier = null;
                        name = getObjectName(coObject, false);
                        if (!StringUtil.isBlank(name))
                        {
                            identifier = new StringBuffer().
                                append("name='").append(name).append("'").
                                toString();
                        }
                        else
                        {
                            identifier = new StringBuffer().
                                append("id='").append(coObject.getID()).append("'").
                                toString();
                        }
                        getContext().addException(
                            new com.ibm.rpm.exceptions.NewRestException(getContext().getLocale(), ErrorCodes.OBJECT_CHECKED_OUT_BY_OTHER,
                            new Object[]{StringUtil.getShortClassName(
                                new StringBuffer().
                                append(coObject.getClass()).
                                append(" (").append(identifier).append(")").
                                toString()),
                                resource.getFullName(), DateUtil.convertToString(coDate)}));
                    }
                }
            }
        }
    }
}
