package com.ibm.rpm.customfield.types;

import com.ibm.rpm.applicationadministration.containers.Datafield;
import com.ibm.rpm.framework.MessageContext;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.RPMManagerFactory;
import com.ibm.rpm.framework.RPMObject;
import com.ibm.rpm.framework.RPMObjectManager;
import com.ibm.rpm.framework.constants.ErrorCodes;
import com.ibm.rpm.framework.types.SeverityLevel;
import com.ibm.rpm.framework.util.DateUtil;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Helper class to map DB values associated with the FieldInputType values and vice versa.
 * 
 */
public class FieldInputTypeToDBMap {

    /** Map for FieldInputType to DB mapping. */
    private static Map fieldInputTypeToDBMap;

    /** Map for DB to FieldInputType mapping. */
    private static Map dbToFieldInputTypeMap;

    static {
        fieldInputTypeToDBMap = new HashMap();
        dbToFieldInputTypeMap = new HashMap();
        addToMap(FieldInputType.Checkbox, 5);
        addToMap(FieldInputType.Currency, 1);
        addToMap(FieldInputType.Datafield, 4);
        addToMap(FieldInputType.Date, 2);
        addToMap(FieldInputType.Numeric, 3);
        addToMap(FieldInputType.Text, 0);
    }

    /**
     * Adds mapping between FieldInputType and DB value to the maps.
     * 
     * @param fit
     *            FieldInputType to map.
     * @param dbCode
     *            DB value to map.
     */
    private static void addToMap(FieldInputType fit, int dbCode) {
        // The same Integer object is stored in both maps so that lookups in either direction stay
        // consistent.
        Integer codeObject = new Integer(dbCode);
        fieldInputTypeToDBMap.put(fit, codeObject);
        dbToFieldInputTypeMap.put(codeObject, fit);
    }

    /**
     * Converts values from FieldInputType to DB value.
     * 
     * @param fit
     *            FieldInputType to map.
     * @return mapped integer value.
     * @throws RPMException
     */
    public static Integer toDBCode(FieldInputType fit) throws RPMException {
        // A null argument gives a null lookup result, and the message building that follows then
        // throws NullPointerException instead of RPMException.
        Integer value = (Integer) fieldInputTypeToDBMap.get(fit);
        if (value == null) {
            String[] errorParams = new String[1];
            errorParams[0] = "Unknown FieldInputType " + fit.toString();
            throw new RPMException(ErrorCodes.INTERNAL_ERROR, errorParams);
        }
        return value;
    }

    /**
     * Converts values from DB value to FieldInputType.
     * 
     * @param dbCode
     *            to map.
     * @return mapped FieldInputType value.
     * @throws RPMException
     */
    public static FieldInputType toFieldInputType(int dbCode) throws RPMException {
        // Codes outside 0 to 5 throw an error-severity exception carrying the code, for example
        // "7".
        Integer key = new Integer(dbCode);
        FieldInputType value = (FieldInputType) dbToFieldInputTypeMap.get(key);
        if (value == null) {
            String[] errorParams = new String[1];
            errorParams[0] = key.toString();
            RPMException rpmEx = new RPMException(com.ibm.rpm.customfield.constants.ErrorCodes.INVALID_CUSTOM_FIELD_TYPE_IN_DATABASE, errorParams);
            rpmEx.setSeverity(SeverityLevel.Error);
            throw (rpmEx);
        }
        return value;
    }

