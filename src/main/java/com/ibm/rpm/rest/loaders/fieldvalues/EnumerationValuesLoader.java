/*
 * Lists the allowed values of an enumerated field of a metadata container. buildRestObject checks
 * the view and field pair through the inherited validateParameters. It then finds the container
 * named by the capitalized subcontainer parameter and the field inside it. Finally it emits one
 * "value" entry per enumeration state, in the order of the states list, inside an "RPMObjects"
 * array.
 */
package com.ibm.rpm.rest.loaders.fieldvalues;

import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.Enumeration;
import com.ibm.rpm.metadata.model.EnumerationState;
import com.ibm.rpm.metadata.model.Field;
import com.ibm.rpm.rest.objects.FieldInfo;
import com.ibm.rpm.rest.objects.RPMObjectInfo;
import com.ibm.rpm.rest.util.MetadataUtil;
import com.ibm.rpm.rest.util.StringUtil;

import java.util.List;

public class EnumerationValuesLoader extends GenericFieldValuesLoader
{
    public void buildRestObject(boolean loadData)
    {
        validateParameters();

        String fieldName = getContext().getField(true);

        String objectType = getContext().getParameter( "subcontainer");
        if (null == objectType)
        {
            throw new IllegalStateException("Sub container parameter not found");
        }

        // For example, "project" becomes "Project" before the metadata store lookup.
        objectType = StringUtil.capitalizeFirstLetter(objectType);
        Container container = MetadataUtil.getMetadataStore().getContainerByName(objectType);
        if (container == null)
        {
            throw new IllegalStateException("Object type not supported: " + objectType);
        }

        Field field = MetadataUtil.getField(container, fieldName);
        if (field == null)
        {
            throw new IllegalArgumentException("Unsupported field: " + fieldName);
        }

        // A field that is not an enumeration is rejected, and the message names this loader's
        // short class name and the field.
        if (!field.isEnumeration())
        {
            throw new IllegalStateException("Type mismatch: you are using " +
                com.ibm.rpm.framework.util.StringUtil.getShortClassName(this.getClass()) +
               " with the field " + fieldName + " which is not an enumerated type");
        }

        RPMObjectInfo rpmObject = new RPMObjectInfo("RPMObjects");
        rpmObject.setRpmField(false);
        rpmObject.setArray(true);

        Enumeration enums = field.getEnumerationInfo();
        List enumStates = enums.getStates();
        for (int i=0; i<enumStates.size(); i++)
        {
            EnumerationState enState = (EnumerationState) enumStates.get(i);
            // Each entry is named after the field's short type name.
            RPMObjectInfo object = new RPMObjectInfo(field.getShortTypeName());

            FieldInfo state = new FieldInfo("value");
            state.addValue(enState.getValue());
            object.addField(state);

            rpmObject.addRpmObject(object);
        }

        this.getContext().addObject(rpmObject);
    }
}
