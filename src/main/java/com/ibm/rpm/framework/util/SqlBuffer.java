package com.ibm.rpm.framework.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.apache.commons.lang.StringUtils;

/**
 * This is just a helper class to help the DAOImpl to create SQL statements.
 * It makes building queries a bit more convenient.
 *
 * Use the methods of this class and the regular methods of a StringBuffer
 * (if you really have to).
 *
 */
public class SqlBuffer {

    /**
     * Offset in buffer where the current condition group begins; appendAnd and appendOr add a
     * connector only once text exists past this offset.
     */
    private int lastConditionStart;
    protected StringBuffer buffer;

    public SqlBuffer() {
        buffer = new StringBuffer();
        lastConditionStart = 0;
    }

    public SqlBuffer(String initialContent) {
        buffer = new StringBuffer();
        lastConditionStart = 0;

        append(initialContent);
    }

    public SqlBuffer(SqlBuffer initialContent) {
        buffer = new StringBuffer();
        lastConditionStart = 0;

        append(initialContent);
    }

    public boolean isEmpty() {
        return buffer.length() == 0;
    }

    /**
     * Resets the start offset as well, so the next condition after clearing gets no leading AND or
     * OR.
     */
    public void empty() {
        lastConditionStart = 0;
        buffer.setLength(0);
    }

    /**
     * Marks the current end of the buffer as the start of a new condition group, so the first
     * condition appended after it gets no connector.
     */
    public void startCondition()  {
        lastConditionStart = buffer.length();
    }

    /**
     * Adds " AND " only if something was appended since the last startCondition, so the first
     * condition of a WHERE or parenthesised group stays bare.
     */
    public void appendAnd() {
        if (buffer.length() > lastConditionStart) {
            buffer.append(" AND ");
        }
    }

    /**
     * Same rule as appendAnd: no " OR " before the first condition of a group.
     */
    public void appendOr() {
        if (buffer.length() > lastConditionStart) {
            buffer.append(" OR ");
        }
    }

    public void appendComma() {
        buffer.append(',');
    }

    public void appendSingleQuote() {
        buffer.append('\'');
    }

    public void appendEqual() {
        buffer.append('=');
    }

    public void appendNotEqual() {
        buffer.append("!=");
    }

    public void appendEqualQuestionMark() {
        buffer.append("=?");
    }

    /**
     * Appends "AND column=?" for a prepared statement placeholder, dropping the AND when this is
     * the group's first condition.
     */
    public void appendEqualQuestionMark(String columnName) {
        appendAnd();
        buffer.append(columnName);
        appendEqualQuestionMark();
    }

    public void appendIsNull() {
        buffer.append(" IS NULL");
    }

    public void appendIsNull(String columnName) {
        appendAnd();
        buffer.append(columnName);
        appendIsNull();
    }

    public void appendIsNotNull() {
        buffer.append(" IS NOT NULL");
    }

    public void appendIsNotNull(String columnName) {
        appendAnd();
        buffer.append(columnName);
        appendIsNotNull();
    }

    /**
     * A null column name appends nothing, so the query keeps no ORDER BY clause.
     */
    public void appendOrderBy(String columnName) {
        if (columnName != null) {
            append(" ORDER BY ");
            append(columnName);
        }
    }

    /**
     * Opens a new condition group so the first condition inside the parenthesis gets no leading
     * AND or OR.
     */
    public void appendOpenParenthesis() {
        buffer.append('(');
        startCondition();
    }

    public void appendCloseParenthesis() {
        buffer.append(')');
    }

    /**
     * appendCloseParenthesis() in correct amount to close all parenthesis
     */
    public void closeAllParenthesis() {
        // count the brackets
        String currentContent = toString();
        // Counts over the whole buffer, including parentheses inside quoted values, so a literal
        // "(" in a parameter changes the count.
        int left = StringUtil.countOccurence(currentContent, "\\(");
        int right = StringUtil.countOccurence(currentContent, "\\)");
        // Zero or negative when nothing is open; the loop then appends nothing.
        int missing = left - right;
        // close all missing parenthesis
        for (int i = 0; i < missing; i++) {
            appendCloseParenthesis();
        }
    }

