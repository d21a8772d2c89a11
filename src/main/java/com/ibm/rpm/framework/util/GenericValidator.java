package com.ibm.rpm.framework.util;

import com.ibm.rpm.financial.containers.AbstractTimeCode;
import com.ibm.rpm.financial.containers.TimeCodeGroup;
import com.ibm.rpm.framework.ManagerUtil;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMContainer;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.types.SeverityLevel;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class validates input received from the user. Validations include null checking, valid calendar settings, and
 * minimum/maximum column character lengths.
 */
public class GenericValidator {

	/**
	 * Logger
	 */
	private static Log logger = LogFactory.getLog(RPMObjectManager.class);

	/**
	 * The maximum length of the string to display if an error is returned.
	 */
	private static final int MAX_STRING_SIZE = 32;

	/**
	 * An invalid object type was passed into the method.
	 * 
	 * @param object - Object passed in
	 * @param expectedType - The expected type
	 * @return true if the object is of the expected type, false otherwise
	 */
	public static boolean validateInstance(RPMObject object, Class expectedType, MessageContext msgCtx) {

		// isInstance is false for null, so object must not be null; its class is read for the
		// message.
		if (!expectedType.isInstance(object)) {
			String[] errorParams = { StringUtil.getShortClassName(expectedType),
					StringUtil.getShortClassName(object.getClass()) };
			RPMException e = new RPMException(ErrorCodes.INVALID_RPMOBJECT_TYPE, errorParams, object.getClass().getName());
			addException(e, msgCtx);
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * This always records the problem and returns false. The caller decides when the default count
	 * is wrong.
	 */
	public static boolean validateDefaultCount(RPMObject object, String fieldName, MessageContext msgCtx) {

		String[] errorParams = { StringUtil.getShortClassName(object.getClass()), fieldName };
		RPMException e = new RPMException(ErrorCodes.WRONG_NUMBER_OF_DEFAULTS, errorParams, object.getClass().getName(), fieldName, object.getID());
		addException(e, msgCtx);

		return false;
	}

	/**
	 * The active flag was not specified.
	 * 
	 * @param fieldName - Name of the field
	 * @return false
	 */
	public static boolean validateActiveFlag(RPMObject object, String fieldName, MessageContext msgCtx) {

		// This always reports a missing active flag and returns false.
		String[] errorParams = { StringUtil.getShortClassName(object.getClass()) };
		RPMException e = new RPMException(ErrorCodes.NOT_ACTIVE, errorParams, object.getClass().getName(), fieldName, object.getID());

		addException(e, msgCtx);
		return false;
	}

	/**
	 * Validates that the fieldValue is of the expectedTypes . Adds a new RPMException if it is not a valid type.
	 * 
	 * @param object - The object with the invalid type field
	 * @param expectedTypes - The array of types that fieldValue is allowed to be
	 * @param fieldName - The name of the field that is being validated
	 * @param fieldValue - The value of the field that is being validated
	 * @param msgCtx - The message context to add the exception to
	 * @return false if the object is not of the expectedTypes
	 */
	public static boolean validateType(RPMObject object, Class[] expectedTypes, String fieldName, Object fieldValue,
			MessageContext msgCtx) {

		boolean isValid = false;

		if (expectedTypes != null) {
			// The loop stops at the first type that matches. Null expectedTypes leaves isValid
			// false.
			for (int i = 0; i < expectedTypes.length && !isValid; i++) {
				if (expectedTypes[i].isInstance(fieldValue)) {
					isValid = true;
				}
			}
		}

		if (!isValid) {
			addInvalidType(object, expectedTypes, fieldName, fieldValue, msgCtx);
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * Validates that the fieldValue is of the expectedType . Adds a new RPMException if it is not a valid type.
	 * 
	 * @param object - The object with the invalid type field
	 * @param expectedType - The type that the field value must be
	 * @param fieldName - The name of the field that is being validated
	 * @param fieldValue - The value of the field that is being validated
	 * @param msgCtx - The message context to add the exception to
	 * @return false if the object is not of the expectedType
	 */
	public static boolean validateType(RPMObject object, Class expectedType, String fieldName, Object fieldValue,
			MessageContext msgCtx) {

		// isInstance is false for null, so a null value fails. The message builder then calls
		// getClass on that null value.
		if (!expectedType.isInstance(fieldValue)) {
			addInvalidType(object, expectedType, fieldName, fieldValue, msgCtx);
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * Validates that the fieldValue is an exact match for the expectedType . Adds a new RPMException if it is not.
	 * 
	 * @param object - The object with the invalid type field
	 * @param expectedType - The type that the field value has to match
	 * @param fieldName - The name of the field that is being validated
	 * @param fieldValue - The value of the field that is being validated
	 * @param msgCtx - The message context to add the exception to
	 * @return false if the object is not an exact match with expectedType
	 */
	public static boolean validateExactType(RPMObject object, Class expectedType, String fieldName, Object fieldValue,
			MessageContext msgCtx) {

		// An exact class match is required, so a subclass of expectedType is rejected. fieldValue
		// must not be null, because getClass is called on it.
		if (!expectedType.equals(fieldValue.getClass())) {
			addInvalidType(object, expectedType, fieldName, fieldValue, msgCtx);
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * The specified field is of an invalid type.
	 * 
	 * @param object - The object with the invalid type field
	 * @param expectedTypes - The types that the field value is allowed to be
	 * @param fieldName - Name of the field
	 * @param fieldValue - The value of the field
	 */
	private static void addInvalidType(RPMObject object, Class[] expectedTypes, String fieldName, Object fieldValue,
			MessageContext msgCtx) {

		StringBuffer sbExpectedTypes = new StringBuffer();

		// This builds a comma-separated list of short type names for the message. Example:
		// "Integer,Double".
		for (int i = 0; i < expectedTypes.length; i++) {
			sbExpectedTypes.append(StringUtil.getShortClassName(expectedTypes[i]));
			if (i + 1 < expectedTypes.length) {
				sbExpectedTypes.append(",");
			}
		}

		String[] errorParams = {
				new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ").append(
						fieldName).toString(), StringUtil.getShortClassName(fieldValue.getClass()),
				sbExpectedTypes.toString() };

		RPMException e = new RPMException(ErrorCodes.INVALID_TYPE, errorParams, object.getClass().getName(), fieldName, object.getID());

		addException(e, msgCtx);
	}

	/**
	 * The specified field is of an invalid type.
	 * 
	 * @param object - The object with the invalid type field
	 * @param expectedType - The type that the field value must be
	 * @param fieldName - Name of the field
	 * @param fieldValue - The value of the field
	 */
	private static void addInvalidType(RPMObject object, Class expectedType, String fieldName, Object fieldValue,
			MessageContext msgCtx) {

		String[] errorParams = {
				new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ").append(
						fieldName).toString(), StringUtil.getShortClassName(fieldValue.getClass()),
				StringUtil.getShortClassName(expectedType) };

		RPMException e = new RPMException(ErrorCodes.INVALID_TYPE, errorParams, object.getClass().getName(), fieldName, object.getID());

		addException(e, msgCtx);
	}

	/**
	 * This field is read only and cannot be saved/loaded at this time.
	 * 
	 * @param object - The object that owns the field
	 * @param fieldName - Field name in Java
	 * @return false
	 */
	public static boolean validateReadOnly(RPMObject object, String fieldName, MessageContext msgCtx) {

		String[] errorParams = { new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ")
				.append(fieldName).toString() };
		RPMException e = new RPMException(ErrorCodes.READ_ONLY_FIELD, errorParams, object.getClass().getName(), fieldName, object.getID());

		// This is the warning form of the read-only message; validateReadOnlyError sends the same
		// code at the default severity.
		e.setSeverity(SeverityLevel.Warning);

		addException(e, msgCtx);
		return false;
	}

	/**
	 * This field is read only and cannot be saved/loaded at this time.
	 * 
	 * @param object - The object that owns the field
	 * @param fieldName - Field name in Java
	 * @return false
	 */
	public static boolean validateReadOnlyError(RPMObject object, String fieldName, MessageContext msgCtx) {

		String[] errorParams = { new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ")
				.append(fieldName).toString() };
		// This uses the same code as validateReadOnly but leaves the default severity.
		RPMException e = new RPMException(ErrorCodes.READ_ONLY_FIELD, errorParams, object.getClass().getName(), fieldName, object.getID());

		addException(e, msgCtx);
		return (false);
	}

	/**
	 * This field is read only and conditionallyFieldName is set which prevents this field from being saved.
	 * 
	 * @param object - The object that owns the field
	 * @param fieldName - Field name in Java
	 * @param conditionalFieldName - field name of condition that must be missing to be able to save the field.
	 * @return false
	 */
	public static boolean validateReadOnlyConditionExists(RPMObject object, String fieldName,
			String conditionalFieldName, MessageContext msgCtx) {

		String[] errorParams = { new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ")
				.append(fieldName).toString(), conditionalFieldName };
		// This variant always reports. The overload below reports only when the condition value is
		// set.
		RPMException e = new RPMException(ErrorCodes.READ_ONLY_VALUE_EXISTS, errorParams, object.getClass().getName(), fieldName,
				conditionalFieldName, object.getID());

		e.setSeverity(SeverityLevel.Warning);

		addException(e, msgCtx);
		return (false);
	}

	/**
	 * This field is read only and conditionallyFieldName is set which prevents this field from being saved.
	 * 
	 * @param object - The object that owns the field
	 * @param fieldName - Field name in Java
	 * @param conditionalFieldName - field name of condition that must be missing to be able to save the field.
	 * @param conditionalFieldValue - value of condition that must be missing to be able save the field.
	 * @return true if conditionalFieldValue is null, false otherwise
	 */
	public static boolean validateReadOnlyConditionExists(RPMObject object, String fieldName,
			String conditionalFieldName, Calendar conditionalFieldValue, MessageContext msgCtx) {

		// A missing condition value means the read-only field may be saved.
		if (conditionalFieldValue == null) {
			return true;
		}

		String[] errorParams = { new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ")
				.append(fieldName).toString(), conditionalFieldName };
		RPMException e = new RPMException(ErrorCodes.READ_ONLY_VALUE_EXISTS, errorParams, object.getClass().getName(), fieldName,
				conditionalFieldName, object.getID());

		e.setSeverity(SeverityLevel.Warning);

		addException(e, msgCtx);
		return (false);
	}

	/**
	 * This field is read only and can only be changed if the conditionallyFieldName exists.
	 * 
	 * @param object - The object that owns the field
	 * @param fieldName - Field name in Java
	 * @param conditionalFieldName - field name of condition that must exist to be able to save the field.
	 * @param conditionalFieldValue - value of condition that must exist to be able save the field.
	 * @return true if conditionalFieldValue is set, false otherwise
	 */
	public static boolean validateReadOnlyConditionMissing(RPMObject object, String fieldName,
			String conditionalFieldName, Calendar conditionalFieldValue, MessageContext msgCtx) {

		// A set condition value means the field may be changed.
		if (conditionalFieldValue != null) {
			return true;
		}

		String[] errorParams = { new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ")
				.append(fieldName).toString(), conditionalFieldName };
		RPMException e = new RPMException(ErrorCodes.READ_ONLY_VALUE_MISSING, errorParams, object.getClass().getName(), fieldName,
				conditionalFieldName, object.getID());

		e.setSeverity(SeverityLevel.Warning);

		addException(e, msgCtx);

		return (false);
	}

	/**
	 * fieldName may only be saved if the conditionalFieldName exists.
	 * 
	 * @param object - The object that owns the field
	 * @param fieldName - Field name in Java
	 * @param fieldValue - value of the field
	 * @param conditionalFieldName - field name of condition that must exist to be able to save the field.
	 * @param conditionalFieldValue - value of condition that must exist to be able save the field.
	 * @return false if fieldValue is set while conditionalFieldValue is missing, true otherwise
	 */
	public static boolean validateConditionMissing(RPMObject object, String fieldName, String fieldValue,
			String conditionalFieldName, Calendar conditionalFieldValue, MessageContext msgCtx) {

		// An empty field has nothing to save, and a set condition permits saving. Either case
		// passes.
		if (((fieldValue == null) || (fieldValue.length() == 0)) || (conditionalFieldValue != null)) {
			return true;
		}

		String[] errorParams = { new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ")
				.append(fieldName).toString(), fieldValue, conditionalFieldName };
		RPMException e = new RPMException(ErrorCodes.NOT_VALID_VALUE_MISSING, errorParams, object.getClass().getName(), fieldName,
				conditionalFieldName, object.getID());

		addException(e, msgCtx);
		return false;
	}

	/**
	 * This field is read only and cannot be saved while conditionalFieldValue is zero.
	 * 
	 * @param object - The object that owns the field
	 * @param fieldName - Field name in Java
	 * @param conditionalFieldName - field name of the condition
	 * @param conditionalFieldValue - value of the condition, which must not be zero to be able to save the field.
	 * @return true if conditionalFieldValue is not zero, false otherwise
	 */
	public static boolean validateReadOnlyConditionIsZero(RPMObject object, String fieldName,
			String conditionalFieldName, int conditionalFieldValue, MessageContext msgCtx) {

		// Any non-zero condition value permits saving.
		if (conditionalFieldValue != 0) {
			return true;
		}

		String[] errorParams = { new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ")
				.append(fieldName).toString(), conditionalFieldName };
		RPMException e = new RPMException(ErrorCodes.READ_ONLY_CONDITIONAL_VALUE_ZERO, errorParams, object.getClass().getName(), fieldName,
				conditionalFieldName, object.getID());

		e.setSeverity(SeverityLevel.Warning);

		addException(e, msgCtx);
		return (false);
	}

	/**
	 * This field is read only and conditionallyFieldName1 and conditionallyFieldName2 must have different values.
	 * 
	 * @param object - The object that owns the field
	 * @param fieldName - Field name in Java
	 * @param conditionalFieldName1 - field name of first condition that must be different to be able to save the field.
	 * @param conditionalFieldName2 - field name of second condition that must be different to be able to save the field.
	 * @param conditionalFieldValue1 - value of first condition that must be different to be able save the field.
	 * @param conditionalFieldValue2 - value of second condition that must be different to be able save the field.
	 * @return true if the values differ, false otherwise
	 */
	public static boolean validateReadOnlyConditionalFieldsSame(RPMObject object, String fieldName,
			String conditionalFieldName1, String conditionalFieldName2, int conditionalFieldValue1,
			int conditionalFieldValue2, MessageContext msgCtx) {

		// Different values pass. The message shows the shared value when they are equal.
		if (conditionalFieldValue1 != conditionalFieldValue2) {
			return true;
		}

		String[] errorParams = { new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ")
				.append(fieldName).toString(), conditionalFieldName1, conditionalFieldName2,
				String.valueOf(conditionalFieldValue1) };
		RPMException e = new RPMException(ErrorCodes.READ_ONLY_CONDITIONAL_VALUES_SAME, errorParams, object.getClass().getName(), fieldName,
				conditionalFieldName1, object.getID());

		e.setSeverity(SeverityLevel.Warning);

		addException(e, msgCtx);
		return (false);
	}

	/**
	 * This always reports that inputObject cannot be converted to outputObject's type.
	 */
	public static boolean validateConversionType(RPMObject inputObject, RPMObject outputObject, MessageContext msgCtx) {

		String[] errorParams = { StringUtil.getShortClassName(inputObject.getClass().getName()),
				StringUtil.getShortClassName(outputObject.getClass().getName()) };

		RPMException e = new RPMException(ErrorCodes.CONVERSION_FROM_TO_TYPE_INVALID, errorParams, inputObject.getClass().getName());

		addException(e, msgCtx);
		return false;
	}

	/**
	 * This always records that the object cannot be deleted and returns false.
	 */
	public static boolean validateCannotDelete(RPMObject object, MessageContext msgCtx) {

		String[] errorParams = { StringUtil.getShortClassName(object.getClass()) };

		RPMException e = new RPMException(ErrorCodes.NO_DELETE, errorParams, object.getClass().getName());

		addException(e, msgCtx);
		return false;
	}

	/**
	 * This always records that the object cannot be saved and returns false.
	 */
	public static boolean validateCannotSave(RPMObject object, MessageContext msgCtx) {

		String[] errorParams = { StringUtil.getShortClassName(object.getClass()) };

		RPMException e = new RPMException(ErrorCodes.NO_SAVE, errorParams, object.getClass().getName());

		addException(e, msgCtx);
		return false;
	}

	/**
	 * expectedTypes must hold Class objects; each is listed by short name, separated by ", ".
	 */
	public static boolean validateCannotCreate(RPMObject object, List expectedTypes, MessageContext msgCtx) {

		StringBuffer expectedTypeString = new StringBuffer();
		Iterator it = expectedTypes.iterator();

		boolean isFirst = true;

		// isFirst places ", " only between names, never at the start.
		while (it.hasNext()) {
			if (isFirst) {
				isFirst = false;
			}
			else {
				expectedTypeString.append(", ");
			}

			Class element = (Class) it.next();
			expectedTypeString.append(StringUtil.getShortClassName(element));
		}

		String[] errorParams = { expectedTypeString.toString(), StringUtil.getShortClassName(object.getClass()) };

		RPMException e = new RPMException(ErrorCodes.INVALID_RPMOBJECT_TYPE, errorParams, object.getClass().getName());

		addException(e, msgCtx);
		return false;
	}

	/**
	 * An object that already has an ID passes. Only one without an ID is reported.
	 */
	public static boolean validateCannotCreate(RPMObject object, MessageContext msgCtx) {

		if (object.getID() != null) {
			return true;
		}

		String[] errorParams = { StringUtil.getShortClassName(object.getClass()) };

		RPMException e = new RPMException(ErrorCodes.CANNOT_CREATE, errorParams, object.getClass().getName());

		addException(e, msgCtx);
		return false;
	}

	/**
	 * This always reports, whether or not the object has an ID.
	 */
	public static boolean validateCannotCreateOrUpdate(RPMObject object, MessageContext msgCtx) {

		String[] errorParams = { StringUtil.getShortClassName(object.getClass()) };

		RPMException e = new RPMException(ErrorCodes.CANNOT_CREATE, errorParams, object.getClass().getName());

		addException(e, msgCtx);
		return false;
	}

	/**
	 * This field is read only and must be null. Used with the <field>.deleteXXX properties which require that the field
	 * be null if the deleteXXX exists.
	 * 
	 * @param object - The object that owns the field
	 * @param fieldName - Field name in Java
	 * @param fieldValue - value that must be null or blank
	 * @param condition - the condition that requires the field to be null
	 * @return true if the field is null or blank, false otherwise
	 */
	public static boolean validateMustBeNull(RPMObject object, String fieldName, String fieldValue, String condition,
			MessageContext msgCtx) {

		// Whitespace-only text counts as empty.
		if ((fieldValue == null) || (fieldValue.trim().length() == 0)) {
			return true;
		}

		String[] errorParams = { new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ")
				.append(fieldName).toString(), condition };

		RPMException e = new RPMException(ErrorCodes.MUST_BE_NULL, errorParams, object.getClass().getName(), fieldName, object.getID());

		addException(e, msgCtx);
		return false;
	}

	/**
	 * This field is read only and must be null. Used with the <field>.deleteXXX properties which require that the field
	 * be null if the deleteXXX exists.
	 * 
	 * @param object - The object that owns the field
	 * @param fieldName - Field name in Java
	 * @param fieldValue - value that must be null or zero
	 * @param condition - the condition that requires the field to be null
	 * @return true if the field is null or zero, false otherwise
	 */
	public static boolean validateMustBeNull(RPMObject object, String fieldName, Integer fieldValue, String condition,
			MessageContext msgCtx) {

		// Zero counts as not set here.
		if ((fieldValue == null) || fieldValue.intValue() == 0) {
			return true;
		}

		String[] errorParams = { new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ")
				.append(fieldName).toString(), condition };

		RPMException e = new RPMException(ErrorCodes.MUST_BE_NULL, errorParams, object.getClass().getName(), fieldName, object.getID());

		addException(e, msgCtx);
		return false;
	}

	/**
	 * This field is read only and must be null. Used with the <field>.deleteXXX properties which require that the field
	 * be null if the deleteXXX exists.
	 * 
	 * @param object - The object that owns the field
	 * @param fieldName - Field name in Java
	 * @param fieldValue - value that must be null
	 * @param condition - the condition that requires the field to be null
	 * @return true if the field is null, false otherwise
	 */
	public static boolean validateMustBeNull(RPMObject object, String fieldName, Object fieldValue, String condition,
			MessageContext msgCtx) {

		if (fieldValue == null) {
			return true;
		}

		String[] errorParams = { new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ")
				.append(fieldName).toString(), condition };
		RPMException e = new RPMException(ErrorCodes.MUST_BE_NULL, errorParams, object.getClass().getName(), fieldName, object.getID());

		addException(e, msgCtx);
		return false;
	}

	/**
	 * This field is read only and must be null. Used with the <field>.deleteXXX properties which require that the field
	 * be null if the deleteXXX exists.
	 * 
	 * @param object - The object that owns the field
	 * @param fieldName - Field name in Java
	 * @param fieldValue - array that must be null or empty
	 * @param condition - the condition that requires the field to be null
	 * @return true if the field is null or empty, false otherwise
	 */
	public static boolean validateMustBeNull(RPMObject object, String fieldName, Object[] fieldValue, String condition,
			MessageContext msgCtx) {

		// An empty array counts as not set.
		if ((fieldValue == null) || (fieldValue.length == 0)) {
			return true;
		}

		String[] errorParams = { new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ")
				.append(fieldName).toString(), condition };
		RPMException e = new RPMException(ErrorCodes.MUST_BE_NULL, errorParams, object.getClass().getName(), fieldName, object.getID());

		addException(e, msgCtx);
		return false;
	}

	/**
	 * This field must always be null.
	 * 
	 * @param object - The object that owns the field
	 * @param fieldName - Field name in Java
	 * @param fieldValue - value that must be null
	 * @return true if the field is null, false otherwise
	 */
	public static boolean validateMustAlwaysBeNull(RPMObject object, String fieldName, Object fieldValue,
			MessageContext msgCtx) {

		// Any non-null value is reported, whatever it contains.
		if (fieldValue == null) {
			return true;
		}

		String[] errorParams = { new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ")
				.append(fieldName).toString() };
		RPMException e = new RPMException(ErrorCodes.MUST_ALWAYS_BE_NULL, errorParams,
				object.getClass().getName(), fieldName, object.getID());

		addException(e, msgCtx);
		return false;
	}

	/**
	 * The specified field must not be null.
	 * 
	 * @param fieldName - field name in Java
	 * @param fieldValue - object or String value
	 */
	public static boolean validateNotNull(RPMObject object, String fieldName, Object fieldValue, MessageContext msgCtx) {

		// This uses code 400065, unlike validateMandatory, which uses 400006.
		if (fieldValue != null) {
			return true;
		}
		else {
			String[] errorParams = { new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(
					" ").append(fieldName).toString() };
			RPMException e = new RPMException(ErrorCodes.CANNOT_CLEAR_FIELD, errorParams, object.getClass().getName(), fieldName,
					object.getID());

			addException(e, msgCtx);
			return false;
		}
	}

	/**
	 * The specified is a required field.
	 * 
	 * @param object - object that is being saved
	 * @param fieldName - field Name to be added to the exception
	 * @param fieldValue - field value (null will result in exception being returned)
	 */
	public static boolean validateMandatory(RPMObject object, String fieldName, Object fieldValue,
			MessageContext msgCtx) {

		// Only null fails; an empty String or other empty value still passes.
		if (fieldValue != null) {
			return (true);
		}

		String[] errorParams = { new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ")
				.append(fieldName).toString() };
		RPMException e = new RPMException(ErrorCodes.MANDATORY, errorParams, object.getClass().getName(), fieldName, object.getID());

		addException(e, msgCtx);
		return false;
	}

	/**
	 * The specified is a required field.
	 * 
	 * @param object - object that is being saved
	 * @param fieldName - field Name to be added to the exception
	 * @param fieldValue - field value (null or empty array will result in exception being returned)
	 */
	public static boolean validateMandatory(RPMObject object, String fieldName, Object[] fieldValue,
			MessageContext msgCtx) {

		// An empty array counts as missing.
		if ((fieldValue != null) && (fieldValue.length != 0)) {
			return (true);
		}

		String[] errorParams = { new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ")
				.append(fieldName).toString() };

		RPMException e = new RPMException(ErrorCodes.MANDATORY, errorParams, object.getClass().getName(), fieldName, object.getID());

		addException(e, msgCtx);
		return false;
	}

	/**
	 * The specified is a required field.
	 * 
	 * @param object - object that is being saved
	 * @param fieldName - field Name to be added to the exception
	 * @param fieldValue - field value (null will result in exception being returned)
	 */
	public static boolean validateMandatory(RPMObject object, String fieldName, String fieldValue,
			MessageContext msgCtx) {

		// Only null fails, so "" passes here, unlike validateDefaultValueUpdate for Strings.
		if (fieldValue != null) {
			return true;
		}

		String[] errorParams = { new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ")
				.append(fieldName).toString() };

		RPMException e = new RPMException(ErrorCodes.MANDATORY, errorParams, object.getClass().getName(), fieldName, object.getID());

		addException(e, msgCtx);
		return false;
	}

	/**
	 * The specified is a required field.
	 * 
	 * @param object - object that is being saved
	 * @param fieldName - field Name to be added to the exception
	 * @param field RPM object field
	 */
	public static boolean validateMandatory(RPMObject object, String fieldName, RPMObject field, MessageContext msgCtx) {

		if (field == null) {
			String objectClassName = null;
			String shortObjectClassName = null;
			String objectId = null;

			// The owner may be null. The message then shows "null" in place of the class name, and
			// the class name and ID passed on are null.
			if (object != null) {
				objectClassName = object.getClass().getName();
				shortObjectClassName = StringUtil.getShortClassName(object.getClass());
				objectId = object.getID();
			}

			String[] errorParams = { new StringBuffer().append(shortObjectClassName).append(" ").append(fieldName)
					.toString() };

			RPMException e = new RPMException(ErrorCodes.MANDATORY, errorParams, objectClassName, fieldName, objectId);

			addException(e, msgCtx);
			return false;
		}
		return true;
	}

	/**
	 * This field must be set if the object exists in the database.
	 * 
	 * @param object - object that is being saved
	 * @param fieldName - field Name to be added to the exception
	 * @param fieldValue - field value (null will result in exception being returned)
	 */
	public static boolean validateDefaultValueUpdate(RPMObject object, String fieldName, Object fieldValue,
			MessageContext msgCtx) {

		// A null ID marks a new object, which is exempt. Only stored objects must keep the field
		// set.
		if ((object.getID() == null) || (fieldValue != null)) {
			return true;
		}

		String[] errorParams = { new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ")
				.append(fieldName).toString() };

		RPMException e = new RPMException(ErrorCodes.CANNOT_CLEAR_FIELD, errorParams, object.getClass().getName(), fieldName, object.getID());

		addException(e, msgCtx);
		return false;
	}

	/**
	 * This field must be set if the object exists in the database.
	 * 
	 * @param object - object that is being saved
	 * @param fieldName - field Name to be added to the exception
	 * @param fieldValue - field value (null or "" will result in exception being returned)
	 */
	public static boolean validateDefaultValueUpdate(RPMObject object, String fieldName, String fieldValue,
			MessageContext msgCtx) {

		// For a stored object, whitespace-only text counts as missing.
		if ((object.getID() == null) || ((fieldValue != null) && (fieldValue.trim().length() > 0))) {
			return true;
		}

		String[] errorParams = { new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ")
				.append(fieldName).toString() };

		RPMException e = new RPMException(ErrorCodes.CANNOT_CLEAR_FIELD, errorParams, object.getClass().getName(), fieldName, object.getID());

		addException(e, msgCtx);
		return false;
	}

	/**
	 * This field must be set if the object exists in the database.
	 * 
	 * @param object - object that is being saved
	 * @param fieldName - field Name to be added to the exception
	 * @param field RPM object field
	 */
	public static boolean validateDefaultValueUpdate(RPMObject object, String fieldName, RPMObject field,
			MessageContext msgCtx) {

		// A null ID marks a new object, which is exempt. A stored object must keep the field set.
		if ((object.getID() == null) || (field != null)) {
			return true;
		}

		String[] errorParams = { new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ")
				.append(fieldName).toString() };

		RPMException e = new RPMException(ErrorCodes.CANNOT_CLEAR_FIELD, errorParams, object.getClass().getName(), fieldName, object.getID());

		addException(e, msgCtx);
		return false;
	}

	/**
	 * This field cannot be updated once the object exists in the database; for new objects it must have an ID.
	 * 
	 * @param object - object that is being saved
	 * @param fieldName - field Name to be added to the exception
	 * @param fieldValue - field value
	 */
	public static boolean validateFieldUpdateInvalidOnContainerUpdate(RPMObject object, String fieldName,
			RPMObject fieldValue, MessageContext msgCtx) {

		// Once the owner has an ID, this field may never be sent. Before that, it must reference
		// an object that has an ID.
		if (object.getID() != null) {
			String[] errorParams = {
					new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ").append(
							fieldName).toString(), fieldName };

			RPMException e = new RPMException(ErrorCodes.CANNOT_UPDATE_FIELD_ON_CONTAINER_UPDATE, errorParams, object.getClass().getName(), fieldName,
					object.getID());
			addException(e, msgCtx);
			return false;
		}

		return validateMandatoryID(object, fieldName, fieldValue, msgCtx);
	}

	/**
	 * The deleteField must not exist if the field exists.
	 * 
	 * @param object - object that is being saved
	 * @param fieldName - field Name to be added to the exception
	 * @param field - value that must not exist
	 */
	public static boolean validateDeleteFieldExists(RPMObject object, String fieldName, Object field,
			MessageContext msgCtx) {

		// A null value passes. Any set value is reported under fieldName.
		if (field == null) {
			return true;
		}

		String[] errorParams = { StringUtil.getShortClassName(object.getClass()), fieldName };

		RPMException e = new RPMException(ErrorCodes.CANNOT_DELETE_VALUE_EXISTS, errorParams, object.getClass().getName(), fieldName, object.getID());

		addException(e, msgCtx);
		return false;
	}

	/**
	 * The specified field must be set if the condition exists.
	 * 
	 * @param fieldName - field name in Java
	 * @param fieldValue - string value being validated
	 * @param condition - condition that requires the field to be set
	 * @return true if the field is set, false otherwise
	 */
	public static boolean validateConditionalMandatory(RPMObject object, String fieldName, String fieldValue,
			String condition, MessageContext msgCtx) {

		// Whitespace-only text does not satisfy the condition.
		if ((fieldValue != null) && (fieldValue.trim().length() != 0)) {
			return true;
		}
		else {
			String[] errorParams = { new StringBuffer().append(StringUtil.getShortClassName(object.getClass()))
					.append(" ").append(fieldName).toString(), condition };

			RPMException e = new RPMException(ErrorCodes.CONDITIONAL_MANDATORY, errorParams, object.getClass().getName(), fieldName,
					object.getID());

			addException(e, msgCtx);
			return false;
		}
	}

	/**
	 * The specified field must be set if the condition exists.
	 * 
	 * @param fieldName - field name in Java
	 * @param fieldValue - object value being validated
	 * @param condition - condition that requires the field to be set
	 * @return true if the field is set, false otherwise
	 */
	public static boolean validateConditionalMandatory(RPMObject object, String fieldName, RPMObject fieldValue,
			String condition, MessageContext msgCtx) {

		// Only null fails for an object value.
		if (fieldValue != null) {
			return true;
		}
		else {
			String[] errorParams = { new StringBuffer().append(StringUtil.getShortClassName(object.getClass()))
					.append(" ").append(fieldName).toString(), condition };

			RPMException e = new RPMException(ErrorCodes.CONDITIONAL_MANDATORY, errorParams, object.getClass().getName(), fieldName,
					object.getID());

			addException(e, msgCtx);
			return false;
		}
	}

	/**
	 * The specified field must be set if the condition exists.
	 * 
	 * @param fieldName - field name in Java
	 * @param fieldValue - Integer value being validated
	 * @param condition - condition that requires the field to be set
	 * @return true if the field is set, false otherwise
	 */
	public static boolean validateConditionalMandatory(RPMObject object, String fieldName, Integer fieldValue,
			String condition, MessageContext msgCtx) {

		// Only null fails; zero counts as set.
		if (fieldValue != null) {
			return true;
		}
		else {
			String[] errorParams = { new StringBuffer().append(StringUtil.getShortClassName(object.getClass()))
					.append(" ").append(fieldName).toString(), condition };

			RPMException e = new RPMException(ErrorCodes.CONDITIONAL_MANDATORY, errorParams, object.getClass().getName(), fieldName,
					object.getID());

			addException(e, msgCtx);
			return false;
		}
	}

	/**
	 * The specified object must have an ID. A null object is invalid, and a missing ID is invalid.
	 * 
	 * @param objectName - name used in the exception if the object is null
	 * @param object - object
	 * @return true if the object has an ID, false otherwise
	 */
	public static boolean validateMandatoryID(String objectName, RPMObject object, MessageContext msgCtx) {

		if ((object != null) && (object.getID() != null)) {
			return true;
		}

		// A null object has no class, so the caller-supplied objectName is used in the message.
		String[] errorParams = { object == null ? objectName : StringUtil.getShortClassName(object.getClass()) };
		RPMException e = new RPMException(ErrorCodes.NO_ID, errorParams, object == null
				? objectName
				: object.getClass().getName());

		addException(e, msgCtx);
		return false;
	}

	/**
	 * The specified field must have an ID. This source field must be mandatory, so a null value is invalid, and a
	 * missing ID is invalid.
	 * 
	 * @param fieldName - field name in Java
	 * @param obj - field value
	 * @return true if the field has an ID, false otherwise
	 */
	public static boolean validateMandatoryID(RPMObject object, String fieldName, RPMObject obj, MessageContext msgCtx) {

		// Both a missing field and a field with no ID are reported the same way.
		if ((obj == null) || (obj.getID() == null)) {

			String[] errorParams = { new StringBuffer().append(StringUtil.getShortClassName(object.getClass()))
					.append(" ").append(fieldName).toString() };
			RPMException e = new RPMException(ErrorCodes.NO_ID, errorParams, object.getClass().getName(), fieldName,
					object.getID());

			addException(e, msgCtx);
			return false;
		}
		return true;
	}

	/**
	 * The specified field is restricted to the maximum character length.
	 * 
	 * @param fieldName - field name in Java
	 * @param fieldValue - String to be validated
	 * @param maxLength - maximum length that it can be.
	 * @return true if the length is valid, false otherwise
	 */
	public static boolean validateMaxLength(RPMObject object, String fieldName, String fieldValue, int maxLength,
			MessageContext msgCtx) {

		String utf8FieldValue = null;

		try {
			// The limit is checked against the converted UTF-8 form of the value, not against its
			// Java characters.
			utf8FieldValue = StringUtil.convertUnicodeToUtf8(fieldValue);
		}
		catch (UnsupportedEncodingException e) {
			// If conversion fails, the problem is recorded and utf8FieldValue stays null.
			// exceedsMaxLength then treats null as within the limit.
			addException(new RPMException(e), msgCtx);
		}

		if (GenericValidator.exceedsMaxLength(utf8FieldValue, maxLength)) {
			String[] errorParams = {
					new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ").append(
							fieldName).toString(), String.valueOf(maxLength), GenericValidator.getShortString(fieldValue) };
			RPMException e = new RPMException(ErrorCodes.MAX_LENGTH, errorParams, object.getClass().getName(), fieldName,
					object.getID());

			addException(e, msgCtx);
			return false;
		}

		return true;

	}

	/**
	 * The specified field is restricted to the maximum character length.
	 * 
	 * @param fieldName - field name in Java
	 * @param fieldValue - String to be validated
	 * @param maxLength - maximum length that it can be.
	 */
	public static void validateMaxLength(String fieldName, String fieldValue, int maxLength) throws RPMException {

		String utf8FieldValue = null;

		try {
			// This is the throwing variant: a conversion failure or an overlong value stops the
			// caller instead of being collected.
			utf8FieldValue = StringUtil.convertUnicodeToUtf8(fieldValue);
		}
		catch (UnsupportedEncodingException e) {
			throw new RPMException(e);
		}

		if (GenericValidator.exceedsMaxLength(utf8FieldValue, maxLength)) {
			String[] errorParams = { fieldName, String.valueOf(maxLength), GenericValidator.getShortString(fieldValue) };
			RPMException e = new RPMException(ErrorCodes.MAX_LENGTH, errorParams);
			throw e;
		}

	}

	/**
	 * The specified field must have a minimum number of characters.
	 * 
	 * @param fieldName - field name in Java
	 * @param fieldValue - String to be validated
	 * @param minLength - minimum character length of fieldValue
	 * @return true if the length is valid, false otherwise
	 */
	public static boolean validateMinLength(RPMObject object, String fieldName, String fieldValue, int minLength,
			MessageContext msgCtx) {
		// The value is trimmed before counting, so surrounding spaces do not help it reach the
		// minimum. A null value passes.
		if ((fieldValue != null) && (fieldValue.trim().length() < minLength)) {
			String[] errorParams = {
					new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ").append(
							fieldName).toString(), String.valueOf(minLength), GenericValidator.getShortString(fieldValue) };
			RPMException e = new RPMException(ErrorCodes.MIN_LENGTH, errorParams, object.getClass().getName(), fieldName,
					object.getID());

			addException(e, msgCtx);
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * The specified field must have a minimum number of characters.
	 * 
	 * @param fieldName - field name in Java
	 * @param fieldValue - String to be validated
	 * @param minLength - minimum character length of fieldValue
	 */
	public static void validateMinLength(String fieldName, String fieldValue, int minLength) throws RPMException {

		// This applies the same trim and null rules as the collecting variant, but throws instead.
		if ((fieldValue != null) && (fieldValue.trim().length() < minLength)) {
			String[] errorParams = { fieldName, String.valueOf(minLength), GenericValidator.getShortString(fieldValue) };
			RPMException e = new RPMException(ErrorCodes.MIN_LENGTH, errorParams);
			throw e;
		}
	}

	/**
	 * The specified field must have at most 2 decimal digits.
	 * 
	 * @param fieldName - field name in Java
	 * @param fieldValue - Double to be validated
	 * @return true if the value has at most 2 decimal digits, false otherwise
	 */
	public static boolean validateDecimalDigits(RPMObject object, String fieldName, Double fieldValue,
			MessageContext msgCtx) {

		// fieldValue must not be null; it is unboxed without a check.
		double percentageDouble = fieldValue.doubleValue();

		// More than two characters after the point is rejected. Example: 0.125 gives 3 and fails;
		// 0.5 gives 1 and passes.
		if (GenericValidator.decimalCount(percentageDouble) > 2) {
			String[] errorParams = {
					new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ").append(
							fieldName).toString(), String.valueOf(fieldValue) };
			RPMException e = new RPMException(ErrorCodes.MORE_THAN_TWO_DECIMAL_DIGITS, errorParams, object.getClass().getName(), fieldName,
					object.getID());

			addException(e, msgCtx);
			return false;
		}

		return true;

	}

	/**
	 * This counts the characters after the '.' in Java's String form of the value. Example: 12.345
	 * gives "12.345", so 3. Whole numbers give "1.0", so 1. Values shown in exponent form, such as
	 * "1.0E10", also count the exponent characters.
	 */
	public static int decimalCount(double value) {

		String converted = String.valueOf(value);
		int index = converted.indexOf('.');
		int count = 0;
		// If there is no '.', indexOf returns -1 and the count stays 0.
		if (index >= 0) {
			count = converted.length() - index - 1;
		}
		return count;
	}

	/**
	 * The specified field must have a maximum array size.
	 * 
	 * @param fieldName - field name in Java
	 * @param fieldSize - collection size of the field
	 * @param maxSize - maximum collection size of the field
	 * @return true if the size is valid, false otherwise
	 */
	public static boolean validateMaxSize(RPMObject object, String fieldName, int fieldSize, int maxSize,
			MessageContext msgCtx) {

		// The limit is inclusive: a size equal to maxSize passes.
		if (GenericValidator.exceedsMaxSize(fieldSize, maxSize)) {
			String[] errorParams = {
					new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ").append(
							fieldName).toString(), String.valueOf(maxSize) };
			RPMException e = new RPMException(ErrorCodes.MAX_SIZE, errorParams, object.getClass().getName(), fieldName,
					object.getID());

			addException(e, msgCtx);
			return false;
		}

		return true;

	}

	/**
	 * This tests if fieldValue is within min and max inclusively. An error is written out if the range is invalid.
	 * 
	 * @param fieldName - field name in Java
	 * @param fieldValue - String to be validated
	 * @param min - minimum value of the range that fieldValue must be
	 * @param max - maximum value of the range that fieldValue must be
	 * @return true
	 */
	public static boolean validateRange(RPMObject object, String fieldName, String fieldValue, int min, int max,
			MessageContext msgCtx) {

		// A NumberFormatException may be thrown in the try block if the field value cannot be parsed as an int.
		try {
			// A value that does not parse as an int throws NumberFormatException. That lands in
			// the same catch as an out-of-range value, so both are reported the same way. A null
			// value is accepted.
			if ((fieldValue != null) && (GenericValidator.outOfRange(new Integer(fieldValue), min, max))) {

				// This throw only routes an out-of-range value to the shared reporting code in the
				// catch.
				throw new Exception();
			}
		}
		catch (Exception exc) {
			String[] errorParams = {
					new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ").append(
							fieldName).toString(), String.valueOf(min), String.valueOf(max), fieldValue };
			RPMException e = new RPMException(ErrorCodes.OUT_OF_RANGE, errorParams, object.getClass().getName(), fieldName,
					object.getID());

			addException(e, msgCtx);
		}
		return true;

	}

	/**
	 * This tests if fieldValue is within min and max inclusively. An error is written out if the range is invalid.
	 * 
	 * @param fieldName - field name in Java
	 * @param fieldValue - Integer to be validated
	 * @param min - minimum value of the range that fieldValue must be
	 * @param max - maximum value of the range that fieldValue must be
	 * @return true if in range, false otherwise
	 */
	public static boolean validateRange(RPMObject object, String fieldName, Integer fieldValue, int min, int max,
			MessageContext msgCtx) {

		if (GenericValidator.outOfRange(fieldValue, min, max)) {
			String[] errorParams = {
					new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ").append(
							fieldName).toString(), String.valueOf(min), String.valueOf(max), String.valueOf(fieldValue) };
			RPMException e = new RPMException(ErrorCodes.OUT_OF_RANGE, errorParams, object.getClass().getName(), fieldName,
					object.getID());

			addException(e, msgCtx);

			return false;
		}
		else {
			return true;
		}

	}

	/**
	 * This tests if fieldValue is within min and max inclusively. An error is written out if the range is invalid. This
	 * is for use with RPMContainer objects.
	 * 
	 * @param fieldName - field name in Java
	 * @param fieldValue - Integer to be validated
	 * @param min - minimum value of the range that fieldValue must be
	 * @param max - maximum value of the range that fieldValue must be
	 * @return true if in range, false otherwise
	 */
	public static boolean validateRange(RPMContainer object, String fieldName, Integer fieldValue, int min, int max,
			MessageContext msgCtx) {

		if (GenericValidator.outOfRange(fieldValue, min, max)) {
			String[] errorParams = {
					new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ").append(
							fieldName).toString(), String.valueOf(min), String.valueOf(max), String.valueOf(fieldValue) };
			// A container has no ID to pass, so null goes in its place.
			RPMException e = new RPMException(ErrorCodes.OUT_OF_RANGE, errorParams, object.getClass().getName(), fieldName, null);

			addException(e, msgCtx);
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * This tests if the Calendar fieldValue is within min and max inclusively. An error is written out if the range is
	 * invalid.
	 * 
	 * @param fieldName - field name in Java
	 * @param fieldValue - Calendar to be validated
	 * @param min - minimum value of the range that fieldValue must be
	 * @param max - maximum value of the range that fieldValue must be
	 * @return true if in range, false otherwise
	 */
	public static boolean validateRange(RPMObject object, String fieldName, Calendar fieldValue, Calendar min,
			Calendar max, MessageContext msgCtx) {

		if (GenericValidator.outOfRange(fieldValue, min, max)) {
			String[] errorParams = {
					new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ").append(
							fieldName).toString(), min.getTime().toString(), max.getTime().toString(),
					fieldValue.getTime().toString() };
			RPMException e = new RPMException(ErrorCodes.OUT_OF_RANGE, errorParams, object.getClass().getName(), fieldName,
					object.getID());
			// The field name is also set on the exception itself, in addition to the constructor
			// arguments.
			e.setFieldName(fieldName);

			addException(e, msgCtx);

			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * This tests if the working hours are xx.00, xx.25, xx.50, xx.75, i.e if the time specified is on 15 min boundary
	 * 
	 * @param fieldName - field name in Java
	 * @param fieldValue - Double to be validated
	 * @return true - if the time specified in on a 15 min boundary
	 */
	public static boolean validateWorkingHour(RPMObject object, String fieldName, Double fieldValue, MessageContext msgCtx) {
		// A null value is accepted; only a set value has to fall on a quarter hour.
		if (fieldValue != null) {
			double hours = fieldValue.doubleValue();

			// This is the nearest quarter hour, shown as the suggested value in the message.
			// Example: 7.3 hours gives round(29.2) = 29, and 29 / 4 = 7.25.
			double validHours = Math.round(hours * 4) / (double) 4;

			// Multiples of 0.25 are exact in binary doubles, so a true quarter value leaves a
			// remainder of exactly 0. Example: 7.3 % 0.25 is non-zero and is rejected, while 7.75
			// passes.
			if ((hours % 0.25) != 0) {
				String[] errorParams = {
						new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ").append(
								fieldName).toString(), String.valueOf(fieldValue), Double.toString(validHours) };

				RPMException e = new RPMException(ErrorCodes.INVALID_HOUR, errorParams, object.getClass().getName(), fieldName,
						object.getID());

				addException(e, msgCtx);

				return false;
			}
			else {
				return true;
			}
		}
		else {
			return true;
		}
	}

	/**
	 * This tests if fieldValue is within min and max inclusively. An error is written out if the range is invalid.
	 * 
	 * @param fieldName - field name in Java
	 * @param fieldValue - Double to be validated
	 * @param min - minimum value of the range that fieldValue must be
	 * @param max - maximum value of the range that fieldValue must be
	 * @return true if in range, false otherwise
	 */
	public static boolean validateRange(RPMObject object, String fieldName, Double fieldValue, double min, double max,
			MessageContext msgCtx) {

		if (GenericValidator.outOfRange(fieldValue, min, max)) {
			String[] errorParams = {
					new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ").append(
							fieldName).toString(), String.valueOf(min), String.valueOf(max), String.valueOf(fieldValue) };
			RPMException e = new RPMException(ErrorCodes.OUT_OF_RANGE, errorParams, object.getClass().getName(), fieldName,
					object.getID());

			addException(e, msgCtx);

			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * This tests if fieldValue is within min and max inclusively. An error is written out if the range is invalid. This
	 * is for use with RPMContainer objects.
	 * 
	 * @param fieldName - field name in Java
	 * @param fieldValue - Double to be validated
	 * @param min - minimum value of the range that fieldValue must be
	 * @param max - maximum value of the range that fieldValue must be
	 * @return true if in range, false otherwise
	 */
	public static boolean validateRange(RPMContainer object, String fieldName, Double fieldValue, double min, double max,
			MessageContext msgCtx) {

		if (GenericValidator.outOfRange(fieldValue, min, max)) {
			String[] errorParams = {
					new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ").append(
							fieldName).toString(), String.valueOf(min), String.valueOf(max), String.valueOf(fieldValue) };
			// A container has no ID to pass, so null goes in its place.
			RPMException e = new RPMException(ErrorCodes.OUT_OF_RANGE, errorParams, object.getClass().getName(), fieldName, null);
			addException(e, msgCtx);
			return false;
		}
		return true;
	}

	/**
	 * Validation error if one of the elements of the boolean combination is missing.
	 */
	public static boolean validateBooleanDependancy(RPMObject object, String fieldName1, Boolean fieldValue1,
			boolean validFieldValue1, String fieldName2, Boolean fieldValue2, boolean validFieldValue2,
			MessageContext msgCtx) {

		// getBoolean treats null as false. Example: with validFieldValue1 and validFieldValue2
		// both true, field 1 true with field 2 null is reported.
		if ((GenericValidator.getBoolean(fieldValue1) == validFieldValue1)
				&& (GenericValidator.getBoolean(fieldValue2) != validFieldValue2)) {
			String[] errorParams = {
					new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ").append(
							fieldName2).toString(), String.valueOf(validFieldValue2),
					new StringBuffer().append(fieldName1).append(" is ").append(String.valueOf(validFieldValue1))
							.toString() };

			RPMException e = new RPMException(ErrorCodes.INVALID_CONDITIONAL_VALUE, errorParams, object.getClass().getName(), fieldName2,
					object.getID());

			addException(e, msgCtx);
			return false;
		}

		return true;
	}

	/**
	 * This tests if fieldValue1 is greater than or equal to fieldValue2. An error is written out if fieldValue1 is less
	 * than fieldValue2.
	 * 
	 * @param fieldName1 - name of the first field in Java
	 * @param fieldValue1 - Double to be validated
	 * @param fieldName2 - name of the second field in Java
	 * @param fieldValue2 - Double to be compared against
	 * @return true if valid, false otherwise
	 */
	public static boolean validateGreaterThanOrEqual(RPMObject object, String fieldName1, Double fieldValue1,
			String fieldName2, Double fieldValue2, MessageContext msgCtx) {
		// Neither value may be null; both are unboxed without a check.
		if (fieldValue1.doubleValue() < fieldValue2.doubleValue()) {
			String[] errorParams = {
					new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ").append(
							fieldName1).toString(), fieldName2 };

			RPMException e = new RPMException(ErrorCodes.GREATER_THAN_OR_EQUAL_FIELD, errorParams, object.getClass().getName(), fieldName1, fieldName2,
					object.getID());

			addException(e, msgCtx);
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * This tests if fieldValue1 is greater than or equal to fieldValue2. An error is written out if fieldValue1 is less
	 * than fieldValue2.
	 * 
	 * @param fieldName1 - name of the first field in Java
	 * @param fieldValue1 - Integer to be validated
	 * @param fieldName2 - name of the second field in Java
	 * @param fieldValue2 - Integer to be compared against
	 * @return true if valid, false otherwise
	 */
	public static boolean validateGreaterThanOrEqual(RPMObject object, String fieldName1, Integer fieldValue1,
			String fieldName2, Integer fieldValue2, MessageContext msgCtx) {

		boolean result = true;

		// Neither Integer may be null; both are unboxed without a check.
		if (fieldValue1.intValue() < fieldValue2.intValue()) {
			String[] errorParams = {
					new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ").append(
							fieldName1).toString(), fieldName2 };

			RPMException e = new RPMException(ErrorCodes.GREATER_THAN_OR_EQUAL_FIELD, errorParams, object.getClass().getName(), fieldName1, fieldName2,
					object.getID());

			addException(e, msgCtx);
			result = false;
		}

		return result;
	}

	/**
	 * This tests if fieldValue is greater than or equal to min. A null fieldValue is valid.
	 * 
	 * @param fieldName - name of the field in Java
	 * @param fieldValue - Double to be validated
	 * @param min - minimum allowed value
	 * @return true if valid, false otherwise
	 */
	public static boolean validateGreaterThanOrEqual(RPMObject object, String fieldName, Double fieldValue, double min,
			MessageContext msgCtx) {

		// A null value is never below the minimum, so it passes. min itself is allowed.
		if (GenericValidator.lessThanMinimum(fieldValue, min)) {
			String[] errorParams = {
					new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ").append(
							fieldName).toString(), String.valueOf(min), String.valueOf(fieldValue) };
			RPMException e = new RPMException(ErrorCodes.GREATER_THAN_OR_EQUAL_VALUE, errorParams, object.getClass().getName(), fieldName,
					object.getID());

			addException(e, msgCtx);

			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * This tests if fieldValue1 is less than or equal to fieldValue2. A null fieldValue1 is valid.
	 * 
	 * @param fieldName1 - name of the first field in Java
	 * @param fieldValue1 - Double to be validated
	 * @param fieldName2 - name of the second field in Java
	 * @param fieldValue2 - Double to be compared against
	 * @return true if valid, false otherwise
	 */
	public static boolean validateLessThanOrEqual(RPMObject object, String fieldName1, Double fieldValue1,
			String fieldName2, Double fieldValue2, MessageContext msgCtx) {

		// A null first value passes. The second value must not be null when the first is set.
		if (fieldValue1 == null) {
			return true;
		}

		if (fieldValue1.doubleValue() > fieldValue2.doubleValue()) {
			String[] errorParams = {
					new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ").append(
							fieldName1).toString(), fieldName2 };

			RPMException e = new RPMException(ErrorCodes.LESS_THAN_OR_EQUAL, errorParams, object.getClass().getName(), fieldName1, fieldName2,
					object.getID());

			addException(e, msgCtx);
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * This tests if fieldValue1 is less than or equal to fieldValue2.
	 * 
	 * @param fieldName1 - name of the first field in Java
	 * @param fieldValue1 - value to be validated
	 * @param fieldName2 - name of the second field in Java
	 * @param fieldValue2 - value to be compared against
	 * @return true if valid, false otherwise
	 */
	public static boolean validateLessThanOrEqual(RPMObject object, String fieldName1, int fieldValue1,
			String fieldName2, int fieldValue2, MessageContext msgCtx) {

		if (fieldValue1 > fieldValue2) {
			String[] errorParams = {
					new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ").append(
							fieldName1).toString(), fieldName2 };

			RPMException e = new RPMException(ErrorCodes.LESS_THAN_OR_EQUAL, errorParams, object.getClass().getName(), fieldName1, fieldName2,
					object.getID());

			addException(e, msgCtx);
			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * This tests if fieldValue1 is before or equal to fieldValue2. An error is written out if fieldValue2 is before
	 * fieldValue1 or if fieldValue1 is null while fieldValue2 is set.
	 * 
	 * @param fieldName1 - name of the first field in Java
	 * @param fieldValue1 - Calendar to be validated
	 * @param fieldName2 - name of the second field in Java
	 * @param fieldValue2 - Calendar to be compared against
	 * @return true if valid, false otherwise
	 */
	public static boolean validateDates(RPMObject object, String fieldName1, Calendar fieldValue1, String fieldName2,
			Calendar fieldValue2, MessageContext msgCtx) {

		if (GenericValidator.invalidDates(fieldValue1, fieldValue2)) {
			String[] errorParams = {
					new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ").append(
							fieldName1).toString(), fieldName2 };

			RPMException e = new RPMException(ErrorCodes.INVALID_DATES, errorParams, object.getClass().getName(), fieldName1,
					object.getID());

			addException(e, msgCtx);

			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * The specified field must not have any of the invalid characters.
	 * 
	 * @param fieldName - field name in Java
	 * @param fieldValue - String to be validated
	 * @param invalidCharacters - The characters that are not allowed to be in field Value.
	 * @return true if valid, false otherwise
	 */
	public static boolean validateCharacters(RPMObject object, String fieldName, String fieldValue,
			String invalidCharacters, MessageContext msgCtx) {

		if (GenericValidator.invalidCharacters(fieldValue, invalidCharacters)) {
			String[] errorParams = {
					new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ").append(
							fieldName).toString(), invalidCharacters,
					GenericValidator.getShortString(fieldValue, invalidCharacters) };

			RPMException e = new RPMException(ErrorCodes.INVALID_CHARS, errorParams, object.getClass().getName(), fieldName,
					object.getID());

			addException(e, msgCtx);

			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * This tests if a String has a leading space. Return true if no leading space, false otherwise
	 * 
	 * @param fieldName - field name in Java
	 * @param fieldValue - String to be validated
	 * 
	 * @return true if no leading space, false otherwise
	 */
	public static boolean validateLeadingSpace(RPMObject object, String fieldName, String fieldValue,
			MessageContext msgCtx) {

		// Only a plain space in the first position is reported; tabs and other whitespace are not.
		if ((fieldValue != null) && (fieldValue.length() != 0) && (fieldValue.charAt(0) == ' ')) {
			String[] errorParams = { new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(
					" ").append(fieldName).toString(), GenericValidator.getShortString(fieldValue) };

			RPMException e = new RPMException(ErrorCodes.LEADING_SPACE, errorParams, object.getClass().getName(), fieldName,
					object.getID());

			addException(e, msgCtx);

			return false;
		}
		else {
			return true;
		}
	}

	/**
	 * Validate if the field has one of the possible values or not.
	 * 
	 * @param fieldName - field name in Java
	 * @param fieldValue - Integer to be validated
	 * @param possibleValues - list of allowed values
	 * @return true - if the field has one of the possible values,else false
	 */
	public static boolean validatePossibleIntegerValues(RPMObject object, String fieldName, Integer fieldValue,
			ArrayList possibleValues, MessageContext msgCtx) {

		// A null value passes without checking the list.
		if (fieldValue != null) {
			boolean validValue = false;

			StringBuffer possibleValueString = new StringBuffer();

			for (int i = 0; i < possibleValues.size(); i++) {
				// Integer.equals matches only other Integers with the same value. A list entry of
				// another numeric type never matches.
				if (fieldValue.equals(possibleValues.get(i))) {
					validValue = true;
					break;
				}
				else {
					// The values that did not match before the loop ended are appended with no
					// separator between them.
					possibleValueString.append(new StringBuffer().append(possibleValues.get(i)).append("").toString());
				}

			}

			if (!validValue) {
				String[] errorParams = {
						new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ").append(
								fieldName).toString(), fieldValue.toString(), possibleValueString.toString() };

				RPMException e = new RPMException(ErrorCodes.INVALID_VALUE, errorParams, object.getClass().getName(), fieldName,
						object.getID());

				addException(e, msgCtx);

				return false;
			}
			else {
				return true;
			}

		}
		else {
			return true;
		}
	}

	/**
	 * Validate if the fieldValue is one of the objects that is in the possiblevalues list.
	 * 
	 * @param object - The object in that the validation is done.
	 * @param fieldName - field name in Java
	 * @param fieldValue - Object to be validated
	 * @param possibleValues - array list of object values
	 * @return true - if the field has one of the possible values,else false
	 */
	public static boolean validatePossibleObjectValue(RPMObject object, String fieldName, Object fieldValue,
			ArrayList possibleValues, MessageContext msgCtx) {

		// contains uses equals, so entries must be of a type whose equals accepts fieldValue. A
		// null value passes.
		if ((fieldValue != null) && (!possibleValues.contains(fieldValue))) {
			String[] errorParams = {
					new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ").append(
							fieldName).toString(), fieldValue.toString(), possibleValues.toString() };

			RPMException e = new RPMException(ErrorCodes.INVALID_VALUE, errorParams, object.getClass().getName(), fieldName,
					object.getID());

			addException(e, msgCtx);
			return false;
		}

		return true;
	}

	/**
	 * Check to see that the given field value is actually unique in the database.
	 * 
	 * @param fieldName - field name in Java
	 * @param fieldValue - String to be validated
	 * @param table - database table that must be checked for uniqueness
	 * @param fieldColumn - column to check for uniqueness
	 * @param idColumn - ID column to ignore
	 * @param existingID - the object's ID
	 * @return true if unique, false otherwise
	 */
	public static boolean validateUnique(RPMObject object, String fieldName, String fieldValue, String table,
			String fieldColumn, String idColumn, String existingID, MessageContext msgCtx) {

		// Null and empty values skip the database check and pass.
		if ((fieldValue != null) && (fieldValue.length() > 0)) {
			if (!GenericValidator.isUnique(msgCtx, table, fieldColumn, fieldValue, idColumn, existingID)) {
				String[] errorParams = {
						new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ").append(
								fieldName).toString(), GenericValidator.getShortString(fieldValue) };
				RPMException e = new RPMException(ErrorCodes.NOT_UNIQUE, errorParams, object.getClass().getName(), fieldName,
						object.getID());

				addException(e, msgCtx);

				return false;
			}
			else {
				return true;
			}
		}
		else {
			return true;
		}
	}

	/**
	 * The maximum number of levels is specified. Only for objects which can be nested in hierarchy structures.
	 * 
	 * @param maxLevel - The maximum number of levels currently allowed. This should occur at < (not <=) maxLevel.
	 * @return true if the nesting level is valid, false otherwise
	 */
	public static boolean validateNestingLevel(RPMObject object, String table, int maxLevel, MessageContext msgCtx) {
		// An object without a parent is at the top level and always passes.
		if (object.getParent() == null) {
			return true;
		}

		// The exception is built before the walk so it keeps the original object's class and ID,
		// even though the object variable is reassigned below.
		String[] errorParams = { StringUtil.getShortClassName(object.getClass()), String.valueOf(maxLevel) };
		RPMException e = new RPMException(ErrorCodes.EXCEEDS_MAX_NESTING_LEVEL, errorParams, object.getClass().getName(), object.getID());

		// Walk up through unsaved parents before checking the database
		while (object.getParent().getID() == null) {
			object = object.getParent();
			maxLevel--;
			// Once the allowance reaches 0 while still among unsaved parents, the chain is already
			// too deep, and no query is needed.
			if (maxLevel <= 0) {
				addException(e, msgCtx);
				return false;
			}
			// The walk reached a root that is also unsaved, and no limit was crossed, so the
			// nesting is accepted.
			if (object.getParent() == null) {
				return true;
			}
		}

		// The query uses the first saved ancestor and the remaining allowance after unsaved levels
		// were subtracted.
		if (GenericValidator.exceedsNestingLevel(msgCtx, table, object.getParent().getID(), maxLevel)) {
			addException(e, msgCtx);
			return false;
		}

		return true;
	}

	/**
	 * Validates that two fields do not have the same value. If field values are null or are not equal, the method will
	 * return true and will not add any exceptions. If the values are equal, however, this method will add an exception
	 * and will return false.
	 * 
	 * @param object RPMObject where the fields belong to
	 * @param fieldName1 The name of the first field to compare
	 * @param fieldValue1 The value of the first field to compare
	 * @param fieldName2 The name of the second field to compare
	 * @param fieldValue2 The value of the second field to compare
	 * @param msgCtx the message context where the exception will be tracked
	 * @return true if field values are null or are not equal, false otherwise
	 */
	public static boolean validateFieldsNotTheSame(RPMObject object, String fieldName1, String fieldValue1,
			String fieldName2, String fieldValue2, MessageContext msgCtx) {
		// The comparison is exact and case-sensitive. If either value is null, the check is
		// skipped.
		if ((fieldValue1 == null) || (fieldValue2 == null) || (!fieldValue1.equals(fieldValue2))) {
			return true;
		}

		String[] errorParams = { StringUtil.getShortClassName(object.getClass()), fieldName1, fieldName2 };
		RPMException e = new RPMException(ErrorCodes.FIELDS_CANNOT_BE_THE_SAME, errorParams, object.getClass().getName(), fieldName1, fieldName2,
				object.getID());

		addException(e, msgCtx);
		return false;
	}

	/**
	 * Add a warning if the value entered is not a rounded up value.
	 * 
	 * @param rpmObject
	 * @param durationInMinutes
	 * @param fieldName
	 * @param msgCtx
	 */
	public static void validateDurationQuarterHour(RPMObject rpmObject, int durationInMinutes, String fieldName,
			MessageContext msgCtx) {
		// Any duration that differs from its rounded value gets a warning only. No return value
		// tells the caller, so the save still goes ahead.
		int roundedDuration = ScheduleDateUtil.roundDurationUpToQuarterHour(new Integer(durationInMinutes));

		if (durationInMinutes != roundedDuration) {
			String[] errorParams = {
					new StringBuffer().append(StringUtil.getShortClassName(rpmObject.getClass())).append(" ").append(
							fieldName).toString(), new Integer(durationInMinutes).toString(),
					new Integer(roundedDuration).toString() };
			RPMException e = new RPMException(ErrorCodes.DURATION_IN_MINUTES_ROUND_WARNING, errorParams, rpmObject.getClass().getName(), fieldName,
					rpmObject.getID());
			// This is a warning, so the value is kept but flagged.
			e.setSeverity(SeverityLevel.Warning);
			addException(e, msgCtx);
		}

	}

	/**
	 * Null never exceeds a limit. Otherwise the limit is inclusive: a length equal to max passes.
	 */
	private static boolean exceedsMaxLength(String s, int max) {
		if (s == null) {
			return (false);
		}

		return s.length() > max;
	}

	private static boolean exceedsMaxSize(int arraySize, int max) {
		return arraySize > max;
	}

	/**
	 * A null value is not below the minimum.
	 */
	private static boolean lessThanMinimum(Double i, double min) {
		if (i == null) {
			return false;
		}

		return i.doubleValue() < min;
	}

	/**
	 * A null value is treated as in range. Both bounds are inclusive.
	 */
	private static boolean outOfRange(Integer i, int min, int max) {
		if (i == null) {
			return false;
		}

		return (i.intValue() < min) || (i.intValue() > max);
	}

	/**
	 * A null value is treated as in range. Both bounds are inclusive.
	 */
	public static boolean outOfRange(Double d, double min, double max) {
		if (d == null) {
			return false;
		}

		return (d.doubleValue() < min) || (d.doubleValue() > max);
	}

	/**
	 * A null value counts as in range. A non-null value must lie between min and max inclusive
	 * after its milliseconds are cleared. Neither bound may be null.
	 */
	public static boolean outOfRange(Calendar c, Calendar min, Calendar max) {
		if (c == null) {
			return (false);
		}

		// This sets the milliseconds of the caller's Calendar to zero, so the argument is changed,
		// not only read. The bounds keep their milliseconds, so a value in the same second as max,
		// with max at .000, still passes.
		c.set(Calendar.MILLISECOND, 0);
		// Calendar.before and after compare instants, so calendars in different time zones are
		// compared correctly.
		if (c.before(min) || c.after(max)) {
			return true;
		}

		return false;
	}

	private static boolean invalidDates(Calendar before, Calendar after) {
		boolean invalid = true;

		if (before != null) {
			if (after != null) {
				// Both dates are set: the check fails only when the first is strictly after the
				// second, so equal dates pass.
				invalid = before.after(after);
			}

			else {
				// Only the first date is set: this is valid.
				invalid = false;
			}
		}
		else {
			// Only the second date is set: this is invalid, because a later date is given without
			// an earlier one.
			if (after != null) {
				invalid = true;
			}
			else {
				// Neither date is set: this is valid.
				invalid = false;
			}
		}
		return invalid;
	}

	/**
	 * Returns true if checkStr contains any of the invalid characters.
	 */
	private static boolean invalidCharacters(String checkStr, String invalidCharacters) {
		// A null value contains nothing and passes.
		if (checkStr == null) {
			return (false);
		}

		// Each character of invalidCharacters is searched for separately. An empty set of
		// characters rejects nothing.
		for (int i = 0; i < invalidCharacters.length(); i++) {
			if (checkStr.indexOf(invalidCharacters.charAt(i)) >= 0) {
				return true;
			}
		}
		return false;
	}

	public static boolean getBoolean(Boolean b) {

		// null reads as false.
		if (b == null) {
			return false;
		}

		return b.booleanValue();
	}

	public static boolean validateExistingRPMObject(RPMObject object, String fieldName, RPMObject objectToFind,
			MessageContext msgCtx) {

		if (!isExistingRPMObject(objectToFind, msgCtx)) {
			String[] errorParams = {
					new StringBuffer().append(StringUtil.getShortClassName(object.getClass())).append(" ").append(
							fieldName).toString(), "RPMObject", objectToFind.getID(), "ID" };

			RPMException e = new RPMException(ErrorCodes.NOT_EXISTING_ID, errorParams, object.getClass().getName(), fieldName,
					object.getID());

			addException(e, msgCtx);

			return false;
		}
		return true;
	}

	private static boolean isExistingRPMObject(RPMObject objectToFind, MessageContext msgCtx) {
		try {
			RPMObjectManager manager = RPMManagerFactory.getInstance().getRPMObjectManager(
					objectToFind.getClass().getName());

			// A null result from the manager means no row exists for that key.
			objectToFind = manager.loadByPrimaryKey(objectToFind, null, msgCtx, false);

			if (objectToFind == null) {
				return false;
			}

			return true;
		}
		catch (Exception e) {
			return false;
		}
	}

	private static boolean isUnique(MessageContext msgCtx, String table, String fieldColumn, String uniqueName,
			String idColumn, String existingID) {
		/*
		 * The value is unique if no other row has it. For an existing object, its own row is excluded by ID.
		 */

		String selectStmt;
		Object[] params;

		// For a new object, any row holding the value is a clash.
		if (existingID == null) {
			selectStmt = new StringBuffer().append("SELECT count(*) from ").append(table).append(" WHERE ").append(
					fieldColumn).append("=?").toString();
			// The value is trimmed before comparing, so "abc " is checked as "abc". The table and
			// column names are put straight into the SQL text, and only the values are bound as
			// parameters.
			params = new Object[] { uniqueName.trim() };
		}
		else {
			// For an existing object, its own row is excluded by ID, so saving it again with an
			// unchanged value is not reported as a duplicate.
			selectStmt = new StringBuffer().append("SELECT count(*) from ").append(table).append(" WHERE ").append(
					fieldColumn).append("=? AND ").append(idColumn).append("<>?").toString();
			params = new Object[] { uniqueName.trim(), existingID };
		}

		// executeStatement returns true when count > 0, so "unique" is the negation. A failed
		// query reports false, which counts as unique.
		return !executeStatement(msgCtx, selectStmt, params);
	}

	/**
	 * This returns true when the parent row exists at or past the limiting level. It returns false
	 * when no such row exists or when the query fails.
	 */
	private static boolean exceedsNestingLevel(MessageContext msgCtx, String table, String parentID, int maxLevel) {
		/*
		 * If the search returns a value > 0, then the nesting level would exceed the maximum depth.
		 */

		String selectStmt = new StringBuffer().append("SELECT count(*) from ").append(table).append(" WHERE ").append(
				"ELEMENT_ID=? and LEVEL_ID>=?").toString();

		// A parent row at LEVEL_ID >= maxLevel - 1 means a child would reach maxLevel or deeper.
		// Example: maxLevel 3 looks for a parent at level 2 or above. This is the "<, not <=" rule
		// from the method comment.
		Object[] params = new Object[] { parentID, new Integer(maxLevel - 1) };

		return executeStatement(msgCtx, selectStmt, params);
	}

	/**
	 * Execute a SQL count query
	 * 
	 * @param msgCtx Message Context
	 * @param selectStmt the query to execute
	 * @param params the query parameters
	 * @return true if result count > 0, false o.w.
	 */
	protected static boolean executeStatement(MessageContext msgCtx, String selectStmt, Object[] params) {
		Connection c = null;
		ResultSet rs = null;

		try {
			c = Manager.getConnection(msgCtx);
			// The query is rewritten as an uncommitted read for this connection, so rows from
			// other open transactions are counted too.
			selectStmt = Manager.makeStatementUncommitedRead(selectStmt, c);

			try {
				rs = ManagerUtil.executeSqlQuery(msgCtx, c, selectStmt, params);
			}
			catch (Exception ex) {
				logger.error(ex);
			}

			// The first column of the first row is the count(*) result.
			if (rs.next() && (rs.getInt(1) > 0)) {
				return true;
			}
			return false;
		}
		catch (Exception ex) {
			logger.error(ex);
			return false;
		}
		finally {
			// The result set and connection are released on every path, including the early
			// returns and the catch.
			Manager.close(msgCtx, rs);
			Manager.releaseConnection(msgCtx, c);
		}
	}

	public static void addException(RPMException e, MessageContext messageContext) {
		// Problems are collected in the context instead of thrown, so one save can report every
		// failed validation together. The boolean returns only steer the caller.
		messageContext.addExceptionNoThrow(e);
	}

	protected static String getShortString(String longString) {

		String retVal = null;

		// A null input gives null.
		if (longString != null) {
			// Long values are cut to 32 characters followed by "...". The full length is always
			// appended. Example: a 40-character value becomes its first 32 characters + "... of
			// length: 40", and "abc" becomes "abc of length: 3".
			if (longString.length() > GenericValidator.MAX_STRING_SIZE) {
				retVal = new StringBuffer().append(longString.substring(0, GenericValidator.MAX_STRING_SIZE)).append(
						"...").toString();
			}
			else {
				retVal = longString;
			}

			retVal = new StringBuffer().append(retVal).append(" of length: ").append(longString.length()).toString();
		}
		return retVal;

	}

	/**
	 * Return just a substring MAX_STRING_SIZE length for the invalidCharacter found within the longer string.
	 * 
	 * @param longString the string being shortened
	 * @param invalidCharacters characters within the string that caused the exception.
	 * @return the short string
	 */
	private static String getShortString(String longString, String invalidCharacters) {
		// Subtract 2 from the index so a little context before the invalid character is shown.
		int offset = 2;

		// Strings of 32 characters or fewer are returned whole.
		if (longString.length() > GenericValidator.MAX_STRING_SIZE) {
			for (int i = 0; i < invalidCharacters.length(); i++) {
				// Only the first character of invalidCharacters decides the window, because every
				// branch returns.
				int index = longString.indexOf(invalidCharacters.charAt(i));
				// An index below 2, including -1 for "not found", shows the first 32 characters.
				if (index < offset) {
					return longString.substring(0, GenericValidator.MAX_STRING_SIZE);
				}
				else if ((index + GenericValidator.MAX_STRING_SIZE) - offset < longString.length()) {
					return longString.substring(index - offset, (index + GenericValidator.MAX_STRING_SIZE) - offset);
				}
				else {
					// Near the end of the string the window is clipped at the string's end.
					return longString.substring(index - offset, longString.length());
				}
			}
		}

		return longString;
	}

	/**
	 * Returns true if timecode is in the TIMECODE_2 group
	 * 
	 * @param timecode
	 * @param fieldName
	 * @param msgCtx
	 * @return boolean
	 */
	public static boolean validateTimeCode2(RPMObject object, AbstractTimeCode timecode, String fieldName,
			MessageContext msgCtx) {
		// This reports a problem when the time code is not in group 2. The message uses the
		// trimmed names of the time code and of the group.
		boolean found = true;
		if (!isInTimeCodeGroup(timecode, 2, msgCtx)) {
			String[] errorParams = { new StringBuffer().append(StringUtil.getShortClassName(object.getClass()))
					.append(" ").append(fieldName).toString(), timecode.getName().trim(),
					GenericValidator.getTimeCodeGroupName(false, msgCtx).trim() };
			RPMException e = new RPMException(ErrorCodes.TIMECODE_NOT_IN_TIME_CODE_CATEGORY, errorParams,
					object.getClass().getName(), fieldName, object.getID());
			addException(e, msgCtx);
			found = false;
		}
		return (found);
	}

	/**
	 * Returns true if timecode is in the TIMECODE_1 group
	 * 
	 * @param timecode
	 * @param fieldName
	 * @param msgCtx
	 * @return boolean
	 */
	public static boolean validateTimeCode1(RPMObject object, AbstractTimeCode timecode, String fieldName,
			MessageContext msgCtx) {
		// This is the same check for group 1.
		boolean found = true;
		if (!isInTimeCodeGroup(timecode, 1, msgCtx)) {
			String[] errorParams = { new StringBuffer().append(StringUtil.getShortClassName(object.getClass()))
					.append(" ").append(fieldName).toString(), timecode.getName().trim(),
					GenericValidator.getTimeCodeGroupName(true, msgCtx).trim() };
			RPMException e = new RPMException(ErrorCodes.TIMECODE_NOT_IN_TIME_CODE_CATEGORY, errorParams,
					object.getClass().getName(), fieldName, object.getID());
			addException(e, msgCtx);
			found = false;
		}
		return (found);
	}

	/**
	 * Returns true if the given timecode is in the given TimecodeGroup. Implementation 1: the root of
	 * timecode.getParent(). Implementation 2, if no group is found that way: select RANK from TMT_TIMECODES where
	 * ELEMENT_ID=?
	 * 
	 * @param timeCode timecode object
	 * @param timeCodeGroup 1 or 2
	 * @param msgCtx message context
	 * @return true if the given timecode is in the given TimecodeGroup
	 */
	private static boolean isInTimeCodeGroup(AbstractTimeCode timeCode, int timeCodeGroup, MessageContext msgCtx) {
		boolean result = false;
		// The parent chain is tried first. The database lookup below is used only when the chain
		// does not end in a TimeCodeGroup.
		TimeCodeGroup group = getTimeCodeGroup(timeCode);
		if (group != null) {
			String groupId = group.getID();
			if (groupId != null) {
				// This is a prefix check. Example: group 1 accepts any group ID starting with
				// "TIMECODE_1".
				String expectedId = new StringBuffer().append("TIMECODE_").append(timeCodeGroup).toString();
				result = groupId.startsWith(expectedId);
			}
		}
		else {
			// If group is not found, use implementation 2, since linked
			// timecodes have no direct parent set.
			try {
				SqlBuffer condition = new SqlBuffer();
				condition.appendEqualQuestionMark("TMT_TIMECODES.ELEMENT_ID");
				Object[] arguments = { timeCode.getID() };
				String rank = (String) ManagerUtil.selectColumnValue(String.class, timeCode, "parent",
						"TMT_TIMECODES.RANK", "TMT_TIMECODES", condition, arguments, msgCtx);
				// A time code with no row is logged and left as not in the group, so the caller
				// reports it.
				if (rank == null) {
					logger.error(new StringBuffer().append("TimeCode not found: ").append(timeCode.getID()).toString());
				}
				else {
					// The rank must start with seven '0's followed by the group number. Example:
					// group 2 expects a rank starting with "00000002".
					String expectedRank = new StringBuffer().append("0000000").append(timeCodeGroup).toString();

					result = rank.startsWith(expectedRank);
				}
			}
			catch (Exception x) {
				logger.error(new StringBuffer().append("TimeCodeGroup not found for TimeCode: ")
						.append(timeCode.getID()).toString(), x);
			}
		}
		return (result);
	}

	/**
	 * Returns the group the TimeCode belongs to, found as the root of its parent chain.
	 * 
	 * @param timeCode AbstractTimeCode object
	 * @return TimeCodeGroup or null
	 */
	private static TimeCodeGroup getTimeCodeGroup(AbstractTimeCode timeCode) {
		TimeCodeGroup result = null;
		// This walks to the top of the parent chain. The root counts only if it is a
		// TimeCodeGroup, so a time code with no parent, or with a root of another type, gives
		// null.
		AbstractTimeCode parent = (AbstractTimeCode) timeCode.getParent();
		if (parent != null) {
			while (parent.getParent() != null) {
				parent = (AbstractTimeCode) parent.getParent();
			}

		}
		// instanceof is false for null, so an absent parent also gives null here.
		if (parent instanceof TimeCodeGroup) {
			result = (TimeCodeGroup) parent;
		}
		return (result);
	}

	/**
	 * true selects the TIMECODE_1 row's name and false selects TIMECODE_2. A failed lookup is
	 * added to the context, and null is returned.
	 */
	private static String getTimeCodeGroupName(boolean timeCode1, MessageContext messageContext) {

		String id = null;
		if (timeCode1) {
			id = "TIMECODE_1";
		}
		else {
			id = "TIMECODE_2";
		}

		SqlBuffer condition = new SqlBuffer();
		condition.appendEqualQuestionMark("TMT_TIMECODES.ELEMENT_ID");
		Object[] arguments = { id };

		try {
			return (String) ManagerUtil.selectColumnValue(String.class, null, "name",
					"TMT_TIMECODES.ELEMENT_NAME", "TMT_TIMECODES", condition, arguments, messageContext);
		}
		catch (RPMException e) {
			addException(e, messageContext);
		}
		return (null);
	}
}
