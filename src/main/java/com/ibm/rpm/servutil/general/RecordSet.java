package com.ibm.rpm.servutil.general;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * RecordSet holds query results in memory as a table of row vectors.<BR/>
 * This class is used only for Query operations (Selects, Stored procedures).
 * The modifications done to this class will not be updated into the database.
 */

public class RecordSet {
    static Log logger = LogFactory.getLog(
            RecordSet.class);

    /**
     * Each element is a row Vector. Rows may differ in length.
     */
    protected java.util.Vector m_Table = null;
    /**
     * Keeps the index of the current row, default: -1
     */
    protected int m_nCurrentRowIndex = -1;
    /**
     * Keeps the index of the current cell, default: -1
     */
    protected int m_nCurrentCellIndex = -1;

    /**
     * Constructor for empty RecordSet.<BR/>
     * This will create a new vector to store the table's rows and set <code>m_nCurrentRowIndex</code>
     * and <code>m_nCurrentCellIndex</code> to <code>-1</code>.<BR/>
     * Final RecordSet table's structure:
     * <quote><code><pre>
     * row1_vector(col1 , col2)
     * row2_vector(col1 , col2 , col3 , col4)
     * row3_vector(col1 , col2 , col3)
     * </pre></code></quote>
     */
    public RecordSet() {
        m_Table = new java.util.Vector();
        m_nCurrentRowIndex = -1; // there are no rows in the table yet
        m_nCurrentCellIndex = -1; // there are no cells in the row yet
    }

/**
     * Constructor for empty RecordSet.<BR/>
     * This will create a new vector to store the table's rows and sets <code>m_nCurrentRowIndex</code>
     * to <code>0</code> and <code>m_nCurrentCellIndex</code> to <code>-1</code>.<BR/>
     * Final RecordSet table's structure:
     * <quote><code><pre>
     * row1_vector(col1 , col2)
     * row2_vector(col1 , col2 , col3 , col4)
     * row3_vector(col1 , col2 , col3)
     * </pre></code></quote>
     *
     * @param nNbRows The number of rows to create the vector for the table
     */
    public RecordSet(int nNbRows) {
        // nNbRows only sets the capacity, so no rows exist yet. The row index starts at 0 here,
        // while the no-arg constructor starts at -1.
        m_Table = new java.util.Vector(nNbRows);
        m_nCurrentRowIndex = 0; // there are no rows in the table yet
        m_nCurrentCellIndex = -1; // there are no cells in the row yet
    }

/**
     * Constructor for empty RecordSet.<BR/>
     * This will create a new vector to store the table's rows and set the first
     * <code>nNbColumns</code> elements to empty vectors.<BR/>
     * Sets <code>m_nCurrentRowIndex</code> and <code>m_nCurrentCellIndex</code> to <code>0</code>.<BR/>
     * Final RecordSet table's structure:
     * <quote><code><pre>
     * row1_vector(col1 , col2)
     * row2_vector(col1 , col2 , col3 , col4)
     * row3_vector(col1 , col2 , col3)
     * </pre></code></quote>
     *
     * @param nNbRows The number of rows to create the vector for the table
     * @param nNbColumns The number of elements to initialize with empty vectors
     */
    public RecordSet(int nNbRows, int nNbColumns) {
        // Create the proper number of rows
        m_Table = new java.util.Vector(nNbRows);
        // and initialize  them with empty vectors
        for (int i = 0; i < nNbColumns; i++) m_Table.addElement(new java.util.Vector());
        m_nCurrentRowIndex = 0; // there are 0 rows in the table yet
        m_nCurrentCellIndex = 0; // there are 0 cells in the row yet
    }

    /**
     * Returns the table's current row index ( the index of the current java.util.Vector from the table ).
     *
     * @return The index of the current row, <code>-1</code> means that the end of RecordSet was reached
     */
    public int getCurrentRowIndex() {
        return m_nCurrentRowIndex;
    }

