package com.ibm.rpm.rest.generators;

import com.ibm.rpm.exceptions.NewRestException;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.rest.operation.OperationContext;

import java.util.ArrayList;
import java.util.List;

/**
 * <code>AbstractRPMGenerator</code> class serves as the base for the Json and XML generation. It
 * contains definitions of all the tags used in both JSON and XML and helpers for generating them
 *
 */
public abstract class AbstractRPMGenerator {

    //meta data objects
    protected static final String TAG_RESULTSET = "ResultSet";

    /**
     * Each tag value is the literal key or element name written to the output. Changing one
     * changes the JSON and XML output alike.
     */
    protected static final String TAG_RPMLAYOUT = "RPMLayout";

    protected static final String TAG_AREAS = "areas";

    protected static final String TAG_FIELDS = "fields";

    //-- fields
    protected static final String TAG_AREA = "area";

    protected static final String TAG_POSITION = "position";

    protected static final String TAG_LABEL = "label";

    protected static final String TAG_NAME = "name";

    protected static final String TAG_TYPE = "type";

    /**
     * This is the only public tag, so code outside the generator hierarchy can use it.
     */
    public static final String TAG_VALUE = "value";

    protected static final String TAG_OPERATION = "operation";

    protected static final String TAG_VALUES = "values";

    protected static final String TAG_DEFAULT_VALUE = "defaultValue";

    protected static final String TAG_CURRENT_OBJECTS_COUNT = "currentObjectsCount";

    protected static final String TAG_TOTAL_OBJECTS_COUNT = "totalObjectsCount";

    protected static final String TAG_ARRAY = "isArray";

    protected static final String TAG_MAX = "max";

    protected static final String TAG_MIN = "min";

    protected static final String TAG_READONLY = "isReadOnly";

    protected static final String TAG_SORTABLE = "isSortable";

    protected static final String TAG_ENUMERATION = "isEnumeration";

    protected static final String TAG_CREATE_CAN_BE_NULL = "createCanBeNull";

    // for canBeNull property
    protected static final String TAG_CAN_BE_NULL = "canBeNull";

    // for error
    protected static final String TAG_ERRORS = "errors";

    protected static final String TAG_ERROR = "error";

    protected static final String TAG_MESSAGE = "message";

    protected static final String TAG_ERROR_CODE = "errorCode";

    protected static final String TAG_ORIGINAL_ERROR_CODE = "originalErrorCode";

    protected static final String TAG_ERRORS_COUNT = "errorsCount";

    // for warnings
    protected static final String TAG_WARNINGS = "warnings";

    protected static final String TAG_WARNING = "warning";

    protected static final String TAG_WARNINGS_COUNT = "warningsCount";

    // for hidden
    protected static final String TAG_HIDDEN = "isHidden";

    protected static final String TAG_PRIMARY_KEY = "isPrimaryKey";

    protected static final String TAG_PENDING_APPROVAL = "isPendingApproval";

    protected static final String TAG_RULES = "rules";

    protected static final String TAG_RULE = "rule";

    protected static final String TAG_PREDEFINED = "predefined";

    protected static final String TAG_EXPRESSION = "expression";

    protected static final String TAG_LOAD_VALUES_URL = "loadValuesURL";

    protected static final String TAG_RTF = "isRTF";

    protected static final String TAG_APPEND_ONLY = "isAppendOnly";

    protected static final String TAG_OBJECT = "object";

    protected static final String TAG_UI = "ui";

    protected static final String TAG_CAN_VIEW = "canView";

    protected static final String TAG_CAN_EDIT = "canEdit";

    protected static final String TAG_CAN_DELETE = "canDelete";

    protected static final String TAG_ID = "id";

    protected static final String TAG_SECURITY = "security";

    protected static final String TAG_SECURITY_GROUP = "securityGroup";

    /**
     * Set once by the constructor and returned as-is by getContext; a null passed in stays null.
     */
    private OperationContext _context;

    /**
     * Constructor
     */
    public AbstractRPMGenerator(OperationContext context) {
        _context = context;
    }

    /**
     * Getter for the instance of <code>OperationContext</code>
     */
    protected OperationContext getContext() {
        return _context;
    }

    /**
     * Builds the Object result taking the generator format into account
     */
    protected abstract Object buildObject(OperationContext context);

    /**
     * This method generates a string representation of the generator Object
     */
    public abstract String objectToString(OperationContext context, boolean pretty);

    /**
     * Returns a new list built from the exception list, keeping only <code>NewRestException</code>
     * instances whose error id is not 400520.
     *
     * @param exceptions
     * @return List of valid warnings, or null when the given list is null
     */
    protected List getValidWarnings(List exceptions) {
        // A null list gives null rather than an empty list, so callers must handle both results.
        // An empty list gives an empty list.
        if (exceptions == null) {
            return null;
        }
        List warnings = new ArrayList();
        for (int i = 0; i < exceptions.size(); i++) {
            // Every element is cast to Throwable, so a non-Throwable entry raises
            // ClassCastException. Throwables that are not NewRestException are dropped.
            Throwable exception = (Throwable)exceptions.get(i);
            // The input list is left unchanged; kept exceptions are copied into a new list in
            // their original order.
            if (exception instanceof NewRestException && ((NewRestException)exception).getErrorId() != ErrorCodes.AM_INVALID_RPMOBJECTID) {
                warnings.add(exception);
            }
        }
        return warnings;
    }
}