    public void appendSelect() {
        buffer.append("SELECT ");
    }

    /**
     * @param columnName names of the columns to select separated by comma
     */
    public void appendSelect(String columnName) {
        appendSelect();
        append(columnName);
    }

    /**
     * Appends "DELETE  FROM table WHERE " and opens a condition group, so the caller must add at
     * least one condition; an empty table name skips the FROM.
     */
    public void appendDelete(String tableName) {
        appendDelete();
        appendFrom(tableName);
        appendWhere();
    }

    public void appendDelete() {
        append("DELETE ");
    }

    public void appendDistinct() {
        append("DISTINCT ");
    }

    public void appendFrom() {
        buffer.append(" FROM ");
    }

    public void appendFrom(String tableName) {
        if (!StringUtil.isEmpty(tableName)) {
            appendFrom();
            append(tableName);
        }
    }

    public void appendWhere() {
        buffer.append(" WHERE ");
        startCondition();
    }

    public void appendWhere(String condition) {
        if (!StringUtil.isEmpty(condition)) {
            appendWhere();
            appendCondition(condition);
        }
    }

    public void appendWhere(SqlBuffer condition) {
        // Reads the other buffer's field directly; a null SqlBuffer argument throws
        // NullPointerException.
        if (!StringUtil.isEmpty(condition.buffer)) {
            appendWhere();
            appendCondition(condition);
        }
    }

    /**
     * Leaves "(" open and starts a new group; the caller must close it.
     */
    public void appendIn() {
        buffer.append(" IN(");
        startCondition();
    }

    /**
     * Appends given values separated by comma (',')
     * @param paramList string elements in this list
     * are separated by comma in the WHERE-IN clause
     */
    public void appendIn(Collection paramList) {
        appendIn(paramList, 0);
    }

    /**
     * Appends given values separated by comma (',')
     * @param paramList string elements in this list
     * are separated by comma in the WHERE-IN clause
     * @param fieldSize is used for String objects to have them padded.
     * If 0, no padding occurs.
     */
    public void appendIn(Collection paramList, int fieldSize) {
        appendIn();
        appendParamList(paramList, fieldSize);
        appendCloseParenthesis();
    }

    /**
     * Appends 'columnName IN (i1, i2,...)', or an equality condition for a single element.
     * @param columnName column name
     * @param paramList string elements in this list
     * are separated by comma in the WHERE-IN clause
     */
    public void appendIn(String columnName, Collection paramList) {
        // A null or empty collection appends nothing at all, so no condition on this column is
        // added.
        if (paramList != null) {
            int count = paramList.size();
            if (count > 0) {
                if (count == 1) {
                    // One element becomes an equality, and a null element becomes "column IS
                    // NULL".
                    appendEqual(columnName, paramList.iterator().next());
                } else {
                    appendAnd();
                    buffer.append(columnName);
                    appendIn();
                    // Null elements are skipped; if all elements are null, the result is "column
                    // IN()".
                    appendParamList(paramList);
                    appendCloseParenthesis();
                }
            }
        }
    }

    /**
     * Appends 'columnName IN (i1, i2,...)', or an equality condition for a single element.
     * @param columnName column name
     * @param values int array elements that
     * are separated by comma in the WHERE-IN clause
     */
    public void appendIn(String columnName, int[] values) {
        // A null array becomes a null collection, which appends nothing.
        appendIn(columnName, intArrayToCollection(values));
    }