    /**
     * This will tell if the current row index is the last row inserted in the RecordSet.<BR/>
     * For example if we have 10 vectors in the table ( rows ) and the index of the current row
     * is <code>9</code> the returned value will be <code>true</code>.<BR/>
     *
     * @return True if the row index is the last row, otherwise false
     */
    public boolean isLastRow() {
        if (m_nCurrentRowIndex + 1 == m_Table.size()) return true;
        return false;
    }

/**
     * This will tell if the current row index is the first row inserted in the RecordSet.<BR/>
     * For example if we have 10 vectors in the table ( rows ) and the index of the current row
     * is <code>0</code> the returned value will be <code>true</code>.<BR/>
     *
     * @return True if the row index is the first row, otherwise false
     */
    public boolean isFirstRow() {
        if (m_nCurrentRowIndex == 0) return true;
        return false;
    }

/**
     * Inserts a new row at the end into the table.<BR/>
     * This will add the new row to the table's row vector and will position <code>m_nCurrentRowIndex</code>
     * at the end of the table ( m_Table.size() ).<BR/>
     * Final RecordSet table's structure:
     * <quote><code><pre>
     * row1_vector(col1 , col2)
     * row2_vector(col1 , col2 , col3 , col4)
     * row3_vector(col1 , col2 , col3)
     * </pre></code></quote>
     *
     * @param newRow The new row inserted into the table
     * @return Always true
     */
    public boolean appendRow(java.util.Vector newRow) {
        m_Table.addElement(newRow);
        // The index is left at size, one past the last row. getCurrentRow returns null and
        // appendCell fails until the cursor is moved, for example with gotoLastRow.
        m_nCurrentRowIndex = (m_Table.size());
        m_nCurrentCellIndex = 0;
        return true;
    }

/**
     * Inserts a new row into the table.<BR/>
     * This will add the new row to the table's row vector at the position <code>nIndex</code>.<BR/>
     * Sets <code>m_nCurrentRowIndex</code> to <code>nIndex</code> and moves the rest of the records
     * with <code>1</code> if necessary.<BR/>
     * Final RecordSet table's structure:
     * <quote><code><pre>
     * row1_vector(col1 , col2)
     * row2_vector(col1 , col2 , col3 , col4)
     * row3_vector(col1 , col2 , col3)
     * </pre></code></quote>
     *
     * @param newRow The new row inserted into the table
     * @param nIndex The position of the row inserted in the table's row vector
     * @return True if operation successful, false if <code>nIndex</code> is negative or
     * greater than the current size of the table.
     */
    public boolean insertRowAt(java.util.Vector newRow, int nIndex) {
        boolean bReturnValue = true;
        try {
            // Vector accepts nIndex equal to size, which appends at the end.
            m_Table.insertElementAt(newRow, nIndex);
            m_nCurrentRowIndex = (nIndex);
            m_nCurrentCellIndex = 0;
        } catch (ArrayIndexOutOfBoundsException e) {
            logger.error(e.getMessage(), e);
            bReturnValue = false;
        }
        return bReturnValue;
    }

/**
     * Removes the current row from the table.<BR/>
     * This will set <code>m_nCurrentRowIndex</code> to <code>0</code> and moves the rest of the
     * records with <code>-1</code> if necessary.<BR/>
     * Final RecordSet table's structure:
     * <quote><code><pre>
     * row1_vector(col1 , col2)
     * row2_vector(col1 , col2 , col3 , col4)
     * row3_vector(col1 , col2 , col3)
     * </pre></code></quote>
     *
     * @return True if operation successful, otherwise false
     */
    public boolean removeCurrentRow() {
        return (removeRowAt(m_nCurrentRowIndex));
    }

/**
     * Removes a row at ( <code>nIndex</code> ) from the table.<BR/>
     * This will set <code>m_nCurrentRowIndex</code> to <code>0</code> and moves the rest of the
     * records with <code>-1</code> if necessary.<BR/>
     * Final RecordSet table's structure:
     * <quote><code><pre>
     * row1_vector(col1 , col2)
     * row2_vector(col1 , col2 , col3 , col4)
     * row3_vector(col1 , col2 , col3)
     * </pre></code></quote>
     *
     * @param nIndex The position in the table to remove the row from
     * @return True if operation successful, false if <code>nIndex</code> is not between
     * 0 (inclusive) and the size of the table (exclusive)
     */
    public boolean removeRowAt(int nIndex) {
        boolean bReturnValue = true;
        try {
            m_Table.removeElementAt(nIndex);
            // The cursor goes back to 0 whichever row was removed.
            m_nCurrentRowIndex = 0;
            m_nCurrentCellIndex = 0;
        } catch (ArrayIndexOutOfBoundsException e) {
            logger.error(e.getMessage(), e);
            bReturnValue = false;
        }
        return bReturnValue;
    }

/**
     * Returns the vector from the <code>nIndex</code> position in the table.
     *
     * @param nIndex The position in the table to get the java.util.Vector
     * @return a java.util.Vector at the given index in the table, or null if the
     * index is out of range.
     */
    public java.util.Vector getRowAt(int nIndex) {
        java.util.Vector returnVector = null;
        // Bounds are checked here, so no exception is raised and nothing is logged.
        if (nIndex < m_Table.size() && nIndex > -1) {
            returnVector = (java.util.Vector) m_Table.elementAt(nIndex);
        }
        return (returnVector);
    }