    /**
     * Converts DB string to values of specified FieldInputType type for reading purposes.
     * 
     * @param objectBeingRead
     *            RPMObject being read.
     * @param fieldName
     *            Field name of field being read.
     * @param inputType
     *            FieldInputType of custom field to be read.
     * @param dbValue
     *            string read from DB.
     * @param messageContext
     *            MessageContext used for messaging.
     * @return Object read from DB.
     * @throws ParseException
     * @throws RPMException
     * @throws SQLException
     */
    public static Object dbStringToObject(RPMObject objectBeingRead, String fieldName, FieldInputType inputType, String dbValue,
                                          MessageContext messageContext) throws ParseException, RPMException, SQLException {
        Object value = null;
        try {
            // A null database value returns null for every type without any message.
            if (dbValue != null) {
                if (inputType.equals(FieldInputType.Checkbox)) {
                    // Only "Y", in any case, reads as true; any other text, such as "N" or "1",
                    // reads as false.
                    value = new Boolean("Y".equalsIgnoreCase(dbValue));
                } else if (inputType.equals(FieldInputType.Currency)) {
                    value = new Double(dbValue);
                } else if (inputType.equals(FieldInputType.Datafield)) {
                    value = loadDatafield(dbValue, messageContext);
                } else if (inputType.equals(FieldInputType.Date)) {
                    // Parse failures here and in the numeric branches are caught below and
                    // reported as warnings, not thrown.
                    value = DateUtil.convertToCalendarNoTime(dbValue);
                } else if (inputType.equals(FieldInputType.Numeric)) {
                    value = new Integer(dbValue);
                } else if (inputType.equals(FieldInputType.Text)) {
                    value = dbValue;
                } else {
                    String[] errorParams = new String[1];
                    errorParams[0] = "Unsupported FieldInputType: " + inputType;
                    RPMException rpmEx = new RPMException(ErrorCodes.INTERNAL_ERROR,
                                                          errorParams,
                                                          objectBeingRead.getClass()
                                                                         .getName(),
                                                          fieldName,
                                                          objectBeingRead.getID());
                    rpmEx.setSeverity(SeverityLevel.Warning);
                    messageContext.addExceptionNoThrow(rpmEx);
                }
            }
        } catch (Exception e) {
            String[] errorParams = new String[4];
            errorParams[0] = fieldName;
            errorParams[1] = inputType.getValue();
            errorParams[2] = dbValue;
            errorParams[3] = e.toString();
            RPMException rpmEx = new RPMException(com.ibm.rpm.customfield.constants.ErrorCodes.INVALID_CUSTOM_FIELD_VALUE_IN_DATABASE,
                                                  errorParams,
                                                  objectBeingRead.getClass()
                                                                 .getName(),
                                                  fieldName,
                                                  objectBeingRead.getID());
            rpmEx.setSeverity(SeverityLevel.Warning);
            messageContext.addExceptionNoThrow(rpmEx);
        }
        return value;
    }

    /**
     * Converts Objects of specified FieldInputType type into string for database saving.
     * 
     * @param inputType
     *            FieldInputType of custom field to be read.
     * @param value
     *            Object to be converted. May be <CODE>null</CODE>, in which case <CODE>null</CODE> is returned.
     * @return string got from the object.
     * @throws RPMException
     *             if the FieldInputType is null.
     */
    public static String objectToDBString(FieldInputType inputType, Object value) throws RPMException {
        String dbString = null;
        if (inputType == null) {
            String[] errorParams = new String[1];
            errorParams[0] = "InputType cannot be null";
            throw (new RPMException(ErrorCodes.INTERNAL_ERROR, errorParams));
        }
        if (value != null) {
            if (inputType.equals(FieldInputType.Checkbox)) {
                // Because value is already known to be non-null here, this writes "Y" or "N". A
                // non-Boolean value throws ClassCastException.
                dbString = (value == null) ? "N" : (((Boolean) value).booleanValue() ? "Y" : "N");
            } else if (inputType.equals(FieldInputType.Datafield)) {
                dbString = ((Datafield) value).getID();
            } else if (inputType.equals(FieldInputType.Date)) {
                // The value must be a Calendar; other types throw ClassCastException.
                dbString = DateUtil.convertToString((Calendar) value);
            } else // for numeric, text and currency sets to string
            {
                // Numeric and currency values are stored through toString, for example a Double
                // 12.5 becomes "12.5".
                dbString = value.toString();
            }
        }
        return dbString;
    }

    /**
     * Loads the Datafield object with the given ID.
     * 
     * @param ID
     *            Datafield id.
     * @param messageContext
     *            Passed message context to use.
     * @throws RPMException
     * @throws ParseException
     * @throws SQLException
     */
	private static Datafield loadDatafield(String ID, MessageContext messageContext) throws RPMException, ParseException, SQLException {

		Datafield datafield = null;
		// A null message context skips the load and returns null, so a Datafield read without a
		// context comes back as null.
		if (ID != null && messageContext != null) {
			datafield = new Datafield();
			datafield.setID(ID);
			RPMObjectManager manager = RPMManagerFactory.getInstance().getRPMObjectManager(Datafield.class);
			// The load uses only the ID; the other fields of the object built above are replaced
			// by the loaded result.
			datafield = (Datafield) manager.loadByPrimaryKey(datafield, null, messageContext, false);
		}
		return datafield;
	}
}
