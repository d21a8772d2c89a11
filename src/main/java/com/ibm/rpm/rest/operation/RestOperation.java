package com.ibm.rpm.rest.operation;

import com.ibm.rpm.applicationadministration.containers.RtfAssignment;
import com.ibm.rpm.applicationadministration.containers.ValueDatafield;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.Result;
import com.ibm.rpm.framework.security.ContainerSecurityDescriptor;
import com.ibm.rpm.framework.security.FieldSecurityDescriptor;
import com.ibm.rpm.framework.security.OperationSecurityDescriptor;
import com.ibm.rpm.framework.util.StringUtil;
import com.ibm.rpm.metadata.MetadataException;
import com.ibm.rpm.metadata.model.Container;
import com.ibm.rpm.metadata.model.Field;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.rest.loaders.AbstractRestLoader;
import com.ibm.rpm.rest.loaders.ViewToLoaderMapping;
import com.ibm.rpm.rest.updaters.objectstatus.GenericObjectStatusUpdater;
import com.ibm.rpm.rest.updaters.objectstatus.ViewToObjectStatusUpdaterMapping;
import com.ibm.rpm.rest.util.MetadataUtil;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Abstract operation.
 * 
 */
public abstract class RestOperation {
    /**
     * Logger shared by operation subclasses.
     */
    protected static Log log = LogFactory.getLog(RestOperation.class);

    /**
     * Context passed by rest servlet.
     */
    private OperationContext context = null;

    /**
     * Overrides the context's operation name when set; see getOperationName.
     */
    private String operationName = null;

    protected RestOperation() {
    }

    /**
     * Sets the internal context. Called only by OperationFactory.
     * @param context
     */
    public final void setContext(OperationContext context){
        if(context==null) throw new IllegalArgumentException("context must not be null.");
        // The context can be set only once, so an operation instance cannot be reused for a second
        // request.
        if(this.context!=null) throw new IllegalStateException("this.context must be set only from factory.");
        this.context = context;
        // Subclass setup runs only after the context is stored, so onInitialize may call
        // getContext.
        onInitialize(context);
    }

    public void setOperationName(String operationName) {
        this.operationName = operationName;
    }

    /**
     * Gets the operation name.
     * @return operation name
     */
    protected String getOperationName() {
        // A name set through setOperationName takes precedence; before setContext, with no name
        // set, this throws NullPointerException.
        return (operationName == null) ? context.getOperationName() : operationName;
    }

    protected void onInitialize(OperationContext context){

    }

    /**
     * Determines the operation method/type GET,POST,PUT,DELETE and routes the request to the appropriate member.
     *
     * @throws Exception
     */
    public void execute() throws Exception{
        // Any method besides GET, POST, PUT and DELETE, including null, ends in
        // IllegalArgumentException.
        HttpMethod r = context.getHttpMethod();
        if      (HttpMethod.GET.equals(r)) get();
        else if (HttpMethod.POST.equals(r)) post();
        else if (HttpMethod.PUT.equals(r)) put();
        else if (HttpMethod.DELETE.equals(r)) delete();
        else throw new IllegalArgumentException("Unsupported request: "+ r);
    }

    /**
     * Defaults to unsupported operation exception.
     * All servlets that support GET  must override and implement.
     * @throws Exception
     */
    protected void get() throws Exception{
        throw new UnsupportedOperationException("GET is not implemented for servlet "+ this.getClass());
    }

    /**
     * Defaults to unsupported operation exception.
     * All servlets that support POST  must override and implement.
     * @throws Exception
     */
    protected void post() throws Exception{
        throw new UnsupportedOperationException("POST is not implemented for servlet "+ this.getClass());
    }

    /**
     * Defaults to unsupported operation exception.
     * All servlets that support PUT  must override and implement.
     * @throws Exception
     */
    protected void put() throws Exception{
        throw new UnsupportedOperationException("PUT is not implemented for servlet "+ this.getClass());
    }

    /**
     * Defaults to unsupported operation exception.
     * All servlets that support DELETE  must override and implement.
     * @throws Exception
     */
    protected void delete() throws Exception{
        throw new UnsupportedOperationException("DELETE is not implemented for servlet "+ this.getClass());
    }

    /**
     * The context passed by rest servlet.
     */
    protected OperationContext getContext(){
        if(context==null) throw new IllegalStateException("RestOperation.setContext must be called before using the context.");
        return context;
    }