    /**
     * Returns the row at the current position <code>m_nCurrentRowIndex</code> in the table.
     *
     * @return current row of the table, or null if the
     * index is out of range.
     */
    public java.util.Vector getCurrentRow() {
        return (getRowAt(m_nCurrentRowIndex));
    }

/**
     * Sets a row as a java.util.Vector at the <code>nIndex</code> in the table.
     * <BR/>
     * The currentRowIndex gets the value <code>nIndex</code>.
     *
     * @param row The vector to place into the table's position
     * @param nIndex The position in the RecordSet's table to place the java.util.Vector into
     * @return True if operation successful, false if <code>nIndex</code> is not between
     * 0 (inclusive) and the size of this table (exclusive).
     */
    public boolean setRowAt(java.util.Vector row, int nIndex) {
        boolean bReturnValue = true;
        try {
            // Only existing positions can be replaced. nIndex equal to size fails, unlike
            // insertRowAt.
            m_Table.setElementAt(row, nIndex);
            m_nCurrentRowIndex = (nIndex);
        } catch (ArrayIndexOutOfBoundsException e) {
            logger.error(e.getMessage(), e);
            bReturnValue = false;
        }
        return bReturnValue;
    }

/**
     * Sets as the current row a java.util.Vector at the position <code>m_nCurrentRowIndex</code>.<BR/>
     *
     * @param row The java.util.Vector to place into the table's position
     * @return True if operation successful, false if the current row index is not between
     * 0 (inclusive) and the size of this table (exclusive).
     */
    public boolean setCurrentRow(java.util.Vector row) {
        return setRowAt(row, m_nCurrentRowIndex);
    }

    /**
     * Places the table's current row at the first position in the table.<BR/>
     *
     * @return True if there are any records inserted into the table, otherwise false
     */
    public boolean gotoFirstRow() {
        // On an empty table the cursor is left unchanged.
        if (m_Table.size() == 0) return false;
        m_nCurrentRowIndex = 0;
        return true;
    }

    /**
     * Places the cursor at the last row in the RecordSet's table.<BR/>
     *
     * @return Always true
     */
    public boolean gotoLastRow() {
        // On an empty table this sets -1 and still returns true.
        m_nCurrentRowIndex = (m_Table.size() - 1);
        return true;
    }

    /**
     * Moves the cursor back one row in the RecordSet's table.<BR/>
     *
     * @return True if operation successful, false if at the beginning of the table
     */
    public boolean gotoPreviousRow() {
        if (m_nCurrentRowIndex > 0) {
            m_nCurrentRowIndex--;
            return true;
        }
        // Moving before the first row parks the cursor at -1. A following gotoNextRow then lands
        // on row 0.
        m_nCurrentRowIndex = -1;
        return false;
    }

