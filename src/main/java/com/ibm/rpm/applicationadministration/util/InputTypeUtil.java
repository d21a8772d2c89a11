package com.ibm.rpm.applicationadministration.util;

import com.ibm.rpm.applicationadministration.types.InputType;

import java.util.TreeMap;

/**
 * Utility class for {@link InputType} handling
 *
 */
public class InputTypeUtil {

    /**
     * Mappings between InputType and its index value, in both directions.
     */
    private static TreeMap indexByInputType = new TreeMap();
    /**
     * Indexes are keyed as strings "0" to "5", so an Integer or padded text such as "01" finds
     * nothing.
     */
    private static TreeMap inputTypeByIndex = new TreeMap();

    static {
        // TreeMap orders keys with InputType.compareTo, which compares the string values; these
        // index numbers are separate from that key order.
        indexByInputType.put(InputType.None, new Integer(0));
        indexByInputType.put(InputType.Text, new Integer(1));
        indexByInputType.put(InputType.Date, new Integer(2));
        indexByInputType.put(InputType.Numeric, new Integer(3));
        indexByInputType.put(InputType.RiskTolerance, new Integer(4));
        indexByInputType.put(InputType.RiskAppetite, new Integer(5));

        // The two maps must be edited together so that every index maps back to the same type it
        // came from.
        inputTypeByIndex.put("0", InputType.None);
        inputTypeByIndex.put("1", InputType.Text);
        inputTypeByIndex.put("2", InputType.Date);
        inputTypeByIndex.put("3", InputType.Numeric);
        inputTypeByIndex.put("4", InputType.RiskTolerance);
        inputTypeByIndex.put("5", InputType.RiskAppetite);
    }

    /**
     * This methods returns the index associated to the inputType, using the following mapping:
     * None            0
     * Text            1
     * Date            2
     * Numeric         3
     * RiskTolerance   4
     * RiskAppetite    5
     *
     * @param inputType The inputType
     * @return the index value 
     */
    public static Integer getIndexByInputType(InputType inputType) {
        if (inputType == null) {
            return null;
        }
        // A type missing from this map returns null rather than throwing.
        return (Integer) indexByInputType.get(inputType);
    }

    /**
     * This methods returns the inputType associated to the index,
     *
     * @param index The index
     * @return the InputType associated to the index
     */
    public static InputType getInputTypeByIndex(String index) {
        if (index == null) {
            return null;
        }
        return (InputType) inputTypeByIndex.get(index);
    }
}
