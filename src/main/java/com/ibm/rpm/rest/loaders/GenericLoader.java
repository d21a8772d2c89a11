/*
 * Turns RPM objects loaded for a REST view into a tree of RPMObjectInfo and FieldInfo nodes shaped
 * by the view's layout. buildRestObject finds the layout, stores it in the context, resolves the
 * view's xpath and loads the objects, then gives each one a copy of its layout entry that
 * addRPMData fills. addRPMData walks the object's metadata fields and fills in values, security
 * flags, allowed operations and value-list URLs. Object-typed fields are expanded by
 * getSubfieldInfo, which hands array fields to custom-field, RTF, attribute-assignment or
 * generic-array builders. The layout must be in the context before any builder runs, since
 * getCustomFieldsInfo and getLayoutObject read it from there.
 */
package com.ibm.rpm.rest.loaders;

import com.ibm.rpm.applicationadministration.containers.AttributeAssignment;
import com.ibm.rpm.applicationadministration.containers.AttributeCategory;
import com.ibm.rpm.applicationadministration.containers.AttributeClassification;
import com.ibm.rpm.applicationadministration.containers.DatafieldRTF;
import com.ibm.rpm.applicationadministration.containers.GenericAttribute;
import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.applicationadministration.scope.AttributeScope;
import com.ibm.rpm.customfield.containers.CustomField;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.customfield.types.FieldInputType;
import com.ibm.rpm.document.containers.DocumentElement;
import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.security.ContainerSecurityDescriptor;
import com.ibm.rpm.framework.security.FieldSecurityDescriptor;
import com.ibm.rpm.framework.security.OperationSecurityDescriptor;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.layout.engine.Layout;
import com.ibm.rpm.metadata.MetadataException;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.Field;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.resource.containers.ResourceRoleAssignment;
import com.ibm.rpm.rest.loaders.fieldvalues.ViewToFieldValuesLoaderMapping;
import com.ibm.rpm.rest.objects.AbstractFieldInfo;
import com.ibm.rpm.rest.objects.FieldInfo;
import com.ibm.rpm.rest.objects.RPMObjectInfo;
import com.ibm.rpm.rest.objects.RPMOperation;
import com.ibm.rpm.rest.util.MetadataUtil;
import com.ibm.rpm.rest.util.SecuredResult;
import com.ibm.rpm.rest.util.SecurityRoleUtil;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.security.containers.AbstractSecurityRole;
import com.ibm.rpm.security.containers.SecurityRole;
import com.ibm.rpm.wbs.containers.WorkElement;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Generic Rest Loader
 */
public class GenericLoader extends AbstractRestLoader {

    /**
     * With loadData false this only resolves the layout and stores it in the context. With
     * loadData true it also loads the objects and adds one array node named "RPMObjects" holding
     * one child per loaded object.
     */
    public void buildRestObject(boolean loadData) {
        String view = getContext().getView();
        Layout layoutInfo = getLayoutData(view);

        // A view with no layout leaves the context untouched and loads nothing.
        if (layoutInfo == null) {
            return;
        }

        // Must come before addRPMData, because getCustomFieldsInfo reads the layout back from the
        // context rather than taking it as a parameter.
        getContext().setLayout(layoutInfo);

        if (loadData) {

            // Stores the resolved xpath in the inherited _xpath field before loading, so the value
            // stays available after this call.
            _xpath = ViewToLoaderMapping.getXpath(getContext(), getContext().getUserId());
            ArrayResult result = loadRPMObjects(_xpath, view, layoutInfo);
            RPMObject[] objects = result.getRpmObjectList();

            if (objects != null) {
                // Wrapper for the result set: not an RPM field itself, flagged as an array so each
                // loaded object becomes one element.
                RPMObjectInfo rpmObjects = new RPMObjectInfo("RPMObjects");
                rpmObjects.setRpmField(false);
                rpmObjects.setArray(true);

                for (int i = 0; i < objects.length; i++) {
                    // Short class name, e.g. com.ibm.rpm.resource.containers.Resource gives
                    // "Resource"; this is the key used to find the object's layout entry.
                    String type = StringUtil.getShortClassName(objects[i].getClass().getName());
                    RPMObjectInfo restRpmObject = null;
                    RPMObjectInfo tmp = layoutInfo.getRpmObject(type);

                    if (tmp != null) {
                        // Cloned so values written for this object do not end up in the shared
                        // layout template used by the next object of the same type.
                        restRpmObject = tmp.cloneObject();
                    } else {
                        // Types with no layout entry still get a node; addRPMData then adds only
                        // primary-key or mandatory fields and whatever object fields produce data.
                        restRpmObject = new RPMObjectInfo(type);
                    }

                    restRpmObject.setType(type);
                    restRpmObject.setRpmField(false);

                    // Security descriptors come from the whole ArrayResult, wrapped in a
                    // SecuredResult, and are looked up per object inside addRPMData.
                    restRpmObject = addRPMData(view, layoutInfo, restRpmObject, objects[i], getSecurityDescriptors(result));

                    // Null results are skipped so the array holds only built objects.
                    if (restRpmObject != null) {
                        rpmObjects.addRpmObject(restRpmObject);
                    }
                }

                getContext().addObject(rpmObjects);
            }
        }
    }