    /**
     * Moves the cursor forward one row in the RecordSet's table.<BR/>
     *
     * @return True if operation successful, otherwise false<BR/>
     * If the last row was already reached the <code>m_nCurrentRowIndex</code> will get the value -1.
     */
    public boolean gotoNextRow() {
        if (m_nCurrentRowIndex < m_Table.size() - 1) {
            m_nCurrentRowIndex++;
            return true;
        }
        // Past the end the cursor is -1, so calling gotoNextRow again restarts at row 0 in a
        // non-empty table.
        m_nCurrentRowIndex = -1;
        return false;
    }

    /**
     * Moves the cursor forward to the <code>nRowIndex</code> row in the RecordSet's table.<BR/>
     *
     * @param nRowIndex The index of the row where the cursor must be moved to
     * @return True if operation successful, otherwise false<BR/>
     * If index is out of range (index &lt; 0 || index &gt;= size()) the <code>m_nCurrentRowIndex</code> will get the value -1
     */
    public boolean gotoRow(int nRowIndex) {
        // Any invalid index also resets the cursor to -1, not just a failed move.
        if (nRowIndex > -1 && nRowIndex < m_Table.size()) {
            m_nCurrentRowIndex = nRowIndex;
            return true;
        }
        m_nCurrentRowIndex = -1;
        return false;
    }

    /**
     * Returns the index of the current cell from the current row.<BR/>
     *
     * @return the index of the current cell from the current row, <code>-1</code> means that the end of row was reached
     */
    public int getCurrentCellIndex() {
        return m_nCurrentCellIndex;
    }

    /**
     * Adds a cell into the current row.<BR/>
     *
     * @param newCell The object to add into the current row of the table
     * @return Always true
     */
    public boolean appendCell(Object newCell) {
        ((java.util.Vector) m_Table.elementAt(m_nCurrentRowIndex)).addElement(newCell);
        // The cell index is left at the row size, one past the last cell.
        m_nCurrentCellIndex = (((java.util.Vector) m_Table.elementAt(m_nCurrentRowIndex)).size());
        return true;
    }

    /**
     * Adds a cell into the current row at the <code>nIndex</code> position.<BR/>
     *
     * @param newCell The object to add into the current row of the table
     * @param nIndex The index of where to insert the cell into the row
     * @return True if operation successful, false if <code>nIndex</code> is out of range
     */
    public boolean insertCell(Object newCell, int nIndex) {
        boolean bReturnValue = true;
        try {
            ((java.util.Vector) m_Table.elementAt(m_nCurrentRowIndex)).insertElementAt(newCell, nIndex);
            // The cursor is set only when the insert succeeds. Vector accepts nIndex equal to the
            // row size.
            m_nCurrentCellIndex = (nIndex);
        } catch (ArrayIndexOutOfBoundsException e) {
            logger.error(e.getMessage(), e);
            bReturnValue = false;
        }
        return bReturnValue;
    }

    /**
     * Removes the cell from current position from the current row.<BR/>
     *
     * @return True if operation successful, false if the current cell index is not between
     * 0 (inclusive) and the size of the row (exclusive)
     */
    public boolean removeCurrentCell() {
        return removeCellAt(m_nCurrentCellIndex);
    }

    /**
     * Removes the cell from <code>nIndex</code> position from the current row.<BR/>
     *
     * @return True if operation successful, false if <code>nIndex</code> is not between
     * 0 (inclusive) and the size of the row (exclusive)
     */
    public boolean removeCellAt(int nIndex) {
        boolean bReturnValue = true;
        try {
            ((java.util.Vector) m_Table.elementAt(m_nCurrentRowIndex)).removeElementAt(nIndex);
            // The cell cursor goes back to 0 whichever cell was removed.
            m_nCurrentCellIndex = 0;
        } catch (ArrayIndexOutOfBoundsException e) {
            logger.error(e.getMessage(), e);
            bReturnValue = false;
        }
        return bReturnValue;
    }

