/*
 * Stand-in for the outside CDA data-collection kernel (com.ibm.uspm.cda), which no registry serves:
 * only the members the RPM adapter calls, plus the string getter the kernel itself reads
 * artifact names and ids with.
 */
package com.ibm.uspm.cda.utilities.rpmwebservice;

/**
 * A cursor over the rows of an RPMWebServiceResultSet. It starts before the first row; each
 * nextRow moves it one row on. Fields are read by column name (any case) or column index; an
 * empty or null value reads as 0.
 */
public class RPMWebServiceResultSetRow
{
	private RPMWebServiceResultSet m_resultSet;
	private int m_row = -1;

	RPMWebServiceResultSetRow(RPMWebServiceResultSet resultSet)
	{
		m_resultSet = resultSet;
	}

	public RPMWebServiceResultSet getResultSet()
	{
		return m_resultSet;
	}

	public boolean hasNext()
	{
		return m_row + 1 < m_resultSet.getRowCount();
	}

	public void nextRow()
	{
		if (!hasNext())
			throw new IllegalStateException("No more rows");
		m_row++;
	}

	public String getFieldValue_String(String columnName)
	{
		return getValue(column(columnName));
	}

	public double getFieldValue_double(String columnName)
	{
		return getFieldValue_double(column(columnName));
	}

	public double getFieldValue_double(int columnID)
	{
		String value = getValue(columnID);
		if (value == null || value.trim().length() == 0)
			return 0.0;
		return Double.parseDouble(value.trim());
	}

	public int getFieldValue_int(String columnName)
	{
		return getFieldValue_int(column(columnName));
	}

	public int getFieldValue_int(int columnID)
	{
		String value = getValue(columnID);
		if (value == null || value.trim().length() == 0)
			return 0;
		return (int) Double.parseDouble(value.trim());
	}

	private int column(String columnName)
	{
		int id = m_resultSet.findColumnID(columnName);
		if (id < 0)
			throw new IllegalArgumentException("No column " + columnName);
		return id;
	}

	private String getValue(int columnID)
	{
		if (m_row < 0)
			throw new IllegalStateException("The cursor is before the first row");
		return m_resultSet.getValue(m_row, columnID);
	}
}