    /**
     * Fills objectInfo in place and returns it. Plain fields get values, object fields get nested
     * nodes, and each gets view/edit flags from the object's security descriptor.
     */
    protected RPMObjectInfo addRPMData(String view, Layout layoutInfo, RPMObjectInfo objectInfo,
            RPMObject object, Map securityDescriptors) {
        // Checkout status is the first child added to every object node.
        objectInfo.addRpmObject(getCheckoutStatus(object));

        // Null when the map is null or holds no entry for this object.
        ContainerSecurityDescriptor securityDescriptor = getSecurityDescriptor(securityDescriptors,
                object);

        // Without a descriptor no operations are listed, and field flags are still computed by
        // SecurityRoleUtil with a null descriptor.
        if (securityDescriptor != null) {
            addSecurityOperation(securityDescriptor, objectInfo);
            objectInfo.addOperation(new RPMOperation("canConvertTo", canConvert(securityDescriptor)));
        }

        Container container = MetadataUtil.getContainer(object);
        // Iterates every metadata field of the container, not just those in the layout, so
        // mandatory fields are added even when the layout omits them.
        List fields = container.getFields();

        for (int i = 0; i < fields.size(); i++) {
            Field field = (Field) fields.get(i);
            FieldInfo fieldInfo = objectInfo.getField(field.getName());

            // A plain field missing from the layout is added only if it is a primary key or cannot
            // be null on create; object fields are never added here.
            if (fieldInfo == null && mustIncludeField(field) && !MetadataUtil.isRpmObject(field)) {
                fieldInfo = new FieldInfo(field.getName());
                objectInfo.addField(fieldInfo);
                addFieldSecurityFlag(securityDescriptor, fieldInfo, field);
            }

            if (MetadataUtil.isRpmObject(field)) {
                RPMObjectInfo fieldObject = objectInfo.getRpmObject(field.getName());

                if (fieldObject != null) {
                    addFieldSecurityFlag(securityDescriptor, fieldObject, field);
                }

                // fieldInfo is non-null only when the layout names this object field as a plain
                // field; in that case the sub-object is reduced to its name and id.
                RPMObjectInfo subObjectInfo = getSubfieldInfo(layoutInfo, objectInfo, object, field,
                        fieldInfo != null, securityDescriptors);

                // A load-values URL is attached only when the layout has an object node for this
                // field, or for rtfAssignments, which is handled even without one.
                if ((fieldObject != null) || field.getName().equals("rtfAssignments")) {
                    String url = getLoadValuesURL(view, field.getName(), object);

                    if (!StringUtil.isBlank(url)) {
                        // An empty node is created so the URL can be sent even when the field has
                        // no data.
                        if (subObjectInfo == null) {
                            subObjectInfo = new RPMObjectInfo(field.getName());
                        }

                        subObjectInfo.setLoadValuesURL(url);
                    }

                    if (subObjectInfo != null) {
                        objectInfo.addRpmObject(subObjectInfo, true);
                    }
                }

                if (subObjectInfo != null) {
                    objectInfo.addRpmObject(subObjectInfo, true);
                    addFieldSecurityFlag(securityDescriptor, subObjectInfo, field);
                }

                // A layout template entry with no data behind it is removed so the response does
                // not show an empty object.
                if ((subObjectInfo == null) && (fieldObject != null)) {
                    objectInfo.removeRpmObject(fieldObject);
                }
            } else if (fieldInfo != null) {
                // The layout FieldInfo is cloned and swapped in, so values are written to a
                // per-object copy and the template stays empty.
                FieldInfo tmp = fieldInfo.cloneObject();
                tmp.setArray(field.isArrayType());
                addFieldSecurityFlag(securityDescriptor, tmp, field);
                objectInfo.replaceField(fieldInfo, tmp);

                Object value = getFieldValue(object, field);

                // Object arrays are flattened to strings, e.g. a String[] of "a" and "b" gives
                // arraySize 2 and values "a", "b"; anything else adds one string value.
                if ((value != null) && value.getClass().isArray()) {
                    Object[] values = (Object[]) value;
                    tmp.setArraySize(values.length);

                    for (int k = 0; k < values.length; k++) {
                        tmp.addValue(convertToString(values[k]));
                    }
                } else {
                    if (MetadataUtil.isRpmObject(field)) {
                        tmp.setRpmObject(true);
                        tmp.addValue(convertToString(value));
                    } else {
                        tmp.addValue(convertToString(value));
                    }
                }

                // getLoadValuesURL returns null for fields the view does not support, and then no
                // URL is set.
                String url = getLoadValuesURL(view, field.getName(), object);

                if (url != null) {
                    tmp.setLoadValuesURL(url);
                }

                objectInfo.replaceField(fieldInfo, tmp);
            }
        }

        return objectInfo;
    }

    /**
     * Loads the objects the xpath addresses, limited to a scope built from the layout when both
     * view and layout are known.
     */
    protected ArrayResult loadRPMObjects(String xpath, String view, Layout layoutInfo) {
        // A view with no xpath mapping is a configuration error and throws IllegalStateException
        // instead of loading.
        if (StringUtil.isBlank(xpath)) {
            throw new IllegalStateException("The view \'" + view
                    + "\' is not associated with an xpath");
        }

        RPMObjectScope scope = null;

        // With a null view or layout the scope stays null and is passed to loadfromXpath
        // unchanged.
        if ((view != null) && (layoutInfo != null)) {
            scope = createScope(layoutInfo);
        }

        return loadfromXpath(xpath, scope);
    }

