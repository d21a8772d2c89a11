/*
 * Provides helpers that turn RPM objects into typed FieldInfo and RPMObjectInfo values, and that
 * load objects for REST operations. Field values are read through container metadata; ID, name and
 * description each become a FieldInfo, and calendars are formatted through DateUtil. createScope
 * builds an RPMObjectScope from layout data by matching the layout's objects and fields to scope
 * fields, recursing into child containers. Objects are loaded either by ID through the context's
 * container cache or by XPath through LoaderUtil, and load exceptions are recorded on the context.
 */
package com.ibm.rpm.rest.loaders;

import com.ibm.rpm.applicationadministration.containers.GenericDatafield;
import com.ibm.rpm.framework.AlreadyCheckedOutResult;
import com.ibm.rpm.framework.ArrayResult;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.SingleResult;
import com.ibm.rpm.framework.util.DateUtil;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.layout.builder.LayoutInfoBuilder;
import com.ibm.rpm.layout.engine.Layout;
import com.ibm.rpm.metadata.MetadataException;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.Field;
import com.ibm.rpm.metadata.model.Scope;
import com.ibm.rpm.rest.objects.AreaInfo;
import com.ibm.rpm.rest.objects.FieldInfo;
import com.ibm.rpm.rest.objects.RPMObjectInfo;
import com.ibm.rpm.rest.operation.RestOperation;
import com.ibm.rpm.rest.util.ContainerCache;
import com.ibm.rpm.rest.util.LoaderUtil;
import com.ibm.rpm.rest.util.MetadataUtil;
import com.ibm.rpm.util.LoggingUtil;
import com.ibm.rpm.util.RPMDataUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Abstract superclass for RPM REST object loader. Contains various helper
 * methods.
 */
public abstract class AbstractRestLoader extends RestOperation {

    /**
     * XPath that subclasses set; AbstractGridLoader passes it to its paged load.
     */
    protected String _xpath = null;

    /**
     * Query-string prefix for a loadList operation; callers append further parameters after the
     * trailing &.
     */
    protected static final String LOAD_VALUES_HREF_PREFIX = "/Do?operation=loadList&";

    public abstract void buildRestObject(boolean loadData);

    /**
     * @param object The object to be processed.
     * @return The {@link FieldInfo} for the ID field of the specified object.
     */
    protected FieldInfo getIdFieldInfo(RPMObject object) {
        // Stays null when the object's container has no ID field.
        FieldInfo fieldInfo = null;

        Field field = getIdField(object);
        if (field != null) {
            fieldInfo = new FieldInfo(field.getName());
            fieldInfo.setType(field.getShortTypeName());
            // The ID field is always marked hidden. Its value is added only when it is not blank.
            fieldInfo.setHidden(true); //ID is hidden
            try {
                String id = (String) field.getValue(object);
                if (!StringUtil.isBlank(id)) {
                    fieldInfo.addValue(id);
                }
            } catch (MetadataException exception) {
                // A metadata read failure becomes an unchecked IllegalStateException.
                throw new IllegalStateException("Cannot get the field value -- " + exception);
            }
        }

        return fieldInfo;
    }

    /**
     * @param object The object to be processed.
     * @return The {@link FieldInfo} for the Name field of the specified object.
     */
    protected FieldInfo getNameFieldInfo(RPMObject object) {
        if (object == null) {
            return null;
        }

        Container container = MetadataUtil.getContainer(object);
        FieldInfo restField = null;
        try {
            Field nameField = getNameField(object);

            if (nameField != null) {
                restField = new FieldInfo(nameField.getName());

                restField.setType(nameField.getShortTypeName());

                Object value = null;
                if (object != null) {
                    value = nameField.getValue(object);
                }
                if (value != null) {
                    // Names of RtfAssignment containers are URL-encoded as UTF-8, so "a b" becomes
                    // "a+b". GenericDatafield values are replaced by their own name.
                    if (MetadataUtil.containerInstanceof(container,
                            com.ibm.rpm.applicationadministration.containers.RtfAssignment.class)) {
                        value = URLEncoder.encode(((String) value), "UTF-8");
                    } else if (value instanceof GenericDatafield) {
                        GenericDatafield datafield = (GenericDatafield) value;
                        value = datafield.getName();
                    }
                }
                // A null value is still added, as the text "null" from convertToString.
                restField.addValue(convertToString(value));
            }

            return restField;
        } catch (MetadataException exception) {
            throw new IllegalStateException("The name of the field is missing  -- " + exception);
        } catch (UnsupportedEncodingException exception) {
            throw new IllegalStateException("The UTF-8 encoding of the RTF field content failed  -- " + exception);
        }
    }