    /**
     * Appends values separated by comma (',')
     * Null values in this collection will be ignored.
     * @param list the collection of objects with toString() method
     * that returns a DB-friendly value string
     */
    public void appendList(Collection list) {

        boolean isFirst = true;
        Iterator i = list.iterator();
        while (i.hasNext()) {

            Object obj = i.next();

            // Nulls are skipped without a comma, so [a, null, b] gives "a,b".
            if (obj != null) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    appendComma();
                }

                append(obj);
            }
        }
    }

    /**
     * Appends string values separated by comma (',')
     * Each value will be inserted into two single quotes.
     * Null values in this collection will be ignored.
     * @param list the collection of objects with toString() method
     * that returns a DB-friendly value string
     */
    public void appendParamList(Collection list) {
        appendParamList(list, 0);
    }

    /**
     * Appends string values separated by comma (',')
     * Each value will be inserted into two single quotes.
     * Null values in this collection will be ignored.
     * @param list the collection of objects with toString() method
     * that returns a DB-friendly value string
     * @param fieldSize is used for String objects to have them padded.
     * If 0, no padding occurs.
     */
    public void appendParamList(Collection list, int fieldSize) {

        boolean isFirst = true;
        Iterator i = list.iterator();
        while (i.hasNext()) {

            Object obj = i.next();

            if (obj != null) {
                if (isFirst) {
                    isFirst = false;
                } else {
                    appendComma();
                }

                // Each value is quoted by type; with fieldSize 5 the string "ab" becomes 'ab   '.
                appendParam(obj, fieldSize);
            }
        }
    }

    /**
     * Appends given values separated by comma (',')
     * @param list the object to append
     */
    public void appendList(int[] list) {

        boolean isFirst = true;
        for (int i = 0; i < list.length; i++) {

            int value = list[i];

            // The first value gets no leading comma; [1,2,3] gives "1,2,3".
            if (isFirst) {
                isFirst = false;
            } else {
                appendComma();
            }

            append(value);
        }
    }

    /**
     * append the given String as a WHERE condition (and also an additional AND)
     * i.e. '..AND (otherCondition)'
     */
    public void appendCondition(String otherCondition) {
        // Empty or null conditions are ignored, so no stray AND is left behind.
        if (!StringUtil.isEmpty(otherCondition)) {
            appendAnd();
            buffer.append(otherCondition);
        }
    }

    /**
     * append the given SqlBuffer as a WHERE condition (and also an additional AND)
     * i.e. '..AND (otherSqlBuffer)'
     */
    public void appendCondition(SqlBuffer otherCondition) {
        if (!StringUtil.isEmpty(otherCondition.buffer)) {
            appendAnd();
            buffer.append(otherCondition);
        }
    }

    /**
     * append the given StringBuffer as a WHERE condition (and also an additional AND).
     * This method will not escape resp. touch the given buffer in any way
     * i.e. '..AND (otherBuffer)'
     */
    public void appendCondition(StringBuffer otherCondition) {
        if (!StringUtil.isEmpty(otherCondition)) {
            appendAnd();
            buffer.append(otherCondition);
        }
    }

    /**
     * appendAnd(), append column name, then ' IS NULL' for a null value,
     * otherwise appendEqual() and appendParam(value)
     */
    public void appendEqual(String columnName, Object value) {
        appendAnd();
        buffer.append(columnName);
        // A null value yields "column IS NULL", since "=NULL" never matches in SQL.
        if (value == null) {
            appendIsNull();
        } else {
            appendEqual();
            appendParam(value);
        }
    }

    /**
     * appendAnd(), append column name, then ' IS NOT NULL' for a null value,
     * otherwise appendNotEqual() and appendParam(value)
     */
    public void appendNotEqual(String columnName, Object value) {
        appendAnd();
        buffer.append(columnName);
        // A null value yields "column IS NOT NULL".
        if (value == null) {
            appendIsNotNull();
        } else {
            appendNotEqual();
            appendParam(value);
        }
    }

    /**
     * appendAnd(), append column name, appendEqual(), append column name
     */
    public void appendEqualFields(String columnName1, String columnName2) {
        appendAnd();
        buffer.append(columnName1);
        appendEqual();
        buffer.append(columnName2);
    }

    /**
     * appendAnd(), append column name, appendEqual(), append value
     */
    public void appendEqual(String columnName, int value) {
        appendAnd();
        buffer.append(columnName);
        appendEqual();
        buffer.append(value);
    }

    /**
     * appendAnd(), append column name, appendEqual(), append char
     */
    public void appendEqual(String columnName, char value) {
        appendAnd();
        buffer.append(columnName);
        appendEqual();
        // Appended raw, without quotes, unlike appendParam(char).
        append(value);
    }

    /**
     * append a value, quoted where the type needs it
     */
    public void appendParam(Object value) {
        appendParam(value, 0);
    }

    /**
     * append a value, quoted where the type needs it
     * @param fieldSize only for strings
     */
    public void appendParam(Object value, int fieldSize) {
        if (value instanceof String) {

            appendSingleQuote();
            // Pads before doubling quotes, so the result can exceed fieldSize: "a'" padded to 3 is
            // "a' ", written as 'a'' '.
            buffer.append(StringUtils.replace(StringUtils.rightPad((String) value, fieldSize), "'", "''"));
            appendSingleQuote();

        } else if (value instanceof Character) {

            appendSingleQuote();
            buffer.append(StringUtils.replace(String.valueOf(value), "'", "''"));
            appendSingleQuote();

        } else if (value instanceof Date) {

            appendSingleQuote();
            buffer.append(DateUtil.convertToStringNoTime((Date) value));
            appendSingleQuote();

        } else if (value instanceof Calendar) {

            appendSingleQuote();
            buffer.append(DateUtil.convertToString((Calendar) value));
            appendSingleQuote();

        } else { // integer or boolean
            // Boolean objects go through append(Boolean), which writes 1 or 0, like
            // appendParam(Boolean); other values go through append(Object). Null appends nothing.
            if (value instanceof Boolean) {
                append((Boolean) value);
            } else {
                append(value);
            }
        }
    }

    public void appendParam(Boolean value) {
        // Overload resolution routes this to append(Boolean), so null becomes 0 and true becomes
        // 1.
        append(value);
    }

    public void appendParam(char value) {
        appendSingleQuote();
        buffer.append(StringUtils.replace(String.valueOf(value), "'", "''"));
        appendSingleQuote();
    }

    /**
     * append foreign column condition as an IN sub select
     */
    public void appendSubSelect(String foreignColumnName, String localColumnName,
                                String tableName, String condition) {

        appendAnd();
        // Leaves the sub-select's "(" unclosed; closeAllParenthesis or the caller must close it.
        buffer.append(foreignColumnName + " IN (SELECT " + localColumnName + " FROM " + tableName);
        // appendWhere starts a new condition group, so later conditions join the sub-select's
        // WHERE until the parenthesis is closed.
        appendWhere(condition);
    }

    /**
     * append foreign column condition as an IN sub select, joined with OR
     */
    public void appendOrSubSelect(String foreignColumnName, String localColumnName,
                                  String tableName, String condition) {

        appendOr();
        buffer.append(foreignColumnName + " IN (SELECT " + localColumnName + " FROM " + tableName);
        appendWhere(condition);
    }

    public void append(Object o) {

        if (o != null) {
            buffer.append(o);
        }
    }

    public void append(String str) {

        if (str != null) {
            buffer.append(str);
        }
    }

    public void append(StringBuffer otherBuffer) {

        if (otherBuffer != null) {
            buffer.append(otherBuffer);
        }
    }

    public void append(SqlBuffer otherBuffer) {

        if (otherBuffer != null) {
            buffer.append(otherBuffer.toString());
        }
    }

    /**
     * A null Boolean is written as 0, the same as false.
     */
    public void append(Boolean value) {
        boolean val = false;

        if (value != null) {
            val = value;
        }

        append(val);
    }

    public void append(char c) {
        buffer.append(c);
    }

    /**
     * Booleans are written as 1 or 0, not as SQL TRUE/FALSE.
     */
    public void append(boolean value) {
        int intB = value ? 1 : 0;

        buffer.append(intB);
    }

    public void append(int value) {
        buffer.append(value);
    }

    public void append(long l) {
        buffer.append(l);
    }

    public void append(float f) {
        buffer.append(f);
    }

    public void append(double d) {
        buffer.append(d);
    }

    public String toString() {
        return buffer.toString();
    }

    /**
     * Returns null for a null array, so callers can treat it as "no values".
     */
    private static Collection intArrayToCollection(int[] array) {
        Collection collection = null;

        if (array != null) {
            collection = new ArrayList();

            for (int i = 0; i < array.length; i++) {
                collection.add(new Integer(array[i]));
            }
        }

        return collection;
    }
}