    /**
     * Builds the node for one object-typed field of rpmObject, or returns null when there is
     * nothing to show.
     */
    private RPMObjectInfo getSubfieldInfo(Layout layoutInfo, RPMObjectInfo restRPMObject,
            RPMObject rpmObject, Field field, boolean fieldInLayout, Map securityDescriptors) {
        // Array fields take a separate path because their builders depend on the element type.
        if (field.isArrayType()) {
            return getArraySubfieldInfo(layoutInfo, restRPMObject, rpmObject, field, fieldInLayout,
                    securityDescriptors);
        }

        RPMObject subObject = null;

        // A MetadataException while reading the value is treated as no value, so the method
        // returns null.
        try {
            subObject = (RPMObject) field.getValue(rpmObject);
        } catch (MetadataException ex) {
        }

        if (subObject != null) {
            RPMObjectInfo subRestRPMObject = getSubfieldInfo(restRPMObject, rpmObject, subObject,
                    field, fieldInLayout, layoutInfo, securityDescriptors);

            if (subRestRPMObject != null) {
                // The type is the runtime class of the value, which can be more specific than the
                // field's declared type.
                subRestRPMObject.setType(StringUtil.getShortClassName(subObject.getClass()));
            }

            return subRestRPMObject;
        }

        return null;
    }

    /**
     * Picks the builder by element type. Custom-field, RTF and attribute assignments each have
     * their own shape; every other array goes through getObjectsArrayInfo.
     */
    private RPMObjectInfo getArraySubfieldInfo(Layout layoutInfo, RPMObjectInfo objectInfo,
            RPMObject rpmObject, Field field, boolean fieldInLayout, Map securityDescriptors) {
        RPMObjectInfo result;

        if (MetadataUtil.fieldInstanceof(field,
                CustomFieldAssignment.class)) {
            /* the field type is CustomFieldAssignment[] */
            result = getCustomFieldsInfo(field, rpmObject, securityDescriptors);
        } else if (MetadataUtil.fieldInstanceof(field, RtfAssignment.class)) {
            /* the field type is RtfAssignment[] */
            result = getRTFInfo(layoutInfo, field, rpmObject, securityDescriptors);
        } else if (MetadataUtil.fieldInstanceof(field, AttributeAssignment.class)) {
            /* the field type is AttributeAssignment[] */
            result = getAttributeAssignmentsInfo(objectInfo, field, rpmObject, securityDescriptors);
        } else {
            result = getObjectsArrayInfo(layoutInfo, field, rpmObject, objectInfo, fieldInLayout,
                    securityDescriptors);
        }

        return result;
    }

    /**
     * Builds the node for one sub-object. restRPMObject is the layout node consulted for nested
     * fields, and mainObject is the object that owns the field.
     */
    private RPMObjectInfo getSubfieldInfo(RPMObjectInfo restRPMObject, RPMObject mainObject,
            RPMObject subObject, Field field, boolean fieldInLayout, Layout layoutInfo,
            Map securityDescriptors) {
        // Prefers the metadata of the runtime class and falls back to the field's declared type;
        // with neither, the field is dropped.
        Container container = MetadataUtil.getContainer(subObject);

        if (container == null) {
            container = MetadataUtil.getContainer(field);
        }

        if (container == null) {
            return null;
        }

        ContainerSecurityDescriptor securityDescriptor = getSecurityDescriptor(securityDescriptors,
                subObject);
        RPMObjectInfo subRestRpmObject = null;

        // A field the layout lists as a plain field is returned as a reference holding only the
        // sub-object's name and id, with no nested fields.
        if (fieldInLayout) {
            subRestRpmObject = new RPMObjectInfo(field.getName());

            FieldInfo subField = getNameFieldInfo(subObject);

            if (subField != null) {
                subRestRpmObject.addField(subField);
            }

            subField = getIdFieldInfo(subObject);

            if (subField != null) {
                subRestRpmObject.addField(subField);
            }

            return subRestRpmObject;
        } else if (field.getType().equals(mainObject.getClass().getName())) {
            return null;
        }

        if (subRestRpmObject == null) {
            subRestRpmObject = new RPMObjectInfo(field.getName());

            // A sub-object with its own descriptor gets its own allowed operations, separate from
            // the owner's.
            if (securityDescriptor != null) {
                addSecurityOperation(securityDescriptor, subRestRpmObject);
            }
        }

        List fields = container.getFields();

        for (int i = 0; i < fields.size(); i++) {
            Field subField = (Field) fields.get(i);

            if (MetadataUtil.isRpmObject(subField)) {
                // Nested arrays recurse through the same dispatcher, with subObject as the owner
                // but the outer layout node still used for lookups.
                if (subField.isArrayType()) {
                    RPMObjectInfo objectInfo = getArraySubfieldInfo(layoutInfo, restRPMObject,
                            subObject, subField, fieldInLayout, securityDescriptors);

                    if (objectInfo != null) {
                        subRestRpmObject.addRpmObject(objectInfo);
                    }
                } else {
                    // A nested single object is expanded only when the layout has a node for it;
                    // otherwise it is skipped.
                    RPMObjectInfo objectInfo = restRPMObject.getRpmObject(subField.getName(), true);

                    if (objectInfo != null) {
                        Object value = null;

                        try {
                            value = subField.getValue(subObject);
                        } catch (MetadataException ex) {
                        }

                        if (value != null) {
                            // Anything other than an RPMObject here breaks the metadata contract
                            // and throws IllegalArgumentException instead of being shown.
                            if (!(value instanceof RPMObject)) {
                                throw new IllegalArgumentException("Invalid field value type: "
                                        + value.getClass());
                            }

                            RPMObject rpmObject = (RPMObject) value;
                            // Recursion uses the nested layout node as the new layout root, so
                            // each level follows its own part of the layout.
                            objectInfo = getSubfieldInfo(objectInfo, subObject, rpmObject, subField,
                                    fieldInLayout, layoutInfo, securityDescriptors);

                            // A null result, such as a self-typed field, drops only this nested
                            // field; the loop goes on to the next one.
                            if (objectInfo == null) {
                                continue;
                            }

                            String type = StringUtil.getShortClassName(rpmObject.getClass());
                            objectInfo.setType(type);

                            FieldInfo idField = getIdFieldInfo(rpmObject);

                            if (idField != null) {
                                objectInfo.addField(idField);
                            }

                            String url = getLoadValuesURL(getContext().getView(),
                                    subField.getName(), subObject);
                            // The URL may be null when the view does not support this field.
                            objectInfo.setLoadValuesURL(url);

                            subRestRpmObject.addRpmObject(objectInfo);
                        }
                    }
                }
            } else {
                // Looks for the plain field in the layout by name and by this container's short
                // type name.
                FieldInfo layoutField = restRPMObject.getField(subField.getName(),
                        container.getShortTypeName(), true);
                FieldInfo fieldInfo = null;

                if (layoutField == null) {
                    // Fields not in the layout are still sent, marked hidden, when the parent
                    // field is in the layout or the field is a key or mandatory.
                    if (fieldInLayout || mustIncludeField(subField)) {
                        fieldInfo = new FieldInfo(subField.getName());
                        fieldInfo.setHidden(true);
                        subRestRpmObject.addField(fieldInfo);
                    } else {
                        continue;
                    }
                } else {
                    // Cloned so values for this sub-object stay off the layout template.
                    fieldInfo = layoutField.cloneObject();
                }

                if (subObject != null) {
                    Object value = getFieldValue(subObject, subField);
                    fieldInfo.addValue(convertToString(value));
                    addFieldSecurityFlag(securityDescriptor, fieldInfo, subField);
                }

                String url = getLoadValuesURL(getContext().getView(), subField.getName(), subObject);
                fieldInfo.setLoadValuesURL(url);

                subRestRpmObject.addField(fieldInfo);
            }
        }

        return subRestRpmObject;
    }