    /**
     * @param object The object to be processed.
     * @return The {@link FieldInfo} for the Description field of the specified object.
     */
    protected FieldInfo getDescriptionFieldInfo(RPMObject object) {
        if (object == null) {
            return null;
        }

        Container container = MetadataUtil.getContainer(object);

        FieldInfo fieldInfo = null;
        // The field is looked up by the fixed name "description". If it does not exist, null is
        // returned.
        Field field = container.getField("description");
        if (field != null) {
            fieldInfo = new FieldInfo(field.getName());
            fieldInfo.setType(field.getShortTypeName());

            Object value = null;
            try {
                // A failed read leaves value null, so the FieldInfo is returned with no value.
                value = field.getValue(object);
            } catch (MetadataException ex) {
                //ignore
            }
            if (value != null) {
                fieldInfo.addValue(value.toString());
            }
        }

        return fieldInfo;
    }

    /**
     * Converts the object to string value.
     *
     * @param object The object to be converted.
     * @return The String value of the <code>object</code> parameter.
     */
    protected String convertToString(Object object) {
        // Null becomes the literal text "null" rather than an empty string.
        if (object == null) {
            return "null";
        }

        if ((object instanceof Calendar) ||
                (object instanceof GregorianCalendar)) {
            // Calendars are formatted by DateUtil. Every other value is trimmed, so " x " becomes
            // "x".
            return DateUtil.convertToString((Calendar) object);
        } else {
            return object.toString().trim();
        }
    }

    /**
     * Retrives the value of a field by using the metadata information..
     *
     * @param object The object for which the field's value is needed.
     * @param field The field from which the value must be retrieved
     * @return The value of the specified field.
     */
    protected Object getFieldValue(RPMObject object, Field field) {
        if (object == null) {
            return null;
        }

        Object fieldValue = null;
        // Single RPMObject fields become the text of the child's name. Array-typed RPMObject
        // fields, and children that are missing or unreadable, give null.
        if (MetadataUtil.isRpmObject(field)) {
            //single RPMObject field => use the name of the child object
            if (!field.isArrayType()) {
                RPMObject child = null;
                try {
                    child = (RPMObject) field.getValue(object);
                } catch (MetadataException ex) {
                    //ignore
                }
                if (child != null) {
                    Field nameField = getNameField(child);
                    if (nameField != null) {
                        Object tmp = null;
                        try {
                            tmp = nameField.getValue(child);
                        } catch (MetadataException ex) {
                            //ignore
                        }
                        if (tmp != null) {
                            fieldValue = tmp.toString();
                        } else {
                            fieldValue = null;
                        }
                    }
                }
            }
        } else {
            //if it is normal field (no RPM object type)
            //password values are masked
            if (field.getName().equalsIgnoreCase("password")) {
                fieldValue = "**********";
            } else {
                try {
                    fieldValue = field.getValue(object);
                } catch (MetadataException ex) {
                    // Unlike the child-object branch, a read failure on a plain field throws.
                    throw new IllegalStateException("Cannot get the field value for: " + object);
                }
            }
        }

        return fieldValue;
    }

    /**
     * Retrives the layout data for the given view.
     *
     * @param view The view for which the layout data must be retrived.
     * @return The layout data for the given view.
     */
    protected Layout getLayoutData(String view) {
        LayoutInfoBuilder builder = new LayoutInfoBuilder(getContext());
        // The layout name comes from the request's layoutName parameter and may be null.
        return builder.getLayoutData(view, getLayoutName());
    }

    /**
     * Creates a scope based on the layout information. The scope is configured
     * using the current <code>view</code>
     *
     * @param layoutInfo The layout information.
     * @return The created scope.
     */
    protected RPMObjectScope createScope(Layout layoutInfo) {
        String view = getContext().getView();
        // The base container is chosen from the current view; createScope returns null if the view
        // maps to none.
        Container baseContainer = ViewToLoaderMapping.getBaseContainer(view);
        return createScope(baseContainer, layoutInfo);
    }

