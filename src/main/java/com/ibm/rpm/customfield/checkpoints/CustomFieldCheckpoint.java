/*
 * Validates a custom field or custom field category before it is saved, reporting each problem to
 * the supplied MessageContext instead of throwing. validateSave picks the path by runtime class. A
 * category gets a parent check against a fixed list of module classes and a name-length check. A
 * field gets a parent check, a name check, a mandatory input type, a security group check and a
 * default value check chosen by its input type. The default value path runs through
 * isValidDefaultValueType and, for datafield inputs, through isValidDatafield, which also calls
 * DatafieldCheckpoint.
 */
package com.ibm.rpm.customfield.checkpoints;

import com.ibm.rpm.applicationadministration.checkpoints.DatafieldCheckpoint;
import com.ibm.rpm.applicationadministration.containers.CustomDatafield;
import com.ibm.rpm.applicationadministration.containers.CustomDatafieldCategory;
import com.ibm.rpm.applicationadministration.containers.Datafield;
import com.ibm.rpm.applicationadministration.containers.DatafieldCategory;
import com.ibm.rpm.asset.containers.AssetModule;
import com.ibm.rpm.clientcostcenters.containers.ClientModule;
import com.ibm.rpm.customfield.constants.ValidationConstants;
import com.ibm.rpm.customfield.containers.CustomField;
import com.ibm.rpm.customfield.containers.CustomFieldCategory;
import com.ibm.rpm.customfield.containers.GenericCustomField;
import com.ibm.rpm.customfield.types.FieldInputType;
import com.ibm.rpm.document.containers.DocumentModule;
import com.ibm.rpm.framework.AbstractCheckpoint;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectScope;
import com.ibm.rpm.framework.util.GenericValidator;
import com.ibm.rpm.resource.containers.ResourceModule;
import com.ibm.rpm.scopemanagement.containers.ScopeManagementModule;
import com.ibm.rpm.wbs.containers.WbsModule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Validates saving of CustomField and CustomFieldCategory.
 */
public class CustomFieldCheckpoint extends AbstractCheckpoint {
    /**
     * Module classes accepted as the parent of a category; filled once in the static initializer
     * and passed to isValidParent as a list.
     */
    private static final List CUSTOM_FIELD_CATEGORY_PARENTS;
    /**
     * The only class accepted as the parent of a custom field, passed to isValidParent as a single
     * class rather than a list.
     */
    private static final Class CUSTOM_FIELD_PARENTS =
            (CustomFieldCategory.class);


    /**
     * Shared instance returned by getInstance; it is created at the end of the static initializer,
     * after the parent list is filled.
     */
    protected static CustomFieldCheckpoint instance;

    static {
        // Every class listed here is an allowed parent of a CustomFieldCategory.
        CUSTOM_FIELD_CATEGORY_PARENTS = new ArrayList();
        CUSTOM_FIELD_CATEGORY_PARENTS.add(AssetModule.class);
        CUSTOM_FIELD_CATEGORY_PARENTS.add(ClientModule.class);
        CUSTOM_FIELD_CATEGORY_PARENTS.add(DocumentModule.class);
        CUSTOM_FIELD_CATEGORY_PARENTS.add(ResourceModule.class);
        CUSTOM_FIELD_CATEGORY_PARENTS.add(ScopeManagementModule.class);
        CUSTOM_FIELD_CATEGORY_PARENTS.add(WbsModule.class);
        instance = new CustomFieldCheckpoint();
    }

    /**
     * Returns only instance of this class.
     *
     * @return only instance of this class
     */
    public static CustomFieldCheckpoint getInstance() {
        return instance;
    }

    /**
     * Validates saving of CustomField and CustomFieldCategory.
     *
     * @param rpmObject RPMObject to be validated.
     * @param rpmScope  RPMObject scope.
     * @param msgCtx    Handle to message context to be used as error messages
     *                  repository.
     */
    public void validateSave(final RPMObject rpmObject,
            final RPMObjectScope rpmScope, final MessageContext msgCtx) {
        // The category test comes before the field test; any other object goes to the generic
        // instance check, so a mismatch against GenericCustomField is reported.
        if (rpmObject instanceof CustomFieldCategory) {
            isValidCategory(rpmObject, msgCtx);
        } else if (rpmObject instanceof CustomField) {
            isValidCustomField(rpmObject, msgCtx);
        } else {
            GenericValidator.validateInstance(rpmObject,
                    GenericCustomField.class, msgCtx);
        }
    }

    private void isValidCategory(final RPMObject rpmObject,
            final MessageContext msgCtx) {
        // The parent check runs before the type check, whatever the type check's outcome; this
        // path passes false as the flag, while the field path passes true.
        super.isValidParent(rpmObject, msgCtx, false,
                CUSTOM_FIELD_CATEGORY_PARENTS);
        // Stops when the instance check reports failure, so the name check runs only on objects
        // that passed it.
        if (!GenericValidator.validateInstance(rpmObject,
                CustomFieldCategory.class, msgCtx)) {
            return;
        }
        final CustomFieldCategory category =
                (CustomFieldCategory) rpmObject;
        isValidName(category, msgCtx);
    }

