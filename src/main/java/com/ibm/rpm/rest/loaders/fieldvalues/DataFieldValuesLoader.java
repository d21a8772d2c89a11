/*
 * Lists the selectable values of one custom data field of a subcontainer in a layout.
 * buildRestObject requires the layoutName, subcontainer and dataFieldID request parameters. It
 * loads the layout for the current view, stores it on the context, and walks from the subcontainer
 * to its customFieldAssignments to find the assignment whose custom field ID matches. The children
 * of that field's category become an "RPMObjects" array whose entries each carry a visible name
 * and a hidden ID. Each missing piece raises IllegalStateException.
 */
package com.ibm.rpm.rest.loaders.fieldvalues;

import com.ibm.rpm.applicationadministration.containers.Datafield;
import com.ibm.rpm.applicationadministration.containers.DatafieldCategory;
import com.ibm.rpm.layout.builder.LayoutInfoBuilder;
import com.ibm.rpm.layout.engine.Layout;
import com.ibm.rpm.rest.objects.FieldInfo;
import com.ibm.rpm.rest.objects.RPMObjectInfo;

/**
 * Data field values loader. loads the listable values of wanted custom field.
 */
public class DataFieldValuesLoader extends GenericFieldValuesLoader
{
    public void buildRestObject(boolean loadData)
    {
        String view = getContext().getView();
        String layoutName = getContext().getParameter("layoutName");
        if (null == layoutName)
        {
            throw new IllegalStateException("layoutName parameter not found");
        }

        String objectType = getContext().getParameter("subcontainer");
        if (null == objectType)
        {
            throw new IllegalStateException("Sub container parameter not found");
        }

        String dataFieldID = getContext().getParameter("dataFieldID");
        if (null == dataFieldID)
        {
            throw new IllegalStateException("dataFieldID parameter not found");
        }
        
        LayoutInfoBuilder builder = new LayoutInfoBuilder(getContext());
        Layout layoutInfo = builder.getLayoutData(view, layoutName);
        if (layoutInfo == null)
        {
            throw new IllegalStateException("Could not load the layout");
        }
        // The layout is stored on the context before the lookups below, so it stays set even if a
        // later check throws.
        getContext().setLayout(layoutInfo);

        RPMObjectInfo layoutObj = layoutInfo.getRpmObject(objectType);

        if (layoutObj == null)
        {
            throw new IllegalStateException("Subcontainer not in layout");
        }

        // The variable now holds the customFieldAssignments child, whose fields are the
        // assignments.
        layoutObj = layoutObj.getRpmObject("customFieldAssignments");

        if (layoutObj == null)
        {
            throw new IllegalStateException("No custom field for the subcontainer in the layout");
        }

        FieldInfo[] cfAssignments = layoutObj.getFields();
        // An empty assignment list throws. If there are assignments but none matches dataFieldID,
        // the loop ends with no object added and no exception.
        if (cfAssignments != null && cfAssignments.length > 0)
        {
            for (int i = 0; i < cfAssignments.length; i++)
            {
                // Only the first matching assignment is used, because of the break below.
                if (dataFieldID.equals(cfAssignments[i].getCustomFieldId()))
                {
                    DatafieldCategory category = cfAssignments[i].getCustomField().getDatafieldCategory();
                    if (category == null)
                    {
                        throw new IllegalStateException("Datafield category null or empty");
                    }
                    Datafield[] fields = category.getChildren();
                    // A null category and an empty child list give the same message.
                    if (fields == null || fields.length <= 0)
                    {
                        throw new IllegalStateException("Datafield category null or empty");
                    }
                    RPMObjectInfo rpmObject = new RPMObjectInfo("RPMObjects");
                    rpmObject.setRpmField(false);
                    rpmObject.setArray(true);
                    for (int j = 0; j < fields.length; j++)
                    {
                        // Each entry is named and typed after the category name.
                        RPMObjectInfo object = new RPMObjectInfo(category.getName());
                        object.setType(category.getName());
                        object.setRpmField(false);

                        FieldInfo state = new FieldInfo("name");
                        state.setType("String");
                        state.addValue(fields[j].getName());
                        object.addField(state);
                        // The hidden ID field carries the data field's name, the same value as the
                        // name field.
                        state = new FieldInfo("ID");
                        state.setType("String");
                        state.setHidden(true);
                        state.addValue(fields[j].getName());
                        object.addField(state);

                        rpmObject.addRpmObject(object);

                    }
                    this.getContext().addObject(rpmObject);
                    break;
                }


            }
        }
        else
        {
            throw new IllegalStateException("No custom field for the subcontainer in the layout");
        }
    }
}