    /**
     * Returns the cell object at <code>nIndex</code> position of the current row.<BR/>
     *
     * @param nIndex The index of the table's row from where to get the data from
     * @return The Object cell, or null if <code>index</code> is out of range (index &lt; 0 || index &gt;= size()).
     */
    public Object getCellAt(int nIndex) {
        Object returnObject = null;
        try {
            // An invalid current row index also lands in this catch, because elementAt throws the
            // same exception, so null is returned.
            returnObject = ((java.util.Vector) m_Table.elementAt(m_nCurrentRowIndex)).elementAt(nIndex);
        } catch (ArrayIndexOutOfBoundsException e) {
            logger.error(e.getMessage(), e);
            returnObject = null;
        }
        return returnObject;
    }

    /**
     * Returns the current cell object at <code>m_nCurrentCellIndex</code> position of the current row.<BR/>
     *
     * @return The Object cell, or null if <code>index</code> is out of range (index &lt; 0 || index &gt;= size()).
     */
    public Object getCurrentCell() {
        return getCellAt(m_nCurrentCellIndex);
    }

    /**
     * Sets a cell as an Object at <code>nIndex</code> position in the current row of the table.<BR/>
     * The currentCellIndex gets the value <code>nIndex</code>.<BR/>
     *
     * @param cell The object ( cell ) to place into the table's position
     * @param nIndex The position in the current row to place the cell into
     * @return True if operation successful, false if <code>nIndex</code> is out of range (index &lt; 0 || index &gt;= size())
     */
    public boolean setCellAt(Object cell, int nIndex) {
        boolean bReturnValue = true;
        try {
            ((java.util.Vector) m_Table.elementAt(m_nCurrentRowIndex)).setElementAt(cell, nIndex);
            m_nCurrentCellIndex = (nIndex);
        } catch (ArrayIndexOutOfBoundsException e) {
            logger.error(e.getMessage(), e);
            bReturnValue = false;
        }
        return bReturnValue;
    }

/**
     * Sets as the current cell data using an Object at <code>m_nCurrentCellIndex</code> position in the current row.<BR/>
     *
     * @param cell The object ( cell ) to place into the table's position
     * @return True if operation successful, false if <code>m_nCurrentCellIndex</code> is out of range (index &lt; 0 || index &gt;= size())
     */
    public boolean setCurrentCell(Object cell) {
        return setCellAt(cell, m_nCurrentCellIndex);
    }

    /**
     * Places the current cell index at the first position in the current row.<BR/>
     *
     * @return Always true
     */
    public boolean gotoFirstCell() {
        m_nCurrentCellIndex = 0;
        return true;
    }

    /**
     * Places the cursor at the size of the current row of the RecordSet's table.<BR/>
     *
     * @return Always true
     */
    public boolean gotoLastCell() {
        // The cursor is left one past the last cell, so getCurrentCell returns null until it is
        // moved back.
        m_nCurrentCellIndex = (((java.util.Vector) m_Table.elementAt(m_nCurrentRowIndex)).size());
        return true;
    }

    /**
     * Moves the cell cursor back one cell in the RecordSet's row table.<BR/>
     *
     * @return True if operation successful, false if at the beginning of the vector
     */
    public boolean gotoPreviousCell() {
        if (m_nCurrentCellIndex > 0) {
            m_nCurrentCellIndex--;
            return true;
        }
        m_nCurrentCellIndex = -1;
        return false;
    }

    /**
     * Moves the cursor forward one cell in the RecordSet's row table.<BR/>
     *
     * @return True if operation successful, otherwise false.<BR/>
     * If the end of the row was already reached the <code>m_nCurrentCellIndex</code> will get the value -1.
     */
    public boolean gotoNextCell() {
        if (m_nCurrentCellIndex < ((java.util.Vector) m_Table.elementAt(m_nCurrentRowIndex)).size() - 1) {
            m_nCurrentCellIndex++;
            return true;
        }
        m_nCurrentCellIndex = -1;
        return false;
    }

