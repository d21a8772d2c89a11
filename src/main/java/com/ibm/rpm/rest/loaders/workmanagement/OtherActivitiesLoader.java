package com.ibm.rpm.rest.loaders.workmanagement;

import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.layout.engine.Layout;
import com.ibm.rpm.rest.loaders.AbstractRestLoader;
import com.ibm.rpm.rest.objects.FieldInfo;
import com.ibm.rpm.rest.objects.RPMObjectInfo;
import com.ibm.rpm.rest.util.DatabaseUtil;
import com.ibm.rpm.rest.util.LoaderUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * <p>Loads the other activities of the current resource.</p>
 * <p>1. Get Id of current resource</p>
 * <p>2. Load the personal and administrative tasks of the resource using xpath</p>
 * <p>3. Add to each task whether it is shown in the timesheet</p>
*/
public class OtherActivitiesLoader
    extends AbstractRestLoader
{
    /**
     * <p>Get resource id</p>
     * <p>Load other activities</p>
     * <p>Add other activities objects to RESTObject</p>
     * <p>Add layout to operation context</p>
     * @param loadData Load data or not
     */
    public void buildRestObject(boolean loadData)
    {
    	// The id is concatenated into the xpath literal unchanged, so it must not contain a single
    	// quote.
    	String userId = getContext().getUserId();
    	// the list to contain the result data
    	ArrayList objects = new ArrayList();
        //personal tasks
        addAll(load("/Resource[@id='" + userId + "']/@personalTaskAssignments/@personalTask"), objects);
        //administrative tasks
        addAll(load("/Resource[@id='" + userId + "']/@administrativeTaskAssignments/@administrativeTask"), objects);
        // All tasks of both kinds go under one array node; personal tasks come first because they
        // are added first.
        RPMObjectInfo rpmObjects = new RPMObjectInfo("RPMObjects");
        rpmObjects.setRpmField(false);
        rpmObjects.setArray(true);
        add(objects, rpmObjects);
        getContext().addObject(rpmObjects);
        // The layout is resolved from the context view after the objects are added, so it does not
        // depend on what was loaded.
        Layout layoutInfo = getLayoutData(getContext().getView());
        getContext().setLayout(layoutInfo);
    }

    /**
     * Add all items from the source Collection
     * to the target Collection.
     * @param source Collection of objects to add
     * @param target Collection to add to
     */
    private void addAll(Collection source, Collection target)
    {
        // A query that finds nothing yields null rather than an empty list, so null is skipped
        // here instead of failing in addAll.
        if (source != null)
        {
            target.addAll(source);
        }
    }

    /**
     * Load objects from the xpath.
     * @param xpath String
     * @return list List
     */
    private List load(String xpath)
    {
        // The xpath is kept in the field as well, so the last of the two queries is the one left
        // there after buildRestObject.
        _xpath = xpath;
        ArrayResult apiResult = loadfromXpath(xpath, null);
        RPMObject[] objects = apiResult.getRpmObjectList();
        // Arrays.asList wraps the array without copying; null is passed through so the caller can
        // tell "nothing loaded".
        List result = (objects == null) ? null : Arrays.asList(objects);
        return result;
    }

    /**
     * Populate RPM objects
     * @param objects Loaded objects
     * @param rootObjects Root RPM objects
     */
    private void add(List objects, RPMObjectInfo rootObjects)
    {
    	// One lookup covers every task at once, instead of one lookup per task inside the loop
    	// below.
    	Map isShownInTimesheetMap = DatabaseUtil.loadIsShownInTimesheet(getContext(), objects);
        for (Iterator i = objects.iterator(); i.hasNext(); )
        {
            RPMObject rpmObject = (RPMObject) i.next();
            RPMObjectInfo rpmobj = getRpmObject(rpmObject);
            // The checkout status is added as a child object before the timesheet field and before
            // the node is attached to the root.
            rpmobj.addRpmObject(getCheckoutStatus(rpmObject));

            //we should know that whether this task is shown in Timesheet.
            LoaderUtil.addShowInTimesheet(rpmobj, isShownInTimesheetMap, rpmObject);

            rootObjects.addRpmObject(rpmobj);
        }
    }
    
    /**
     * get rpmObject
     * @param rpmObject Task or ActionItem, etc.
     * @return RPM Object info
     */
    private RPMObjectInfo getRpmObject(RPMObject rpmObject)
    {
        // The short class name, for example Task or ActionItem, becomes both the node name and its
        // type.
        String type = StringUtil.getShortClassName(rpmObject.getClass().getName());

        RPMObjectInfo restRpmObject = new RPMObjectInfo(type);
        restRpmObject.setType(type);
        restRpmObject.setRpmField(false);

        FieldInfo idField = getIdFieldInfo(rpmObject);
        if (idField != null)
        {
        	restRpmObject.addField(idField);
        }

        FieldInfo nameField = getNameFieldInfo(rpmObject);
        if (nameField != null)
        {
        	// Only the first value is checked; a name that rendered as the text "null" is left out
        	// rather than sent to the client.
        	String value = nameField.getValues()[0];
        	if (!value.equals("null"))
        	{
        	    restRpmObject.addField(nameField);
        	}
        }

        return restRpmObject;
    }
}