    /**
     * Creates a scope for the specified container using the available information
     * from the layout data.
     *
     * @param baseContainer The base container for the scope.
     * @param layoutInfo    The layout information.
     * @return The created scope.
     */
    protected RPMObjectScope createScope(Container baseContainer, Layout layoutInfo) {
        // Builds the scope in several steps. First it creates the scope class named in the
        // metadata for the base container. Then it sets scope fields for the child objects and
        // fields listed under each layout object whose container is an instance of the base
        // container. A null result means there is no base container, no scope metadata, or no
        // loadable scope class.
        if (baseContainer == null) {
            return null;
        }

        long startTime = System.currentTimeMillis();

        Scope scopeInfo = MetadataUtil.getMetadataStore().getScope(baseContainer.getScope());
        if (scopeInfo == null) {
            return null;
        }

        Class scopeClass = null;
        try {
            // The scope class is created by reflection through its no-argument constructor. An
            // unknown class name yields null, not an exception.
            scopeClass = Class.forName(scopeInfo.getType());
        } catch (ClassNotFoundException ex) {
            //ignore
        }
        if (scopeClass == null) {
            return null;
        }

        RPMObjectScope scope = null;
        try {
            scope = (RPMObjectScope) scopeClass.newInstance();
        } catch (InstantiationException ex) {
            throw new IllegalStateException("Cannot instanciate: " + scopeClass);
        } catch (IllegalAccessException ex) {
            throw new IllegalStateException("Cannot instanciate: " + scopeClass);
        }

        RPMObjectInfo[] objectInfos = layoutInfo.getRpmObjects();
        for (int i = 0; i < objectInfos.length; i++) {
            Container layoutContainer = MetadataUtil.getMetadataStore().getContainerByName(objectInfos[i].getName());
            if (MetadataUtil.containerInstanceof(layoutContainer, baseContainer)) {
                RPMObjectInfo[] restObjects = objectInfos[i].getRpmObjects();
                // For each child object, a boolean scope field is simply switched on. Other scope
                // fields get a nested scope, built recursively for the child's container.
                for (int j = 0; j < restObjects.length; j++) {
                    Field field = layoutContainer.getField(restObjects[j].getName());
                    if (field == null) {
                        continue;
                    }
                    String scopeFieldName = field.getScopeName();
                    if (scopeFieldName == null) {
                        continue;
                    }
                    Field scopeField = scopeInfo.getField(scopeFieldName);
                    if (scopeField == null) {
                        continue;
                    }
                    Object value = null;
                    if (scopeField.getType().equals("boolean")) {
                        value = new Boolean(true);
                    } else {
                        String type = restObjects[j].getType();
                        type = MetadataUtil.extractTypeFromArray(type);

                        // Skipping children of the base type stops the recursion: the same
                        // container and layout would otherwise call createScope again without end.
                        if (baseContainer.getShortTypeName().equals(type)) {
                            //the subobject is of the same type
                            //of the baseContainer -- skip it
                            continue;
                        }

                        Container container = MetadataUtil.getMetadataStore().getContainerByName(type);
                        value = createScope(container, layoutInfo);
                    }
                    // A null nested scope leaves the scope field unset.
                    if (value != null) {
                        try {
                            scopeField.setValue(scope, value);
                        } catch (MetadataException ex) {
                            throw new IllegalStateException("Cannot set the value of: " + scope + " with: " + value);
                        }
                    }
                }

                FieldInfo[] fields = objectInfos[i].getFields();
                for (int j = 0; j < fields.length; j++) {
                    // The object's type falls back to its name when blank; the container is
                    // resolved from that text.
                    String type = objectInfos[i].getType();
                    if (StringUtil.isBlank(type)) {
                        type = objectInfos[i].getName();
                    }
                    Container container = MetadataUtil.getMetadataStore().getContainerByName(type);
                    if (container == null) {
                        continue;
                    }

                    Field field = container.getField(fields[j].getName());
                    if (field == null) {

                        // When the container lacks the field, MetadataUtil.findContainer is asked
                        // for another container that declares it. Fields that still cannot be
                        // found are skipped.
                        Container tmp = MetadataUtil.findContainer(container, fields[j].getName());
                        if (tmp != null) {
                            field = tmp.getField(fields[j].getName());
                        }
                        if (field == null) {
                            continue;
                        }
                    }

                    String scopeFieldName = field.getScopeName();
                    if (scopeFieldName == null) {
                        continue;
                    }
                    Field scopeField = scopeInfo.getField(scopeFieldName);
                    if (scopeField == null) {
                        continue;
                    }
                    // The value set on the scope field comes from createScopeObject for that
                    // field's type.
                    Object value = createScopeObject(scopeField.getType());
                    try {
                        scopeField.setValue(scope, value);
                    } catch (MetadataException ex) {
                        throw new IllegalStateException("Cannot set " + scope + " with the value: " + value);
                    }
                }
            }
        }

        boolean hasRTF = false;
        AreaInfo[] areas = layoutInfo.getAreas();
        // The loop stops at the first area with RTF content. Any such area switches on the
        // rtfAssignments scope field, if the scope has one.
        for (int i = 0; i < areas.length && !hasRTF; i++) {
            if (areas[i].getRTF() != null) {
                //object has RTF
                hasRTF = true;
            }
        }
        if (hasRTF) {
            Field scopeField = scopeInfo.getField("rtfAssignments");
            if (scopeField != null) {
                try {
                    scopeField.setValue(scope, new Boolean(true));
                } catch (MetadataException ex) {
                    throw new IllegalStateException("Cannot set " + scope + " with the value: true");
                }
            }
        }

        long endTime = System.currentTimeMillis();
        log.debug(LoggingUtil.getDebugMessage("Created scope in " + (endTime - startTime) + " ms"));

        return scope;
    }

