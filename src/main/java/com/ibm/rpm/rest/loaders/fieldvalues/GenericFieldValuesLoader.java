/*
 * Base loader for lists of a field's allowed values. onInitialize picks the xpath that
 * ViewToFieldValuesLoaderMapping assigns to the request. buildRestObject then checks that the view
 * supports the field, loads objects from that xpath with the scope from createScope, and filters
 * them through removeInvalidObjects. Each remaining object with a usable name becomes an entry in
 * an "RPMObjects" array on the context. Subclasses override createScope, getRPMData or
 * removeInvalidObjects, or replace buildRestObject; loadRPMObject loads the one object the request
 * points to.
 */
package com.ibm.rpm.rest.loaders.fieldvalues;

import com.ibm.rpm.applicationadministration.containers.DatafieldState;
import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.security.ContainerSecurityDescriptor;
import com.ibm.rpm.framework.security.OperationSecurityDescriptor;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.rest.loaders.AbstractRestLoader;
import com.ibm.rpm.rest.objects.FieldInfo;
import com.ibm.rpm.rest.objects.RPMObjectInfo;
import com.ibm.rpm.rest.operation.OperationContext;
import com.ibm.rpm.rest.util.SecuredResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GenericFieldValuesLoader extends AbstractRestLoader
{
    protected void onInitialize(OperationContext context)
    {
        // buildRestObject reads _xpath, so initialization must run first.
        _xpath = ViewToFieldValuesLoaderMapping.getXpath(context);
    }

    public void buildRestObject(boolean loadData)
    {
        this.validateParameters();

        RPMObjectScope scope = createScope();
        ArrayResult result = loadfromXpath(_xpath, scope);

        RPMObject[] objects = result.getRpmObjectList();
        objects = this.removeInvalidObjects(objects);
        // A null array appears only when the load itself returned null, and then nothing is added.
        // An empty array still adds an empty "RPMObjects" array.
        if (objects != null)
        {
            RPMObjectInfo rpmObjectInfo = new RPMObjectInfo("RPMObjects");
            rpmObjectInfo.setRpmField(false);
            rpmObjectInfo.setArray(true);

            for (int i=0; i<objects.length; i++)
            {
                // Null results are skipped, so objects with no name field or a "null" name drop
                // out.
                RPMObjectInfo restRpmObject = getRPMData(objects[i]);
                if (restRpmObject != null)
                {
                    rpmObjectInfo.addRpmObject(restRpmObject);
                }
            }

            this.getContext().addObject(rpmObjectInfo);
        }
    }

    protected RPMObjectScope createScope()
    {
        // The default is no scope; subclasses override this to narrow the load.
        return null;
    }

    protected RPMObjectInfo getRPMData(RPMObject object)
    {
        return getRpmObject(object);
    }

    protected RPMObjectInfo getRpmObject(RPMObject object)
    {
        // Only the first value of the name field is tested, and the string "null" counts as no
        // name.
        FieldInfo field = getNameFieldInfo(object);
        if (field != null)
        {
            String value = field.getValues()[0];
            if (!value.equals("null"))
            {
                String type = StringUtil.getShortClassName(object.getClass().getName());
                RPMObjectInfo restRpmObject = new RPMObjectInfo(type);
                restRpmObject.setType(type);
                restRpmObject.setRpmField(false);
                restRpmObject.addField(field);

                // The id field is optional, so an entry may carry only the name.
                field = getIdFieldInfo(object);
                if (field != null) {
                    restRpmObject.addField(field);
                }

                return restRpmObject;
            }
        }

        return null;
    }

    /**
     * For the 'state' field, removes the closed states when the current user
     * is not allowed to close the object.
     */
    protected RPMObject[] removeInvalidObjects(RPMObject[] rpmObjects)
    {
        if (rpmObjects == null)
        {
            return null;
        }
        
        // For any field other than 'state', the list is returned unchanged.
        String field = getContext().getField(true);
        // test if we have 'state' field
        if ("state".equalsIgnoreCase(field))
        {
            String objectId = getContext().getObjectId(true);
            String view = getContext().getView();
            view = com.ibm.rpm.rest.util.StringUtil.capitalizeFirstLetter(view);
            // For example, view "project" and id "42" give "/Project[@id='42']".
            String xpath =  new StringBuffer().append('/').append(view).
                append("[@id='").append(objectId).append("']").toString();
            ArrayResult result = loadfromXpath(xpath, null);
            RPMObject object = null;
            // object stays null unless exactly one object came back, and the descriptor is then
            // requested for null.
            boolean objectLoaded = result.getRpmObjectList() != null && result.getRpmObjectList().length == 1;
            if(objectLoaded)
            {
                object = result.getRpmObjectList()[0];
            }
            ContainerSecurityDescriptor securityDescriptor = new SecuredResult(result).getDescriptor(object);
            boolean canClose = false;
            // A missing descriptor is treated as no restriction, so closed states stay in the
            // list.
            if (securityDescriptor != null)
            {
                Map operations = securityDescriptor.getOperationSecurityDescriptors();
                // Closing is allowed only when a "close element" operation is present and can be
                // performed.
                OperationSecurityDescriptor operationSecurity = (OperationSecurityDescriptor) operations.get("close element");
                if (operationSecurity != null && operationSecurity.isCanPerform())
                {
                    canClose = true;
                }
            } else
            {
                canClose = true;
            }
            if (!canClose)
            {
                List states  = new ArrayList();
                for (int i = 0; i < rpmObjects.length; i++)
                {
                    // In this branch each loaded object must be a DatafieldState, or the cast
                    // throws ClassCastException.
                    DatafieldState state = (DatafieldState) rpmObjects[i];
                    if (!state.getClosedState())
                    {
                        states.add(rpmObjects[i]);
                    }
                }
                // The open states keep their original order.
                RPMObject[] tmp = new RPMObject[states.size()];
                states.toArray(tmp);
                return tmp;
            }
        }
        return rpmObjects;
    }

    /**
     * Loads the object pointed by the ID and the view from the context
     * given as parameter.
     */
    protected RPMObject loadRPMObject(RPMObjectScope scope)
    {
        String objectId = getContext().getObjectId(true);
        String view = getContext().getView();
        view = com.ibm.rpm.rest.util.StringUtil.capitalizeFirstLetter(view);
        String xpath =  new StringBuffer().append('/').append(view).
            append("[@id='").append(objectId).append("']").toString();

        ArrayResult result = loadfromXpath(xpath, scope);
        // Errors from the load are recorded on the context before the count is checked.
        getContext().addExceptions(result, "loadRPMObject");
        // Exactly one object is returned; more than one, or none, throws IllegalStateException.
        if (result.getRpmObjectList() != null && result.getRpmObjectList().length > 0)
        {
            if (result.getRpmObjectList().length == 1)
            {
                return result.getRpmObjectList()[0];
            }
            throw new IllegalStateException("Load operation returned " +
                result.getRpmObjectList().length + " : " + view + " instances.");
        }
        throw new IllegalStateException("Loading " + view + " if ID: " + objectId + " failed.");
    }

    protected void validateParameters()
    {
        String view = getContext().getView();
        String field = getContext().getField(true);

        // An unsupported view and field pair is rejected with IllegalArgumentException.
        if (!ViewToFieldValuesLoaderMapping.isSupportedField(view, field))
        {
            throw new IllegalArgumentException("Unsupported field " + field + " in view " + view);
        }
    }
}