    /**
     * Instantiates a new instance of the class given by the fully qualified name.
     * @param scopeType fully qualified name
     * @return a new instance
     */
    protected Object createScopeObject(String scopeType) {
        Object value = null;
        // The literal "boolean" yields Boolean.TRUE-equivalent instead of a reflective
        // instantiation, since primitives cannot be created with newInstance.
        if (boolean.class.toString().equals(scopeType)) {
            value = new Boolean(true);
        } else {
            try {
                Class type = Class.forName(scopeType);
                // The three reflective failures are all rethrown as the same
                // IllegalStateException; the cause is not kept.
                value = type.newInstance();
            } catch (ClassNotFoundException ex) {
                throw new IllegalStateException("Cannot instantiate class: " + scopeType);
            } catch (InstantiationException ex) {
                throw new IllegalStateException("Cannot instantiate class: " + scopeType);
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException("Cannot instantiate class: " + scopeType);
            }
        }
        return value;
    }

    /**
     * Returns the name of an RPMObject. The return is determined by the name field, that varies per object type.
     * If an object don't have a name field, it returns null.
     * @param ro - the RPMOobject
     * @param showType - if true, it prepends the name with the type of object, if false returns only the name
     * @return a name for the object
     */
    protected String getObjectName(RPMObject ro, boolean showType) {
        Field nameField = getNameField(ro);
        if (nameField == null) {
            return null;
        } else {
            Object value = null;
            try {
                // A metadata failure is treated as an absent name.
                value = nameField.getValue(ro);
            } catch (MetadataException ex) {
                //will return null
            }
            String name = null;
            if (value != null) {
                // The name field is assumed to hold a String; another type throws
                // ClassCastException.
                name = (String) value;
            }
            if (showType) {
                String objectType = StringUtil.getShortClassName(ro.getClass());
                // Example: a Project named "Alpha" gives "Project 'Alpha'", while a blank name
                // gives just "Project".
                if (!StringUtil.isBlank(name)) {
                    objectType = objectType + " '" + name + "'";
                    name = objectType;
                } else {
                    name = objectType;
                }
            }
            return name;
        }
    }

    /**
     * Returns the name field for the object.
     * <li> For ValueDatafield, CustomFieldAssignment and RtfAssignment it is String Field getValue().</li>
     * <li> For Resource it is the calculated field fullName.</li>
     * <li> For the rest, a String field getName().</li>
     * @param ro - the RPMObject
     * @return the name field of the object
     */
    protected Field getNameField(RPMObject ro) {
        if (ro == null) {
            return null;
        }
        Container container = MetadataUtil.getContainer(ro);
        Field nameField = null;
        // The three value-holding container types expose their display text through "value" rather
        // than "name".
        if (MetadataUtil.containerInstanceof(container,
                ValueDatafield.class) ||
                MetadataUtil.containerInstanceof(container,
                CustomFieldAssignment.class) ||
                MetadataUtil.containerInstanceof(container,
                RtfAssignment.class)) {
            nameField = container.getField("value");
        } else if (MetadataUtil.containerInstanceof(container,
                Resource.class)) {
            // Resources use the computed full name instead of a plain name field.
            nameField = container.getField("fullName");
        } else {
            nameField = container.getField("name");
        }
        return nameField;
    }

    /**
     * Returns the id field of the specified object.
     * @param ro - the RPMObject
     * @return - the id Field representation
     */
    protected Field getIdField(RPMObject ro) {
        if (ro == null) {
            return null;
        }
        Container container = MetadataUtil.getContainer(ro);
        return container.getField("id");
    }

    /**
     * Verifies whether the user can perform the specified operation or not.
     * @param securityDescriptor
     * @param operationName
     * @param ro
     * @return true if the user is allowed to perform the operation
     */
    protected boolean canPerformOperation(ContainerSecurityDescriptor securityDescriptor, String operationName, RPMObject ro) {
        // Missing security data is an error, not a denial, so callers see an exception instead of
        // a false result.
        Map operations = securityDescriptor.getOperationSecurityDescriptors();

        if (operations == null) {
            throw new IllegalStateException("Loading operation security failed for: " + getObjectName(ro, true));
        } else {
            OperationSecurityDescriptor operationSecurity = (OperationSecurityDescriptor) operations.get(operationName);
            if (operationSecurity != null) {
                return operationSecurity.isCanPerform();
            } else {
                throw new IllegalStateException("Loading operation security of " + operationName + " failed for: " + getObjectName(ro, true));
            }
        }
    }