    /**
     * Builds the customFieldAssignments array. Every custom field the layout lists appears, even
     * when the object has no assignment for it yet.
     */
    private RPMObjectInfo getCustomFieldsInfo(Field field, RPMObject rpmObject,
            Map securityDescriptors) {
        Object value = null;

        try {
            value = field.getValue(rpmObject);
        } catch (MetadataException ex) {
        }

        // A non-null value of another type throws; a null value means no existing assignments.
        if ((value != null) && !(value instanceof CustomFieldAssignment[])) {
            throw new IllegalArgumentException(
                    "getCustomFieldsInfo(field, rpmObject): field value should be of type: "
                            + StringUtil.getShortClassName(CustomFieldAssignment.class) + "[]");
        }

        CustomFieldAssignment[] children = null;
        int childrenCount = 0;

        if (value != null) {
            children = (CustomFieldAssignment[]) value;
            childrenCount = children.length;
        }

        // Needs the layout that buildRestObject stored in the context; its entry for the object's
        // short class name lists the wanted custom fields.
        RPMObjectInfo layoutObj = getContext().getLayout()
                .getRpmObject(StringUtil.getShortClassName(rpmObject.getClass()));

        if (layoutObj != null) {
            layoutObj = layoutObj.getRpmObject("customFieldAssignments");
        }

        FieldInfo[] cfAssignments = null;
        int cfAssignmentsCount = 0;

        if (layoutObj != null) {
            cfAssignments = layoutObj.getFields();
        }

        if (cfAssignments != null) {
            cfAssignmentsCount = cfAssignments.length;
        }

        Vector vectorCFA = new Vector();

        // For each custom field in the layout, scans the existing assignments for one whose custom
        // field has the same ID; j reaching childrenCount means none matched.
        for (int i = 0; i < cfAssignmentsCount; i++) {
            int j;

            for (j = 0; (j < childrenCount); j++) {
                if (cfAssignments[i].getCustomFieldId().equals(children[j].getCustomField().getID())) {
                    break;
                }
            }

            if (j >= childrenCount) {
                // An unmatched layout entry with no CustomField object is skipped instead of
                // synthesized.
                CustomField cf = cfAssignments[i].getCustomField();

                if (cf != null) {
                    // The new assignment takes the custom field's default value and the custom
                    // field's own ID, with rpmObject as its parent.
                    CustomFieldAssignment cfa = new CustomFieldAssignment();
                    cfa.setContextName(cf.getContextName());
                    cfa.setID(cf.getID());
                    cfa.setParent(rpmObject);
                    cfa.setValue(cf.getDefaultValue());
                    cfa.setCustomField(cf);
                    vectorCFA.addElement(cfa);
                }
            }
        }

        // Synthesized entries come first, then existing ones, e.g. 3 layout fields and 1 matching
        // assignment give 2 new entries at indexes 0 and 1 and the existing one at index 2.
        if (vectorCFA.size() > 0) {
            CustomFieldAssignment[] newChildren = new CustomFieldAssignment[vectorCFA.size()
                    + childrenCount];
            vectorCFA.copyInto(newChildren);

            if (childrenCount > 0) {
                System.arraycopy(children, 0, newChildren, vectorCFA.size(), childrenCount);
            }

            children = newChildren;
            childrenCount = children.length;
        }

        // No existing and no synthesized assignments yields null, so the field is left out.
        if (childrenCount == 0) {
            return null;
        }

        Container container = MetadataUtil.getContainer(field);

        RPMObjectInfo restRpmObject = new RPMObjectInfo(field.getName());
        restRpmObject.setArray(true);
        restRpmObject.setType(field.getShortTypeName());

        if (childrenCount <= 0) {
            return restRpmObject;
        }

        // 20 flags for the current user: indexes 0 to 9 for view rights, 10 to 19 for edit rights.
        Boolean[] securityFlags = getCustomFieldSecurityFlags(rpmObject);

        for (int i = 0; i < childrenCount; i++) {
            RPMObjectInfo customAssignmnetObject = new RPMObjectInfo(MetadataUtil.extractTypeFromArray(field.getShortTypeName()));

            // Only assignments that produce a name field are emitted; the rest are skipped
            // entirely.
            FieldInfo nameField = getNameFieldInfo(children[i]);

            if (nameField != null) {
                customAssignmnetObject.addField(nameField);

                CustomFieldAssignment customFieldAssignment = children[i];
                CustomField customField = customFieldAssignment.getCustomField();

                // Security groups are 1-based with 0 meaning unrestricted, e.g. group 3 gives
                // index 2, so view is flags[2] and edit is flags[12]; group 0 gives -1 and full
                // rights.
                int group = customField.getSecurityGroup().intValue() - 1;

                if (group == -1) {
                    nameField.setCanView(true);
                    nameField.setCanEdit(true);
                } else {
                    nameField.setCanView(securityFlags[group]);
                    nameField.setCanEdit(securityFlags[10 + group]);
                }

                FieldInfo idField = getIdFieldInfo(customField);

                if (idField != null) {
                    RPMObjectInfo customFieldObject = new RPMObjectInfo("customField");
                    customFieldObject.setType(StringUtil.getShortClassName(customField.getClass()));

                    customFieldObject.addField(idField);
                    customAssignmnetObject.addRpmObject(customFieldObject);
                }

                customAssignmnetObject.setType(container.getShortTypeName());

                // Datafield inputs with a category get a list URL such as
                // /Do?operation=loadList&sessionId=S&view=V&field=dataField&layoutName=L&subcontainer=WorkElement&dataFieldID=ID.
                if (FieldInputType.Datafield.equals(customField.getInputType())
                        && (customField.getDatafieldCategory() != null)) {
                    String url = "/Do?operation=loadList&";
                    url += "sessionId=";
                    url += (getContext().getSessionId() + "&");
                    url += "view=";
                    url += (getContext().getView() + "&");
                    url += "field=";
                    url += ("dataField&");
                    url += "layoutName=";
                    url += (getContext().getParameter("layoutName") + "&");
                    url += "subcontainer=";
                    url += (StringUtil.getShortClassName(rpmObject.getClass()) + "&");
                    url += "dataFieldID=";
                    url += customField.getID();
                    customAssignmnetObject.setLoadValuesURL(url);
                }

                restRpmObject.addRpmObject(customAssignmnetObject);
            }
        }

        return restRpmObject;
    }