    private void isValidCustomField(final RPMObject rpmObject,
            final MessageContext msgCtx) {
        super.isValidParent(rpmObject, msgCtx, true,
                CUSTOM_FIELD_PARENTS);
        if (!GenericValidator.validateInstance(rpmObject,
                CustomField.class, msgCtx)) {
            return;
        }
        final CustomField customField = (CustomField) rpmObject;
        isValidName(customField, msgCtx);
        // The input type is required because areValidTypeAndValue chooses the expected default
        // value class from it.
        GenericValidator.validateMandatory(customField,
                "inputType", customField.getInputType(), msgCtx);
        GenericValidator.validateDefaultValueUpdate(customField,
                "securityGroup", customField.getSecurityGroup(), msgCtx);
        areValidTypeAndValue(customField, msgCtx);
    }

    private void isValidName(final GenericCustomField genCustomField,
            final MessageContext msgCtx) {
        // Length is checked only when the name was changed, so a stored name that was not modified
        // is not checked again.
        if (genCustomField.testNameModified()) {
            GenericValidator.validateMaxLength(genCustomField,
                    "name", genCustomField.getName(), ValidationConstants.CUSTOMFIELD_NAME_MAX, msgCtx);
        }
    }

    private void areValidTypeAndValue(final CustomField customField,
            final MessageContext msgCtx) {
        // The default value checks run only when the name, the default value or the datafield
        // category was modified; a change to the input type alone does not trigger them.
        if (customField.testNameModified()
                || customField.testDefaultValueModified()
                || customField.testDatafieldCategoryModified()) {
            final FieldInputType inputType = customField.getInputType();
            final Object defaultValue = customField.getDefaultValue();
            // Each input type expects one default value class: Checkbox takes Boolean, Currency
            // Double, Date Calendar, Numeric Integer, Text String, and Datafield a Datafield; any
            // other type gets no check. For example, a Currency default of 12.5 passes the Double
            // check and is then compared with the currency min and max constants.
            if (FieldInputType.Checkbox.equals(inputType)) {
                isValidDefaultValueType(customField, Boolean.class, msgCtx);
            } else if (FieldInputType.Currency.equals(inputType)) {
                // The range and length checks cast the default value, so they run only when the
                // type check returns true.
                if (isValidDefaultValueType(customField,
                        Double.class, msgCtx)) {
                    GenericValidator.validateRange(customField,
                            "defaultValue", (Double) customField.getDefaultValue(), ValidationConstants.CUSTOMFIELD_DEFAULTVALUE_CURRENCY_MIN, ValidationConstants.CUSTOMFIELD_DEFAULTVALUE_CURRENCY_MAX, msgCtx);
                }
            } else if (FieldInputType.Date.equals(inputType)) {
                isValidDefaultValueType(customField,
                        Calendar.class, msgCtx);
            } else if (FieldInputType.Numeric.equals(inputType)) {
                if (isValidDefaultValueType(customField,
                        Integer.class, msgCtx)) {
                    GenericValidator.validateRange(customField,
                            "defaultValue", (Integer) customField.getDefaultValue(),
                            Integer.MIN_VALUE, Integer.MAX_VALUE, msgCtx);
                }
            } else if (FieldInputType.Text.equals(inputType)) {
                if (isValidDefaultValueType(customField,
                        String.class, msgCtx)) {
                    GenericValidator.validateMaxLength(customField,
                            "defaultValue", (String) defaultValue, ValidationConstants.CUSTOMFIELD_DEFAULTVALUE_TEXT_MAX, msgCtx);
                }
            } else if (FieldInputType.Datafield.equals(inputType)) {
                isValidDatafield(customField, msgCtx);
            }
        }
    }

    /**
     * Returns true for a null default value without any check, so an absent default is accepted
     * for every input type; otherwise it returns the type check result, which callers use to guard
     * their casts.
     */
    private boolean isValidDefaultValueType(final CustomField customField,
            final Class expectedType, final MessageContext msgCtx) {
        final Object defaultValue = customField.getDefaultValue();
        if (defaultValue != null) {
            return GenericValidator.validateType(customField,
                    expectedType, "defaultValue", defaultValue, msgCtx);
        }
        return true;
    }

    /**
     * Ties the default value to the datafield category: with no default the category is mandatory,
     * a category that is present must carry an ID, and a default that is present must be a
     * Datafield that fits the category.
     */
    private void isValidDatafield(final CustomField customField,
            final MessageContext msgCtx) {
        final DatafieldCategory category = customField.getDatafieldCategory();
        if (customField.getDefaultValue() == null) {
            GenericValidator.validateMandatory(customField,
                    "datafieldCategory", category, msgCtx);
        }
        if (customField.getDatafieldCategory() != null) {
            GenericValidator.validateMandatoryID(customField,
                    "datafieldCategory", category, msgCtx);
        }
        if (customField.getDefaultValue() != null) {
            if (!isValidDefaultValueType(customField, 
            Datafield.class, msgCtx)) {
                return;
            }
            final Datafield datafield = (Datafield) customField.getDefaultValue();
            // A custom datafield category requires a default of exactly CustomDatafield; any other
            // category falls back to the Datafield type check.
            if (category instanceof CustomDatafieldCategory) {
                GenericValidator.validateExactType(customField,
                        CustomDatafield.class, "defaultValue", datafield, msgCtx);
            } else {
                GenericValidator.validateType(customField,
                        Datafield.class, "defaultValue", datafield, msgCtx);
            }
            // Membership in the category is checked only when a category exists, because
            // DatafieldCheckpoint receives the category itself.
            if (customField.getDatafieldCategory() != null) {
                DatafieldCheckpoint.validateDatafieldInCategory(customField, "defaultValue", datafield, category, msgCtx);
            }
        }
    }
}
