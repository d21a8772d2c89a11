package com.ibm.rpm.customfield.types;

import com.ibm.rpm.customfield.constants.ErrorCodes;
import com.ibm.rpm.framework.RPMException;
import com.ibm.rpm.framework.types.SeverityLevel;

import java.util.HashMap;
import java.util.Map;

/**
 * Helper class to map values of CustomPortletCategoryGroupType object with corresponding values in the database.
 * 
 */
public class GroupTypeToDBMap {

    /** Map for CustomPortletCategoryGroupType to DB mapping. */
    private static Map groupTypeToDBMap;

    /** Map for DB to CustomPortletCategoryGroupType mapping. */
    private static Map dbToGroupTypeMap;

    static {
        groupTypeToDBMap = new HashMap();
        dbToGroupTypeMap = new HashMap();
        addToMap(CustomPortletCategoryGroupType.AssetGroup, 9);
        addToMap(CustomPortletCategoryGroupType.ClientGroup, 11);
        addToMap(CustomPortletCategoryGroupType.DeliverableGroup, 2);
        addToMap(CustomPortletCategoryGroupType.DocumentGroup, 14);
        addToMap(CustomPortletCategoryGroupType.ProjectGroup, 1);
        addToMap(CustomPortletCategoryGroupType.ResourceGroup, 13);
        addToMap(CustomPortletCategoryGroupType.ScopeGroup, 4);
        addToMap(CustomPortletCategoryGroupType.TaskGroup, 3);
    }

    /**
     * Adds mapping between CustomPortletCategoryGroupType and DB value to the maps.
     * 
     * @param gt
     *            CustomPortletCategoryGroupType to map.
     * @param dbCode
     *            DB value to map.
     */
    private static void addToMap(CustomPortletCategoryGroupType gt, int dbCode) {
        // The same Integer object is shared by both maps, keeping the forward and reverse lookups
        // consistent.
        Integer codeObject = new Integer(dbCode);
        groupTypeToDBMap.put(gt, codeObject);
        dbToGroupTypeMap.put(codeObject, gt);
    }

    /**
     * Converts values from CustomPortletCategoryGroupType to DB value.
     * 
     * @param gt
     *            CustomPortletCategoryGroupType to map.
     * @return mapped integer value.
     * @throws RPMException
     */
    public static Integer toDBCode(CustomPortletCategoryGroupType gt) throws RPMException {
        // A null argument leads to a NullPointerException while the message is being built, not to
        // an RPMException.
        Integer value = (Integer) groupTypeToDBMap.get(gt);
        if (value == null) {
            String[] errorParams = new String[1];
            errorParams[0] = "Unknown CustomPortletCategoryGroupType " + gt.toString();
            throw new RPMException(com.ibm.rpm.framework.constants.ErrorCodes.INTERNAL_ERROR, errorParams);
        }
        return value;
    }

    /**
     * Converts values from DB value to CustomPortletCategoryGroupType.
     * 
     * @param dbCode
     *            to map.
     * @return mapped CustomPortletCategoryGroupType value.
     * @throws RPMException
     */
    public static CustomPortletCategoryGroupType toGroupType(int dbCode) throws RPMException {
        // Any code outside the eight registered ones, such as 5, throws an error-severity
        // exception carrying that code.
        Integer key = new Integer(dbCode);
        CustomPortletCategoryGroupType value = (CustomPortletCategoryGroupType) dbToGroupTypeMap.get(key);
        if (value == null) {
            String[] errorParams = new String[1];
            errorParams[0] = key.toString();
            RPMException rpmEx = new RPMException(ErrorCodes.INVALID_CUSTOM_FIELD_TYPE_IN_DATABASE, errorParams);
            rpmEx.setSeverity(SeverityLevel.Error);
            throw (rpmEx);
        }
        return value;
    }

}