    /**
     * Returns 20 flags for the current user: the first 10 are the view rights
     * of the custom field groups, the next 10 the edit rights.
     */
    private Boolean[] getCustomFieldSecurityFlags(RPMObject rpmObject) {
        // Every flag starts FALSE, so any path that finds no matching role grants no custom-field
        // rights.
        Boolean[] flags = new Boolean[20];

        for (int i = 0; i < flags.length; i++) {
            flags[i] = Boolean.FALSE;
        }

        Object[] os = null;

        // The checks run in sequence, so for an object of more than one of these types the last
        // matching check decides which assignments are read.
        if (rpmObject instanceof WorkElement) {
            os = ((WorkElement) rpmObject).getResourceTaskAssignments();
        }

        if (rpmObject instanceof ScopeElement) {
            os = ((ScopeElement) rpmObject).getResourceTaskAssignments();
        }

        if (rpmObject instanceof DocumentElement) {
            os = ((DocumentElement) rpmObject).getResourceAssignments();
        }

        if (os == null) {
            return flags;
        }

        // Uses the first assignment whose resource ID equals the current user's ID and stops
        // there; later assignments for the same user are ignored.
        for (int i = 0; i < os.length; i++) {
            Resource resource = ((ResourceRoleAssignment) os[i]).getResource();

            if ((resource != null) && getContext().getUserId().equals(resource.getID())) {
                SecurityRole securityRole = ((ResourceRoleAssignment) os[i]).getSecurityRole();

                // A matching assignment without an AbstractSecurityRole returns the all-FALSE
                // flags.
                if ((securityRole == null)
                        || !(securityRole instanceof AbstractSecurityRole)) {
                    return flags;
                }

                // Copies exactly 10 view and 10 edit flags, so the role's group arrays must hold
                // at least 10 entries each.
                System.arraycopy(((AbstractSecurityRole) securityRole).getCanViewCustomFieldsGroups(),
                        0, flags, 0, 10);
                System.arraycopy(((AbstractSecurityRole) securityRole).getCanEditCustomFieldsGroups(),
                        0, flags, 10, 10);

                break;
            }
        }

        return flags;
    }

