package com.ibm.rpm.customfield.checkpoints;

import com.ibm.rpm.applicationadministration.checkpoints.DatafieldCheckpoint;
import com.ibm.rpm.applicationadministration.containers.CustomDatafield;
import com.ibm.rpm.applicationadministration.containers.CustomDatafieldCategory;
import com.ibm.rpm.applicationadministration.containers.Datafield;
import com.ibm.rpm.applicationadministration.containers.DatafieldCategory;
import com.ibm.rpm.asset.containers.Asset;
import com.ibm.rpm.clientcostcenters.containers.ClientCostCenter;
import com.ibm.rpm.customfield.constants.ErrorCodes;
import com.ibm.rpm.customfield.constants.ValidationConstants;
import com.ibm.rpm.customfield.containers.CustomField;
import com.ibm.rpm.customfield.containers.CustomFieldAssignment;
import com.ibm.rpm.customfield.managers.CustomFieldAssignmentUtil;
import com.ibm.rpm.customfield.types.FieldInputType;
import com.ibm.rpm.document.containers.GenericDocument;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.framework.util.SqlBuffer;
import com.ibm.rpm.resource.containers.Resource;
import com.ibm.rpm.scopemanagement.containers.ScopeElement;
import com.ibm.rpm.wbs.containers.WorkElement;

import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

/**
 * Check validity of CustomFieldAssignment object. This includes checking
 * the parent, the associated custom field and the assignment's value.
 * CustomField's input type has to correspond to the assignment's value type.
 *
 */
public class CustomFieldAssignmentCheckpoint extends AbstractCheckpoint {

    /**
     * Value field name.
     */
    private static final String VALUE_FIELD_NAME = "value";

    /**
     * CustomField field name.
     */
    private static final String CUSTOMFIELD_FIELD_NAME = "customField";

    /**
     * List of ValueObjects containing class names supposed to be
     * parents for the ancestry check of the CustomFieldAssignment ValueObject.
     */
    private static final List CUSTOM_FIELD_ASSIGNMENT_PARENTS = new LinkedList();

    /**
     * Singleton instance holding.
     */
    protected static CustomFieldAssignmentCheckpoint instance;

    static {
        CUSTOM_FIELD_ASSIGNMENT_PARENTS.add(WorkElement.class);
        CUSTOM_FIELD_ASSIGNMENT_PARENTS.add(ScopeElement.class);
        CUSTOM_FIELD_ASSIGNMENT_PARENTS.add(ClientCostCenter.class);
        CUSTOM_FIELD_ASSIGNMENT_PARENTS.add(Asset.class);
        CUSTOM_FIELD_ASSIGNMENT_PARENTS.add(Resource.class);
        CUSTOM_FIELD_ASSIGNMENT_PARENTS.add(GenericDocument.class);
        // The instance is created after the parent list is filled, so the singleton always sees
        // all six parent classes.
        instance = new CustomFieldAssignmentCheckpoint();
    }

    /**
     * Return singleton instance.
     *
     * @return CustomFieldAssignmentCheckpoint singleton
     */
    public static CustomFieldAssignmentCheckpoint getInstance() {
        return instance;
    }

    /**
     * Verify the container attributes, parent and values.
     * @param rpmObject
     *            container to verify
     * @param rpmObjectScope
     *            scope for container
     * @param msgCtx
     *            message context
     */
    public void validateSave(RPMObject rpmObject, RPMObjectScope rpmObjectScope,
                             final MessageContext msgCtx) {
        // check object hierarchy
        super.isValidParent(rpmObject, msgCtx, true, true, CUSTOM_FIELD_ASSIGNMENT_PARENTS);

        // generic validation of instance
        GenericValidator.validateInstance(rpmObject, CustomFieldAssignment.class, msgCtx);

        // The cast assumes rpmObject is a CustomFieldAssignment; any other type throws
        // ClassCastException here.
        final CustomFieldAssignment assignment = (CustomFieldAssignment) rpmObject;
        // check custom field property
        GenericValidator.validateMandatory(assignment, CUSTOMFIELD_FIELD_NAME, assignment
            .getCustomField(), msgCtx);
        // Guarded so the ID check and the group check run only when a custom field is present.
        if (assignment.getCustomField() != null) {
            GenericValidator.validateMandatory(assignment, "assignment.getCustomField().getID()",
                                               assignment.getCustomField().getID(), msgCtx);
            // The group check needs the ID for its query and the parent to find the context, so it
            // is skipped when either is null.
            if ((assignment.getCustomField().getID() != null) && (assignment.getParent() != null)) {
                validateCustomFieldGroup(assignment, msgCtx);
            }
        }
        // check value properties
        areValidTypeAndValue(assignment, msgCtx);
    }

