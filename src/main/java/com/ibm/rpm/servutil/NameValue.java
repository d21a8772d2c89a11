package com.ibm.rpm.servutil;

import java.io.Serializable;

/**
 *  A named string value with an optional formatting type.
 */
public class NameValue implements Serializable {
    protected String name;
    protected String value;
    /** identifies how the value is formatted */
    protected byte type = NONE;
    /** no delimeters to be used on the string value */
    public static final byte NONE = 0;
    /** put single quotes around value */
    public static final byte QUOTES = 1;
    /** numbers which are used for calculations - double type */
    public static final byte DOUBLE = 2;

    /**
     *  Constructor for the NameValue object
     */
    public NameValue() {
        // Name and value start as empty strings, not null, so toString gives " = " and
        // getFormattedValue never takes its null branch.
        this("", "", NONE);
    }

    public NameValue(String name, long value) {
        // The number becomes its decimal text, for example 42 becomes "42". The type stays NONE.
        this(name, value + "");
    }

    public NameValue(String name, double value) {
        // Double text can come out in exponent form, for example 1.0E10. getFormattedValue only
        // checks for an upper-case "E", so that text stays as it is.
        this(name, value + "");
    }

    public NameValue(String name, Object value) {
        // A null value throws NullPointerException here. It is not stored as a null value.
        this(name, value.toString());
    }

    /**
     *  Constructor for the NameValue object
     *
     *@param  value  NameValue value
     */
    public NameValue(String value) {
        // The name is left null. NameValueList.add ignores entries like this.
        setValue(value);
    }

    /**
     *  Constructor for the NameValue object
     *
     *@param  name   NameValue name
     *@param  value  NameValue value
     */
    public NameValue(String name, String value) {
        this.name = name;
        setValue(value);
    }

    /**
     *  Constructor for the NameValue type
     *
     *@param  value  NameValue value
     *@param  name   NameValue name
     *@param  type   NameValue type
     */
    public NameValue(String name, String value, byte type) {
        this.name = name;
        setValue(value);
        this.type = type;
    }

    /**
     *  Sets the name attribute of the NameValue object
     *
     *@param  newName  The new name value
     */
    public void setName(String newName) {
        name = newName;
    }

    /**
     *  Sets the value attribute of the NameValue object
     *
     *@param  newValue  The new value value
     */
    public void setValue(String newValue) {
        value = newValue;
    }

    /**
     *  Gets the name attribute of the NameValue object
     *
     *@return    The name value
     */
    public String getName() {
        return name;
    }

    /**
     *  Gets the value attribute of the NameValue object
     *
     *@return    The value value
     */
    public String getValue() {
        return value;
    }

    /**
     *  Gets the value attribute of the NameValue object
     *  returning the encoded and formatted value
     *
     *@return    The value value
     */
    public String getFormattedValue() {
        if (value == null) {
            // A missing DOUBLE value is written as the number zero "0e0". Any other type gets the
            // bare word null.
            return ((type == DOUBLE) ? "0e0" : "null");
        } else if (type == QUOTES) {
            // Embedded single quotes are doubled so the quoted value stays one literal. For
            // example, it's becomes 'it''s'.
            return "'" + getEncoded(value) + "'";
        } else if ((type == DOUBLE) && (value.indexOf("E") == -1)) {
            // Adds an exponent so the text reads as a double, for example 12.5 becomes 12.5e0.
            // Values that already contain "E" are left alone so a second exponent is never added.
            return value + "e0";
        } else {
            return value;
        }
    }

    public String toString() {
        return name + " = " + value;
    }

    /**
     *  Gets the type of the NameValue object
     *
     *@return    The type value;
     *@see  NONE
     *@see  QUOTES
     *@see  DOUBLE
     */
    public int getType() {
        return type;
    }

    /**
     *  Sets the type of the NameValue object
     *
     *@param  newType  The new type value
     *@see  NONE
     *@see  QUOTES
     *@see  DOUBLE
     */
    public void setType(byte newType) {
        type = newType;
    }

    /**
     *  Returns an encoded version of the string with single quotes doubled
     *
     *@param str
     *@return    The encoded value
     */
    public final static String getEncoded(final String str) {
        if (str != null) {
            // The fast path returns the same instance when there is no quote to double.
            int startPos = str.indexOf('\'');
            if (startPos >= 0) {
                int strLength = str.length();
                StringBuffer sbSafe = new StringBuffer(strLength + 1);
                // startPos now points just past the first quote, so the prefix below keeps that
                // quote and then a second one is appended.
                ++startPos;
                sbSafe.append(str.substring(0, startPos));
                sbSafe.append('\'');
                int nextPos;
                // Every later quote is copied through and then doubled. For example, a'b'c becomes
                // a''b''c.
                while ((startPos < strLength) && ((nextPos = str.indexOf('\'', startPos)) >= 0)) {
                    sbSafe.append(str.substring(startPos, nextPos + 1));
                    startPos = nextPos + 1;
                    sbSafe.append('\'');
                }
                // Copies whatever follows the last quote. If the string ends in a quote, nothing
                // is left to copy.
                if (startPos < strLength) {
                    sbSafe.append(str.substring(startPos));
                }
                return sbSafe.toString();
            }
        }
        return str;
    }

}