    /**
     * Builds the attributeAssignments array. It returns null unless the layout node has an
     * attributeAssignments entry and the field has a value.
     */
    private RPMObjectInfo getAttributeAssignmentsInfo(RPMObjectInfo objectInfo, Field field,
            RPMObject rpmObject, Map securityDescriptors) {
        RPMObjectInfo attrAssignLayout = objectInfo.getRpmObject("attributeAssignments");

        if (attrAssignLayout == null) {
            return null;
        }

        Object value = null;

        try {
            value = field.getValue(rpmObject);
        } catch (MetadataException ex) {
        }

        // Unlike custom fields, nothing is synthesized: no assignments means no node.
        if (value == null) {
            return null;
        }

        // A value of another type throws IllegalArgumentException.
        if ((value != null) && !(value instanceof AttributeAssignment[])) {
            throw new IllegalArgumentException(
                    "getAttributeAssignmentsInfo(field, rpmObject): field value should be of type: "
                            + StringUtil.getShortClassName(AttributeAssignment.class) + "[]");
        }

        Container container = MetadataUtil.getContainer(field);
        AttributeAssignment[] assignments = (AttributeAssignment[]) value;

        RPMObjectInfo restRpmObject = new RPMObjectInfo(field.getName());
        restRpmObject.setArray(true);
        restRpmObject.setType(field.getShortTypeName());

        for (int i = 0; i < assignments.length; i++) {
            RPMObjectInfo attributeAssignmnetObject = new RPMObjectInfo(MetadataUtil.extractTypeFromArray(field.getShortTypeName()));
            // Every element node is named after the array's element type and typed with the
            // field's container name.
            attributeAssignmnetObject.setType(container.getShortTypeName());

            AttributeAssignment attributeAssignment = assignments[i];
            GenericAttribute attribute = attributeAssignment.getAttribute();

            FieldInfo idField = getIdFieldInfo(attributeAssignment);

            if (idField != null) {
                attributeAssignmnetObject.addField(idField);
            }

            // The value is sent only when the layout asks for it, typed by its runtime class and
            // converted with String.valueOf.
            if (attrAssignLayout.getField("value") != null) {
                Object assignmentValue = attributeAssignment.getValue();

                if (assignmentValue != null) {
                    FieldInfo valueField = new FieldInfo("value");
                    valueField.setType(StringUtil.getShortClassName(assignmentValue.getClass()));
                    valueField.addValue(String.valueOf(assignmentValue));

                    attributeAssignmnetObject.addField(valueField);
                }
            }

            RPMObjectInfo attrLayout = attrAssignLayout.getRpmObject("attribute");

            // The attribute is described only when the layout has an attribute node, which also
            // decides its name, description and parent fields.
            if (attrLayout != null) {
                RPMObjectInfo attributeObject = getAttributeObjectInfo(attrLayout, attribute);
                attributeAssignmnetObject.addRpmObject(attributeObject);
            }

            restRpmObject.addRpmObject(attributeAssignmnetObject);
        }

        return restRpmObject;
    }

    /**
     * Describes one attribute: id always, name and description only when the layout lists them,
     * then its classification and category as nested parents.
     */
    private RPMObjectInfo getAttributeObjectInfo(RPMObjectInfo attrLayout,
            GenericAttribute attribute) {
        RPMObjectInfo attributeObject = new RPMObjectInfo("attribute");
        attributeObject.setType(StringUtil.getShortClassName(attribute.getClass()));

        FieldInfo idField = getIdFieldInfo(attribute);

        if (idField != null) {
            attributeObject.addField(idField);
        }

        if (attrLayout.getField("name") != null) {
            FieldInfo nameField = getNameFieldInfo(attribute);

            if (nameField != null) {
                attributeObject.addField(nameField);
            }
        }

        if (attrLayout.getField("description") != null) {
            FieldInfo descField = getDescriptionFieldInfo(attribute);

            if (descField != null) {
                attributeObject.addField(descField);
            }
        }

        // The attribute is reloaded by ID with an AttributeScope so its parent chain is filled.
        // The casts expect the attribute's parent to be a classification, and the classification's
        // parent a category.
        AttributeScope scope = new AttributeScope();

        scope.setParent(scope);
        attribute = (GenericAttribute) loadFromID(attribute, scope);

        AttributeClassification classification = (AttributeClassification) attribute.getParent();
        AttributeCategory category = (AttributeCategory) classification.getParent();

        // The layout nests parent inside parent: the first level is the classification, the second
        // the category, and each is added only when its layout node exists.
        RPMObjectInfo classificationLayout = attrLayout.getRpmObject("parent");

        if (classificationLayout != null) {
            RPMObjectInfo classificationObject = getGenericAttributeInfo(classificationLayout,
                    classification);

            RPMObjectInfo categoryLayout = classificationLayout.getRpmObject("parent");

            if (categoryLayout != null) {
                RPMObjectInfo categoryObject = getGenericAttributeInfo(categoryLayout, category);
                classificationObject.addRpmObject(categoryObject);
            }

            attributeObject.addRpmObject(classificationObject);
        }

        return attributeObject;
    }

    /**
     * Builds a node named "parent" for a classification or category: id always, name and
     * description only when the layout lists them.
     */
    private RPMObjectInfo getGenericAttributeInfo(RPMObjectInfo attrLayout,
            GenericAttribute attribute) {
        RPMObjectInfo objectInfo = new RPMObjectInfo("parent");

        FieldInfo idField = getIdFieldInfo(attribute);

        if (idField != null) {
            objectInfo.addField(idField);
        }

        if (attrLayout.getField("name") != null) {
            FieldInfo nameField = getNameFieldInfo(attribute);

            if (nameField != null) {
                objectInfo.addField(nameField);
            }
        }

        if (attrLayout.getField("description") != null) {
            FieldInfo descField = getDescriptionFieldInfo(attribute);

            if (descField != null) {
                objectInfo.addField(descField);
            }
        }

        return objectInfo;
    }

