package com.ibm.rpm.applicationadministration.util;

import com.ibm.rpm.applicationadministration.types.SelectType;

import java.util.TreeMap;

/**
 * Utility class for {@link SelectType} handling
 *
 */
public class SelectTypeUtil {

    /**
     * Mappings between SelectType and its index value, in both directions.
     */
    private static TreeMap indexBySelectType = new TreeMap();
    /**
     * Index keys are the strings "0" and "1"; lookups with any other text return null.
     */
    private static TreeMap selectTypeByIndex = new TreeMap();

    static {
        // Multi is 0 and Single is 1; the reverse map below must keep the same pairs.
        indexBySelectType.put(SelectType.Multi, new Integer(0));
        indexBySelectType.put(SelectType.Single, new Integer(1));

        selectTypeByIndex.put("0", SelectType.Multi);
        selectTypeByIndex.put("1", SelectType.Single);
    }

    /**
     * This method returns the index associated to the selectType, using the following mapping:
     * Multi           0
     * Single          1
     *
     * @param selectType The selectType
     * @return the index value 
     */
    public static Integer getIndexBySelectType(SelectType selectType) {
        if (selectType == null) {
            return null;
        }
        return (Integer) indexBySelectType.get(selectType);
    }

    /**
     * This method returns the selectType associated to the index,
     *
     * @param index The index
     * @return the SelectType associated to the index
     */
    public static SelectType getSelectTypeByIndex(String index) {
        if (index == null) {
            return null;
        }
        // An unrecognised index returns null rather than throwing, unlike SelectType.fromValue.
        return (SelectType) selectTypeByIndex.get(index);
    }
}