    /**
     * Verifies that the user is allowed to read the value of a specified field.
     * @param field
     * @param securityDescriptor
     * @param ro
     * @return true if the user can see the field value
     */
    public boolean canViewField(Field field , ContainerSecurityDescriptor securityDescriptor, RPMObject ro) {
        // Right type 1 selects the view right in getSecurityRight.
        return getSecurityRight(field, securityDescriptor, 1, ro);
    }

    /**
     * Verifies that the user is allowed to edit a specified field.
     * @param field
     * @param securityDescriptor
     * @param ro
     * @return true if the user can edit the field.
     * @throws java.lang.Exception
     */
    protected final boolean canEditField(Field field, ContainerSecurityDescriptor securityDescriptor, RPMObject ro) throws Exception {
        // Right type 2 selects the edit right in getSecurityRight.
        return getSecurityRight(field, securityDescriptor, 2, ro);
    }

    /**
     * Verifies that the user is allowed to perform view/edit operation on a field.
     * @param field
     * @param securityDescriptor
     * @param rightType - 1 for view, 2 for edit
     * @param ro
     * @return true if the user can view/edit the field
     */
    private boolean getSecurityRight(Field field, ContainerSecurityDescriptor securityDescriptor, int rightType, RPMObject ro) {
        // No descriptor means no restriction, so every right is granted.
        if (securityDescriptor == null) {
            return true;
        }

        Map fieldDescriptors = securityDescriptor.getFieldSecurityDescriptors();
        if (fieldDescriptors == null) {
            throw new IllegalStateException("Loadng of security fields failed for: " + getObjectName(ro, true));
        }

        // A field with no descriptor, or an unknown right type, is allowed.
        FieldSecurityDescriptor fieldDescriptor = (FieldSecurityDescriptor) fieldDescriptors.get(field.getName());
        if (fieldDescriptor != null) {
            if (rightType == 1) {
                return fieldDescriptor.isCanView();
            } else if (rightType == 2) {
                return fieldDescriptor.isCanEdit();
            }
        }
        return true;
    }

    /**
     * Enables or disables the automatic checkout mode on the server
     * and records any exceptions of the call in the context.
     * @param isAuto true to enable, false to disable
     */
    protected void setAutoCheckout(boolean isAuto) {
        Result result;
        if (isAuto) {
            result = context.getAppApi().enableAutomaticCheckoutMode(context.getSessionId());
        } else {
            result = context.getAppApi().disableAutomaticCheckoutMode(context.getSessionId());
        }
        // Failures are recorded in the context rather than thrown, so the request keeps going.
        context.addExceptions(result, "setAutoCheckout");
    }

    protected final void load(boolean loadObjects) throws Exception {
        AbstractRestLoader loader = ViewToLoaderMapping.getLoader(getContext());
        loader.buildRestObject(loadObjects);
    }

    protected void checkIn() throws Exception {
        checkInOut("checkIn");
    }

    protected void checkOut() throws Exception {
        checkInOut("checkOut");
    }

    protected void checkInOut(String operationName) throws Exception {
        GenericObjectStatusUpdater updater = ViewToObjectStatusUpdaterMapping.getUpdater(context);
        updater.setOperationName(operationName);
        updater.performOperation();
    }

    protected final void optionalLoad() throws Exception {
        OperationContext context = getContext();

        //No exceptions previous to loadObjects:
        if (context.getErrors() == null || context.getErrors().size() == 0) {
            boolean loadObjects = context.getOptionalLoadObjects();
            boolean loadLayouts = context.getOptionalLoadLayouts();
            // Layouts alone still trigger a load, with objects excluded when only layouts are
            // requested.
            if (loadObjects || loadLayouts) {
                load(loadObjects);
            }
        }
    }

    public void optionalCheckIn() throws Exception {
        OperationContext context = getContext();

        // Check-in is skipped after earlier errors, leaving the objects checked out.
        if (context.getErrors() == null || context.getErrors().size() == 0) {
            boolean checkInOOI = context.getOptionalCheckIn();

            if (checkInOOI) {
                checkIn();
            }
        }
    }

    public void optionalCheckOut() throws Exception {
        OperationContext context = getContext();
        // Unlike check-in, checkout does not look at previous errors.
        boolean checkOutOOI = context.getOptionalCheckOut();

        if (checkOutOOI) {
            checkOut();
        }
    }

}