    /**
     * Builds the rtfAssignments array. Each assignment with a name becomes an element carrying
     * that name and a nested "rtf" node with the RTF's name and id.
     */
    private RPMObjectInfo getRTFInfo(Layout layoutInfo, Field field, RPMObject rpmObject,
            Map securityDescriptors) {
        RPMObjectInfo objectInfo = null;
        Object value = null;

        try {
            value = field.getValue(rpmObject);
        } catch (MetadataException ex) {
        }

        // Any non-null value that is not an RPMObject array throws IllegalArgumentException.
        if ((value != null) && !(value instanceof RPMObject[])) {
            throw new IllegalArgumentException("Invalid field value type: " + value.getClass());
        }

        RPMObject[] subObjects = (RPMObject[]) value;

        // A null value returns null, but an empty array returns an empty array node.
        if (subObjects != null) {
            Container container = MetadataUtil.getContainer(field);
            objectInfo = new RPMObjectInfo(field.getName());
            objectInfo.setArray(true);
            objectInfo.setType(field.getShortTypeName());

            for (int i = 0; i < subObjects.length; i++) {
                FieldInfo nameField = getNameFieldInfo(subObjects[i]);

                if (nameField != null) {
                    // Each element is cast to RtfAssignment, since the dispatcher only sends
                    // fields of that element type here.
                    RtfAssignment rtfAssignment = (RtfAssignment) subObjects[i];
                    DatafieldRTF rtf = rtfAssignment.getRtf();

                    FieldInfo fieldInfo = getNameFieldInfo(rtf);

                    RPMObjectInfo rtfObject = new RPMObjectInfo("rtf");
                    rtfObject.setType(StringUtil.getShortClassName(rtf.getClass()));

                    if (fieldInfo != null) {
                        rtfObject.addField(fieldInfo);
                    }

                    fieldInfo = getIdFieldInfo(rtf);

                    if (fieldInfo != null) {
                        rtfObject.addField(fieldInfo);
                    }

                    RPMObjectInfo rtfObjects = new RPMObjectInfo(field.getName());
                    rtfObjects.setType(container.getShortTypeName());

                    rtfObjects.addField(nameField);
                    rtfObjects.addRpmObject(rtfObject);

                    objectInfo.addRpmObject(rtfObjects);
                }
            }
        }

        return objectInfo;
    }

    /**
     * Generic builder for arrays of RPM objects. Each element becomes a node from getSubfieldInfo,
     * and a null or empty array returns null.
     */
    private RPMObjectInfo getObjectsArrayInfo(Layout layoutInfo, Field field, RPMObject rpmObject,
            RPMObjectInfo restRPMObject, boolean fieldInLayout, Map securityDescriptors) {
        RPMObjectInfo objectInfo = null;
        RPMObject[] subObjects = null;

        try {
            subObjects = (RPMObject[]) field.getValue(rpmObject);
        } catch (MetadataException ex) {
        }

        if ((subObjects != null) && (subObjects.length > 0)) {
            objectInfo = new RPMObjectInfo(field.getName());
            objectInfo.setArray(true);
            objectInfo.setType(field.getShortTypeName());

            // The array's view/edit flags come from the owner object's descriptor, not from the
            // elements' descriptors.
            ContainerSecurityDescriptor securityDescriptor = getSecurityDescriptor(securityDescriptors,
                    rpmObject);
            addFieldSecurityFlag(securityDescriptor, objectInfo, field);

            for (int i = 0; i < subObjects.length; i++) {
                RPMObjectInfo subRestRPMObject = getSubfieldInfo(restRPMObject, rpmObject,
                        subObjects[i], field, fieldInLayout, layoutInfo, securityDescriptors);

                // Only elements for which addCheckoutStatus is true (GenericDocument in this
                // class) get a checkout-status child.
                if ((subRestRPMObject != null) && addCheckoutStatus(subObjects[i])) {
                    subRestRPMObject.addRpmObject(getCheckoutStatus(subObjects[i]));
                }

                if (subRestRPMObject != null) {
                    subRestRPMObject.setName(subRestRPMObject.getName());
                    // Each element is typed by its own runtime class, so mixed subclasses in one
                    // array keep their own types.
                    subRestRPMObject.setType(StringUtil.getShortClassName(subObjects[i].getClass()));
                    objectInfo.addRpmObject(subRestRPMObject);
                }
            }
        }

        return objectInfo;
    }

    /**
     * Builds a chain of nested "parent" nodes up to the root, each with id and name; an object
     * with two ancestors yields three nested parent nodes.
     */
    protected final RPMObjectInfo getParent(RPMObject object) {
        if (object == null) {
            return null;
        }

        RPMObjectInfo objectInfo = new RPMObjectInfo("parent");
        objectInfo.setType(StringUtil.getShortClassName(object.getClass()));

        FieldInfo field = getIdFieldInfo(object);

        if (field != null) {
            objectInfo.addField(field);
        }

        field = getNameFieldInfo(object);

        if (field != null) {
            objectInfo.addField(field);
        }

        // Work elements also carry their scope element as a child reference with id, name and
        // type.
        if (object instanceof WorkElement) {
            ScopeElement scopeElement = ((WorkElement) object).getScopeElement();

            if (scopeElement != null) {
                RPMObjectInfo scopeField = new RPMObjectInfo("scopeElement");

                field = getIdFieldInfo(scopeElement);

                if (field != null) {
                    scopeField.addField(field);
                }

                field = getNameFieldInfo(scopeElement);

                if (field != null) {
                    scopeField.addField(field);
                }

                scopeField.setType(StringUtil.getShortClassName(scopeElement.getClass()));

                objectInfo.addRpmObject(scopeField);
            }
        }

        // Recursion stops at the first object whose getParent returns null.
        if (object.getParent() != null) {
            objectInfo.addRpmObject(getParent(object.getParent()));
        }

        return objectInfo;
    }

    /**
     * Looks up the layout entry for the object's short class name in the layout stored in the
     * context, so buildRestObject must have set it.
     */
    protected RPMObjectInfo getLayoutObject(RPMObject object) {
        String type = StringUtil.getShortClassName(object.getClass().getName());

        return getContext().getLayout().getRpmObject(type);
    }

    /**
     * Primary keys and fields that cannot be null on create are always included, even when the
     * layout omits them.
     */
    protected boolean mustIncludeField(Field field) {
        return MetadataUtil.isPrimaryKey(field) || !field.createCanBeNullValue();
    }

