/*
 * Stand-in for the outside CDA data-collection kernel (com.ibm.uspm.cda), which no registry serves:
 * only the members the RPM adapter calls.
 */
package com.ibm.uspm.cda.utilities.rpmwebservice;

import java.util.List;

/**
 * The rows a call to the RPM web service returned: column names and rows of string values.
 */
public class RPMWebServiceResultSet
{
	private String[] m_columnNames;
	private List m_rows;

	RPMWebServiceResultSet(String[] columnNames, List rows)
	{
		m_columnNames = columnNames;
		m_rows = rows;
	}

	/**
	 * Creates a cursor over the rows, placed before the first row: nextRow moves it onto the
	 * first row.
	 * 
	 * @return the cursor, or null when there are no rows
	 */
	public RPMWebServiceResultSetRow createRowObject()
	{
		if (m_rows.isEmpty())
			return null;
		return new RPMWebServiceResultSetRow(this);
	}

	/**
	 * @param columnName the column name, in any case
	 * @return the index of the column, or -1 if there is no such column
	 */
	public int findColumnID(String columnName)
	{
		for (int i = 0; i < m_columnNames.length; i++)
		{
			if (m_columnNames[i] != null && m_columnNames[i].equalsIgnoreCase(columnName))
				return i;
		}
		return -1;
	}

	int getRowCount()
	{
		return m_rows.size();
	}

	String getValue(int row, int column)
	{
		String[] values = (String[]) m_rows.get(row);
		if (column < 0 || column >= values.length)
			throw new IllegalArgumentException("No column " + column);
		return values[column];
	}
}