    /**
     * Loads an RPMObject using the context cache.
     */
    protected RPMObject loadFromID(RPMObject rpmObject, RPMObjectScope scope) {
        // The result comes from the cache unless isCached reports a miss for this object and
        // scope. On a miss, the object is loaded, its exceptions are added to the context, and the
        // loaded object is cached under the same scope.
        RPMObject loadedObject = null;

        ContainerCache cache = getContext().getCache();
        loadedObject = cache.get(rpmObject, scope);
        if (!cache.isCached(rpmObject, loadedObject, scope)) {
            SingleResult result = RPMDataUtil.loadFromID(getContext().getSessionId(),
                    rpmObject, scope);
            getContext().addExceptions(result, "loadFromID");

            loadedObject = result.getRpmObject();
            cache.put(loadedObject, scope);
        }

        return loadedObject;
    }

    /**
     * Loads all RPM objects from the given XPath according to the given scope.
     */
    protected ArrayResult loadfromXpath(String xpath, RPMObjectScope scope) {
        // Delegates to LoaderUtil with this loader's context.
        return LoaderUtil.loadFromXPath(xpath, scope, getContext());
    }

    protected String getLayoutName() {
        return getContext().getParameter("layoutName");
    }

    protected RPMObjectInfo getCheckoutStatus(RPMObject object) {
        // Asks the application API whether the object is checked out, and returns a
        // "checkoutStatus" object that always contains isCheckedOut.
        AlreadyCheckedOutResult result = getContext().getAppApi()
                .isCheckedOut(getContext().getSessionId(), object);

        RPMObjectInfo coObject = new RPMObjectInfo("checkoutStatus");
        FieldInfo info = new FieldInfo("isCheckedOut");
        info.setType(StringUtil.getShortClassName(Boolean.class));
        info.addValue(String.valueOf(result.isCheckedOut()));
        coObject.addField(info);

        // The other three fields are added only when the object is checked out.
        if (result.isCheckedOut()) {
            info = new FieldInfo("checkedOutSince");
            info.setType(StringUtil.getShortClassName(Calendar.class));
            info.addValue(DateUtil.convertToString(result
                    .getCheckedOutSince()));
            coObject.addField(info);

            info = new FieldInfo("checkedOutBy");
            info.setType(StringUtil.getShortClassName(String.class));
            info.addValue(result.getCheckedOutBy().getFullName());
            coObject.addField(info);

            info = new FieldInfo("canForceCheckIn");
            info.setType(StringUtil.getShortClassName(Boolean.class));
            // canForceCheckIn is true only when the current user is the one who checked the object
            // out.
            info.addValue(String.valueOf(getContext().getUserId().equals(
                    result.getCheckedOutBy().getID())));
            coObject.addField(info);
        }

        return coObject;
    }
}