    /**
     * Moves the cursor to the <code>nCellIndex</code> position in the current row from the RecordSet's table.<BR/>
     *
     * @param nCellIndex The index of the cell from the current row where the cursor must be moved to
     * @return Always true
     */
    public boolean gotoCell(int nCellIndex) {
        // The index is not validated. Later reads and writes catch an out-of-range value and fail.
        m_nCurrentCellIndex = nCellIndex;
        return true;
    }

    /**
     * Finds the index of an object in the RecordSet starting at
     * the first index into the RecordSet.
     *
     * @param obj Object to be found
     * @param column Column in which object is to be found
     * @return The index in the RecordSet, or -1 if not found
     */
    public int find(Object obj, int column) {
        return find(obj, column, 0);
    }

   /**
    * Finds the index of an object in the RecordSet starting at
    * the specified index into the RecordSet.
    *
    * @param obj Object to be found
    * @param column Column in which object is to be found
    * @param start Row at which searching should begin
    * @return The index in the RecordSet, or -1 if not found
    */
    public int find(Object obj, int column, int start) {
        // A start of 0 scans from the first row. A start at or past size returns -1.
        for (int i = start;i < m_Table.size();i++) {
            Vector v = (Vector)m_Table.elementAt(i);
            // The cell's equals decides the match. A column missing from a row throws, because
            // this is not caught here.
            if (v.elementAt(column).equals(obj))
                return i;
        }
        return -1;
    }

    /**
     * Returns a count of the number of records containing the object
     * within the specified column.
     *
     * @param obj Object to be searched for
     * @param column Column in which to search
     * @return Number of occurrences of the object
     */
    public int count(Object obj, int column) {
        int count = 0;
        int start = -1; //+1 below...first iteration is == 0
        // Each search resumes after the previous match. With matches at rows 0 and 3, the searches
        // start from 0, 1 and 4, giving a count of 2.
        while ((start = find(obj, column, ++start)) > -1)
            count++;
        return count;
    }

    /**
     * Remove all rows within the RecordSet that have a specific value
     * in the specified column.
     *
     * @param obj Object to be removed
     * @param column Column in which value may be found
     */
    public void removeRowsWith(Object obj, int column) {
        int index = 0; //start at beginning
        // The search restarts at row 0 after each removal because the later rows shift down by
        // one.
        while ((index = find(obj, column)) > -1)
            removeRowAt(index); //index needs to stay the same as it moves itself over
    }

     /**
      * Keeps only one row for each value in the specified column,
      * like the DISTINCT SQL function. The order of the rows is not kept.
      *
      * @param column Column to examine
      */
    public void makeDistinct(int column) {
        // Tables with zero or one row are already distinct and keep their order.
        if (m_Table.size() <= 1)
            return; //don't bother proceeding
        // The first row seen for each value is kept. Hashtable rejects null keys, so a null cell
        // in the column throws.
        Hashtable ht = new Hashtable(); //helps us keep things unique
        for (int i = 0;i < m_Table.size();i++) {
            Vector v = (Vector)m_Table.elementAt(i);
            if (!ht.containsKey(v.elementAt(column)))
                ht.put(v.elementAt(column), v);
        }
        m_Table.removeAllElements();
        // The new order follows the Hashtable enumeration, not the original row order.
        for (Enumeration e = ht.elements();e.hasMoreElements();)
            m_Table.addElement(e.nextElement());
        ht.clear();
        ht = null;
    }

    /**
     * Return how much rows are in the recordset
     *
     * @return   the int how much rows are used
     */
    public int rowCount() {
        // A null table counts as zero rows.
        if (m_Table == null) {
            return 0;
        }
        return m_Table.size();
    }


}