    /**
     * Checks if assignemnt value is valid type, corresponding to the FieldInputType
     * from the assication customfield.
     * @param assignment
     *            Customfield assignment to be checked.
     * @param msgCtx
     *            Validation message context.
     */
    private void areValidTypeAndValue(final CustomFieldAssignment assignment, MessageContext msgCtx) {
        // Values that were not modified skip every type, range and length check below.
        if (assignment.testValueModified() && (assignment.getCustomField() != null)) {
            // get the input type from the associated customfield
            FieldInputType inputType = assignment.getCustomField().getInputType();
            Object value = assignment.getValue();
            // check value type
            if (FieldInputType.Checkbox.equals(inputType)) {
                // A Checkbox value must be a Boolean.
                isValidValueType(assignment, Boolean.class, msgCtx);
            } else if (FieldInputType.Currency.equals(inputType)) {
                // Currency must be a Double between 0.0 and 9999999999999 (13 nines), so negative
                // amounts are reported.
                if (isValidValueType(assignment, Double.class, msgCtx)) {
                    // check value size
                    GenericValidator.validateRange(assignment, VALUE_FIELD_NAME, (Double) assignment
                        .getValue(), ValidationConstants.CUSTOMFIELDASSIGNMENT_VALUE_CURRENCY_MIN, ValidationConstants.CUSTOMFIELDASSIGNMENT_VALUE_CURRENCY_MAX, msgCtx);
                }
            } else if (FieldInputType.Date.equals(inputType)) {
                // A Date value must be a Calendar.
                isValidValueType(assignment, Calendar.class, msgCtx);
            } else if (FieldInputType.Numeric.equals(inputType)) {
                // The range covers every int value, so any value that is an Integer passes the
                // range check.
                if (isValidValueType(assignment, Integer.class, msgCtx)) {
                    // check value size
                    GenericValidator.validateRange(assignment, VALUE_FIELD_NAME, (Integer) assignment
                        .getValue(), Integer.MIN_VALUE, Integer.MAX_VALUE, msgCtx);
                }
            } else if (FieldInputType.Text.equals(inputType)) {
                // Text longer than 399 characters is reported.
                if (isValidValueType(assignment, String.class, msgCtx)) {
                    // check lengh of the value
                    GenericValidator
                        .validateMaxLength(assignment, VALUE_FIELD_NAME, (String) value, ValidationConstants.CUSTOMFIELDASSIGNMENT_VALUE_TEXT_MAX,
                                           msgCtx);
                }
            } else if (FieldInputType.Datafield.equals(inputType)) {
                // Datafield values are checked against the custom field's datafield category
                // instead of a plain type.
                isValidDatafield(assignment, msgCtx);
            }
        }
    }

    /**
     * Checks if assignemnt value is the correct type.
     *
     * @param assignment
     *            Custom field Value Object.
     * @param clazz
     *            Expected type.
     * @param msgCtx
     *            Validation message context.
     * @return true if value type is correct, otherwise false.
     */
    private boolean isValidValueType(final CustomFieldAssignment assignment, Class clazz, MessageContext msgCtx) {
        // Starts true, so a null value counts as a valid type.
        boolean isValidType = true;
        Object value = assignment.getValue();
        // Because null passes here, the caller still runs its range or length check when the value
        // is null.
        if (value != null) {
            isValidType = GenericValidator.validateType(assignment, clazz, VALUE_FIELD_NAME, value, msgCtx);
        }
        return isValidType;
    }