    /**
     * Returns a value-list URL only for fields the view supports, e.g. field state on a
     * WorkElement gives
     * /Do?operation=loadList&sessionId=S&view=V&field=state&subcontainer=WorkElement&objectId=ID.
     */
    protected String getLoadValuesURL(String view, String fieldName, RPMObject object) {
        if (ViewToFieldValuesLoaderMapping.isSupportedField(view, fieldName)) {
            String subContainer = object.getClass().getName();
            // Takes the text after the last dot, so a class name without a package stays whole,
            // because lastIndexOf returns -1.
            subContainer = subContainer.substring(1 + subContainer.lastIndexOf("."));

            String url = "/Do?";
            url += ("operation" + "=" + "loadList");
            url += ("&");
            url += ("sessionId" + "=" + getContext().getSessionId());
            url += ("&");
            url += ("view" + "=" + view);
            url += ("&");
            url += ("field" + "=" + fieldName);
            url += ("&");
            url += ("subcontainer" + "=" + subContainer);

            // Only the state field adds the object ID, so its list can depend on the specific
            // object.
            if ("state".equals(fieldName)) {
                url += ("&");
                url += ("objectId" + "=" + object.getID());
            }

            return url;
        }

        return null;
    }

    /**
     * In this class the answer is always false, so addRPMData reports canConvertTo as false.
     */
    protected boolean canConvert(ContainerSecurityDescriptor securityDescriptor) {
        return false;
    }

    /**
     * Wraps the load result to get its descriptor map, which is keyed by RPM object.
     */
    protected Map getSecurityDescriptors(ArrayResult result) {
        SecuredResult secRes = new SecuredResult(result);

        return secRes.getDescriptors();
    }

    protected ContainerSecurityDescriptor getSecurityDescriptor(ArrayResult result,
            RPMObject object) {
        SecuredResult secRes = new SecuredResult(result);

        return secRes.getDescriptor(object);
    }

    /**
     * A null map is caught through the NullPointerException and gives null, as does an object with
     * no entry.
     */
    protected final ContainerSecurityDescriptor getSecurityDescriptor(Map securityDescriptors,
            RPMObject object) {
        try {
            return (ContainerSecurityDescriptor) securityDescriptors.get(object);
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Looks up the descriptor of the object held in the given field. A MetadataException from
     * reading the field reaches the caller, while a null map gives null.
     */
    protected final ContainerSecurityDescriptor getSecurityDescriptor(Map securityDescriptors,
            RPMObject object, Field field) throws MetadataException {
        RPMObject objectField = (RPMObject) field.getValue(object);

        try {
            return (ContainerSecurityDescriptor) securityDescriptors.get(objectField);
        } catch (NullPointerException e) {
            return null;
        }
    }

    /**
     * Adds canDelete, then one operation per operation descriptor and per creation descriptor with
     * its true or false result. RTF descriptors add only granted rights, as canView or canEdit
     * followed by the RTF name.
     */
    private RPMObjectInfo addSecurityOperation(ContainerSecurityDescriptor securityDescriptor,
            RPMObjectInfo rpmObject) {
        rpmObject.addOperation(new RPMOperation("canDelete", securityDescriptor.isCanDelete()));

        Map operationDescriptors = securityDescriptor.getOperationSecurityDescriptors();

        for (Iterator it = operationDescriptors.keySet().iterator(); it.hasNext();) {
            String key = (String) it.next();
            OperationSecurityDescriptor operationDescriptor = (OperationSecurityDescriptor) operationDescriptors.get(key);

            rpmObject.addOperation(new RPMOperation(operationDescriptor.getName(),
                    operationDescriptor.isCanPerform()));
        }

        Map creationDescriptors = securityDescriptor.getCreationOperationSecurityDescriptors();

        for (Iterator it = creationDescriptors.keySet().iterator(); it.hasNext();) {
            String key = (String) it.next();
            OperationSecurityDescriptor creationDescriptor = (OperationSecurityDescriptor) creationDescriptors.get(key);

            rpmObject.addOperation(new RPMOperation(creationDescriptor.getName(),
                    creationDescriptor.isCanPerform()));
        }

        Map rtfDescriptors = securityDescriptor.getRTFSecurityDescriptors();
        for (Iterator it = rtfDescriptors.keySet().iterator(); it.hasNext();) {
            // RTF descriptors are keyed by Integer, unlike the String keys of the two maps above.
            Integer key = (Integer) it.next();
            FieldSecurityDescriptor rtfDescriptor = (FieldSecurityDescriptor) rtfDescriptors.get(key);

            // add only if allowed to view
            if (rtfDescriptor.isCanView()) {
                rpmObject.addOperation(new RPMOperation("canView" + rtfDescriptor.getName(), true));
            }
            // add only if allowed to edit
            if (rtfDescriptor.isCanEdit()) {
                rpmObject.addOperation(new RPMOperation("canEdit" + rtfDescriptor.getName(), true));
            }
        }

        return rpmObject;
    }

    /**
     * Sets view and edit flags from SecurityRoleUtil for this field and descriptor, and returns
     * the same node for chaining.
     */
    private AbstractFieldInfo addFieldSecurityFlag(
            ContainerSecurityDescriptor securityDescriptor, AbstractFieldInfo fieldInfo, Field field) {
        fieldInfo.setCanView(SecurityRoleUtil.canViewField(field, securityDescriptor));
        fieldInfo.setCanEdit(SecurityRoleUtil.canEditField(field, securityDescriptor));

        return fieldInfo;
    }

    /**
     * Only GenericDocument instances get a checkout-status child inside arrays in this class.
     */
    protected boolean addCheckoutStatus(RPMObject object) {
        if (object instanceof GenericDocument) {
            return true;
        }

        return false;
    }
}