    /**
     * Checks, if assignemnt value is the correct type. Type depends on the associated datafield
     * category.
     *
     * @param assignment
     *            CustomField Value Object.
     * @param msgCtx
     *            Validation message context.
     */
    private void isValidDatafield(final CustomFieldAssignment assignment, MessageContext msgCtx) {
        // A non-null value of another type is reported as a wrong type before the cast to
        // Datafield.
        DatafieldCategory category = assignment.getCustomField().getDatafieldCategory();
        if (!isValidValueType(assignment, Datafield.class, msgCtx)) {
            return;
        }
        Datafield datafield = (Datafield) assignment.getValue();
        // With no category, only CustomDatafield values are rejected, with error 409001; any other
        // datafield and null are accepted.
        if (category == null) {
            // no category => the datafield must not be a custom datafield
            if (datafield instanceof CustomDatafield) {
                RPMException rpmException = new RPMException(ErrorCodes.NULL_CATEGORY_WITH_NON_NULL_VALUE, null, assignment
                    .getClass().getName(), VALUE_FIELD_NAME, assignment.getID());
                addException(rpmException, msgCtx);
            }
        } else if (datafield != null) {
            if (category instanceof CustomDatafieldCategory) {
                // A custom category requires exactly CustomDatafield, while other categories
                // accept Datafield or any subclass.
                GenericValidator.validateExactType(assignment, CustomDatafield.class, VALUE_FIELD_NAME, datafield, msgCtx);
            } else {
                GenericValidator.validateType(assignment, Datafield.class, VALUE_FIELD_NAME, datafield, msgCtx);
            }
            // Starts false, so if the category lookup throws, both the wrapped exception and error
            // 409002 are reported.
            boolean structured = false;
            try {
                structured = DatafieldCheckpoint.isDatafieldInCategory(datafield, category, msgCtx);
            } catch (Exception e) {
                RPMException rpmException = new RPMException(e, CustomField.class.getName());
                addException(rpmException, msgCtx);
            }
            if (!structured) {
                // The datafield and category names fill the 409002 message.
                String[] params = new String[] {datafield.getName(), category.getName()};
                RPMException rpmException = new RPMException(ErrorCodes.DATAFIELD_NOT_IN_CATEGORY,
                                                             params, assignment.getClass().getName(),
                                                             VALUE_FIELD_NAME, assignment.getID());
                addException(rpmException, msgCtx);
            }
        }
    }

    /**
     * Checks, if CustomField table type corresponds to parent table type.
     * @param assignment
     *            CustomField Value Object.
     * @param msgCtx
     *            Validation message context.
     */
    private void validateCustomFieldGroup(final CustomFieldAssignment assignment, MessageContext msgCtx) {
        // When no context is found for the parent, the table-type check is skipped.
        String context = CustomFieldAssignmentUtil.getContextByParent(assignment.getParent());
        if (context != null) {
            // The expected table type comes from the parent's context and is compared with the one
            // stored for the custom field below.
            Integer tableType = CustomFieldAssignmentUtil.getTableType(context);

            SqlBuffer whereClause = new SqlBuffer();
            // Selects TABLE_TYPE of the custom field row whose ELEMENT_ID matches the assignment's
            // custom field ID.
            whereClause.appendEqualQuestionMark("TMT_CUSTOM_FIELDS.ELEMENT_ID");
            Object[] selectObjects = new Object[] {assignment.getCustomField().getID()};

            // Stays null if the query throws; tableType.equals(null) is then false, so error
            // 409003 is reported.
            Integer customFieldTableType = null;
            try {
                customFieldTableType = (Integer) ManagerUtil.selectColumnValue(Integer.class, null, null,
                        "TMT_CUSTOM_FIELDS.TABLE_TYPE", "TMT_CUSTOM_FIELDS", whereClause, selectObjects,
                        msgCtx);
            } catch (RPMException e) {
                e.printStackTrace();
            }

            // The comparison goes through tableType.equals, so a differing or missing stored table
            // type gives error 409003 with the context as its parameter.
            if (!tableType.equals(customFieldTableType)) {
                String[] params = new String[] {context};
                RPMException rpmException = new RPMException(ErrorCodes.INVALID_CUSTOM_FIELD, params,
                                                             assignment.getClass().getName(), CUSTOMFIELD_FIELD_NAME,
                                                             assignment.getID());
                addException(rpmException, msgCtx);
            }
        }
    }
}
